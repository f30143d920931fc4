/*
 * Hands back an Android-backed SqliteDatabaseImpl, passing the configuration's context, name,
 * callback and no-backup flag unchanged.
 */
package app.sqlite;

import sqlite.SqliteDatabase;

public final class SqliteDatabaseFactory implements SqliteDatabase.Factory {
    @Override
    public SqliteDatabase createDatabase(SqliteDatabase.Configuration configuration) {
        return new SqliteDatabaseImpl(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory);
    }
}
