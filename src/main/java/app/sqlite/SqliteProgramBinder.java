/*
 * Adapts an Android SQLiteProgram to the library's SqliteProgram interface. Each bind and close
 * call is forwarded unchanged to the wrapped program, so indexes follow Android's 1-based
 * parameter binding.
 */
package app.sqlite;

import android.database.sqlite.SQLiteProgram;

import sqlite.SqliteProgram;

class SqliteProgramBinder implements SqliteProgram {
    private final SQLiteProgram program;

    SqliteProgramBinder(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) { program.bindNull(index); }

    @Override
    public void bindString(int index, String value) { program.bindString(index, value); }

    @Override
    public void bindDouble(int index, double value) { program.bindDouble(index, value); }

    @Override
    public void bindLong(int index, long value) { program.bindLong(index, value); }

    @Override
    public void close() { program.close(); }

    @Override
    public void bindBlob(int index, byte[] value) {program.bindBlob(index, value);}
}
