/*
 * Adds statement execution to the binding adapter by forwarding update/delete and insert calls to
 * the wrapped Android SQLiteStatement.
 */
package app.sqlite;

import sqlite.SqliteStatement;

import android.database.sqlite.SQLiteStatement;

class SqliteStatementImpl extends SqliteProgramBinder implements SqliteStatement {
    /**
     * Kept separately because the superclass holds it only as a SQLiteProgram, which lacks the
     * execute methods.
     */
    private final SQLiteStatement statement;

    SqliteStatementImpl(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public int executeUpdateDelete() { return statement.executeUpdateDelete(); }

    @Override
    public long executeInsert() { return statement.executeInsert(); }
}
