package sqlite;

/**
 * Bind all parameters through the inherited SqliteProgram methods before running either execute
 * call.
 */
@SuppressWarnings("unused")
public interface SqliteStatement extends SqliteProgram {

    /**
     * Execute this SQL statement and return the ID of the row inserted due to this call.
     * The SQL statement should be an INSERT for this to be a useful call.
     *
     * @return the row ID of the last row inserted.
     */
    long executeInsert();

    /**
     * Execute this SQL statement and return the number of rows affected.
     *
     * @return the number of rows affected by this SQL statement execution.
     */
    int executeUpdateDelete();
}
