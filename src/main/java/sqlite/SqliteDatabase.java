package sqlite;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

/**
 * Handle to one database. It is Closeable, so close it when done.
 */
@SuppressWarnings("unused")
public interface SqliteDatabase extends Closeable {

    /**
     * The query object supplies both the SQL and its own argument binding.
     */
    Cursor query(SqliteQuery query);

    String getPath();

    /**
     * Return whether the database is currently open.
     *
     * @return True if the database is currently open (has not been closed), false otherwise.
     */
    boolean isOpen();

    /**
     * Runs the query; the given {@link android.os.CancellationSignal} may be used to cancel it.
     */
    Cursor query(SqliteQuery query, CancellationSignal cancellationSignal);

    boolean isWriteAheadLogging();

    /**
     * Pair each call with endTransaction. Only changes marked with setTransactionSuccessful in
     * between count as successful.
     */
    void beginTransaction();

    void endTransaction();

    /**
     * Marks all changes since the last {@link #beginTransaction} as successful.
     *
     * @see #beginTransaction
     * @see #endTransaction
     */
    void setTransactionSuccessful();

    /**
     * Takes SQL alone, so there is no way to bind arguments here.
     */
    Cursor rawQuery(String sql);

    /**
     * Compiles an SQL statement into a reusable pre-compiled statement object.
     *
     * @param sql The raw SQL statement, may contain ? for unknown values to be
     *            bound later.
     * @return A pre-compiled {@link SqliteStatement} object.
     */
    SqliteStatement compileStatement(String sql);

    /**
     * Gets a list of paths for attached databases.
     *
     * @return the list of attached databases
     */
    List getAttachedDbs();

    /**
     * Executes a statement that does not return a result.
     *
     * @param sql the SQL statement to execute
     */
    void execSQL(String sql);

    /**
     * Executes a statement that does not return a result.
     *
     * @param sql The SQL statement to execute.
     * @param bindArgs The arguments to bind, or null if none.
     */
    void execSQL(String sql, Object[] bindArgs);
}
