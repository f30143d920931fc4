/*
 * Holds an SQL string with optional positional arguments and, when bindTo is called, pushes each
 * argument onto a SqliteProgram according to its runtime type. bindAll is public and static, so it
 * can also bind an argument array without a query instance.
 */
package sqlite;

/**
 * A simple implementation of {@link SqliteQuery} holding an SQL string and its bind arguments.
 */
@SuppressWarnings("unused")
public final class SimpleSqliteQuery implements SqliteQuery {

    private final String sql;

    private final Object[] bindArgs;

    public SimpleSqliteQuery(String query) {
        // Passing null means bindTo binds nothing, because bindAll returns early on a null array.
        this(query, null);
    }

    public SimpleSqliteQuery(String query, Object[] bindArgs) {
        this.sql = query;
        // The array reference is stored as given, so later changes to its elements by the caller
        // show up in the next bindTo.
        this.bindArgs = bindArgs;
    }

    /**
     * Types are tested in order: Float widens to double, and Integer, Short and Byte widen to
     * long. A Boolean binds as a long, so true gives bindLong(position, 1). Any other type, such
     * as a Character, throws IllegalArgumentException.
     */
    private static void bindArgument(SqliteProgram program, int position, Object arg) {
        if (arg == null) {
            program.bindNull(position);
        } else if (arg instanceof byte[]) {
            program.bindBlob(position, (byte[]) arg);
        } else if (arg instanceof Float) {
            program.bindDouble(position, (Float) arg);
        } else if (arg instanceof Double) {
            program.bindDouble(position, (Double) arg);
        } else if (arg instanceof Long) {
            program.bindLong(position, (Long) arg);
        } else if (arg instanceof Integer) {
            program.bindLong(position, (Integer) arg);
        } else if (arg instanceof Short) {
            program.bindLong(position, (Short) arg);
        } else if (arg instanceof Byte) {
            program.bindLong(position, (Byte) arg);
        } else if (arg instanceof String) {
            program.bindString(position, (String) arg);
        } else if (arg instanceof Boolean) {
            program.bindLong(position, (Boolean) arg ? 1 : 0);
        } else {
            throw new IllegalArgumentException(
                    "Cannot bind " + arg + " at index " + position
                            + " Supported types: null, byte[], float, double, long, int,"
                            + " short, byte, string"
            );
        }
    }

    public static void bindAll(final SqliteProgram program, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        // Element i goes to position i + 1, so {"a", 5} binds "a" at 1 and 5L at 2, and an empty
        // array binds nothing. If an argument throws partway through, the earlier positions stay
        // bound.
        for (int i = 0, size = bindArgs.length; i < size; i++) {
            final Object arg = bindArgs[i];
            // bind positions are 1-based
            bindArgument(program, i + 1, arg);
        }
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bindTo(SqliteProgram program) {
        bindAll(program, bindArgs);
    }
}
