/*
 * Defines the log_error schema: the table and column names, the CREATE statement, and the mapping
 * from a query cursor row to an ErrorLogEntry. Callers reach everything through the Companion
 * singleton, whose accessors forward to the static getters so each name lives in one place.
 * ErrorLogEntry.markSynced builds its UPDATE from these same names.
 */
package app.spray;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Definición de la tabla de registro de errores (log_error).
 */
public abstract class ErrorLogTable {

    public static final Companion companion;

    private static final String TABLE_NAME = "log_error";
    private static final String COLUMN_CODE = "codigo";
    private static final String COLUMN_TIMESTAMP = "timestamp";
    private static final String COLUMN_DESCRIPTION = "description";
    private static final String COLUMN_STATE = "state";

    public static final String getCodeColumn() {
        return COLUMN_CODE;
    }

    public static final String getDescriptionColumn() {
        return COLUMN_DESCRIPTION;
    }

    public static final String getStateColumn() {
        return COLUMN_STATE;
    }

    public static final String getTimestampColumn() {
        return COLUMN_TIMESTAMP;
    }

    public static final String getTableName() {
        return TABLE_NAME;
    }

    public static final class Companion {

        public final String getCodeColumn() {
            return ErrorLogTable.getCodeColumn();
        }

        public final String getDescriptionColumn() {
            return ErrorLogTable.getDescriptionColumn();
        }

        public final String getStateColumn() {
            return ErrorLogTable.getStateColumn();
        }

        public final String getTimestampColumn() {
            return ErrorLogTable.getTimestampColumn();
        }

        public final String getTableName() {
            return ErrorLogTable.getTableName();
        }

        /** Crea un {@link ErrorLogEntry} a partir de un cursor tolerando campos nulos. */
        public final ErrorLogEntry fromCursor(Cursor cursor) {
            Intrinsics.checkNotNullParameter(cursor, "cursor");
            // getColumnIndexOrThrow throws IllegalArgumentException when the cursor's projection
            // lacks a column, so queries feeding this must select codigo, timestamp and
            // description; state is not read.
            int codeIndex = cursor.getColumnIndexOrThrow(getCodeColumn());
            int timestampIndex = cursor.getColumnIndexOrThrow(getTimestampColumn());
            int descriptionIndex = cursor.getColumnIndexOrThrow(getDescriptionColumn());
            String code = cursor.getString(codeIndex);
            // Null text becomes an empty string because the ErrorLogEntry constructor rejects null
            // through checkNotNullParameter.
            if (code == null) code = "";
            int timestamp = cursor.getInt(timestampIndex);
            String description = cursor.getString(descriptionIndex);
            if (description == null) description = "";
            return new ErrorLogEntry(code, timestamp, description);
        }

        /** Crea la tabla de log de errores si no existe. */
        public final void createTable(SQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // IF NOT EXISTS makes repeated calls harmless; the state column has no default, so
            // rows inserted without it hold NULL until markSynced sets it to 1.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS " +
                    getTableName() +
                    "(" +
                    getCodeColumn() +
                    " TEXT," +
                    getTimestampColumn() +
                    " INTEGER," +
                    getDescriptionColumn() +
                    " TEXT," +
                    getStateColumn() +
                    " INTEGER)"
            );
        }

        private Companion() {
        }
    }

    static {
        // Static initializers run in textual order, so this block must come before the Companion
        // alias below; if it came later, the alias would copy null.
        companion = new Companion();
    }

    public static final Companion Companion = companion;
}
