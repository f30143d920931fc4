package sqlite;

import java.io.Closeable;

/**
 * Shared binding contract for compiled statements. Positions start at 1, and SimpleSqliteQuery
 * sends all integer and boolean values through bindLong.
 */
public interface SqliteProgram extends Closeable {

    /**
     * Bind a NULL value to this statement.
     *
     * @param index The 1-based index to the parameter to bind null to
     */
    void bindNull(int index);

    /**
     * Bind a String value to this statement.
     *
     * @param index The 1-based index to the parameter to bind
     * @param value The value to bind
     */
    void bindString(int index, String value);

    /**
     * Bind a double value to this statement.
     *
     * @param index The 1-based index to the parameter to bind
     * @param value The value to bind
     */
    void bindDouble(int index, double value);

    /**
     * Bind a long value to this statement.
     *
     * @param index The 1-based index to the parameter to bind
     * @param value The value to bind
     */
    void bindLong(int index, long value);

    /**
     * Bind a byte array value to this statement.
     *
     * @param index The 1-based index to the parameter to bind
     * @param value The value to bind
     */
    void bindBlob(int index, byte[] value);
}
