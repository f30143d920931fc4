/*
 * Records sync errors twice: in a process-wide in-memory list and in the SQLite table described by
 * ErrorLogTable, and reads them back. The static methods forward to Companion, which does all the
 * work. logError stamps the entry and appends it to the list. It then deletes table rows 30 or
 * more days old and inserts the new row unless the newest stored row has the same code and
 * description. findFirst and queryAll append a caller-supplied SQL tail to a SELECT; getLast30Days
 * filters by timestamp and state; read failures are written back through logError as SQLITEERR.
 */
package app.sofia.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.logging.DebugLog;
import app.spray.ErrorLogEntry;
import app.spray.ErrorLogTable;
import app.spray.SyncError;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LogErrorDao {

    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private static final List<ErrorLogEntry> entries = new ArrayList<>();

    @NotNull
    public static List<ErrorLogEntry> getEntries() {
        // Returns the list object itself rather than a copy, so callers see every later append and
        // can modify the shared list.
        return entries;
    }

    /** LogErrorDao.logError(codigo, description) as the Kotlin callers write it: stamped now. */
    public static void logError(@NotNull SyncError codigo, @NotNull String description) {
        // A null timestamp makes logError stamp the entry with the current time in seconds.
        Companion.logError(codigo, description, null);
    }

    /** Logs the error as logError does and reports it to Crashlytics at once. */
    public static void logErrorImmediateFirebase(@NotNull SyncError codigo, @NotNull String description) {
        Companion.logError(codigo, description, null);
        // Runs after the local list and table have been updated; Crashlytics receives a new
        // exception whose message is the code name, a colon, and the description.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                .recordException(new Exception(codigo.name() + ": " + description));
    }

    /** LogErrorDao.queryAll(extra) as the Kotlin callers write it: no per-row callback. */
    public static ErrorLogEntry[] queryAll(@NotNull String extra) {
        return Companion.queryAll(extra, null);
    }

    public static final class Companion {
        /**
         * The public Companion field is built through this constructor with a null marker, which
         * just delegates to the private one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument bridge: bit 1 of mask resets extra to "" and bit 2 resets onResult to
         * null; for example, mask 3 calls queryAll("", null).
         */
        public static /* synthetic */ ErrorLogEntry[] queryAll$default(Companion companion, String extra, Function1<? super ErrorLogEntry, Unit> onResult, int mask, Object marker) {
            if ((mask & 1) != 0) {
                extra = "";
            }
            if ((mask & 2) != 0) {
                onResult = null;
            }
            return companion.queryAll(extra, onResult);
        }

        /**
         * Only bit 4, the third argument, has a default; codigo and description are always passed
         * through as given.
         */
        public static /* synthetic */ void logError$default(Companion companion, SyncError codigo, String description, Integer timestamp, int mask, Object marker) {
            if ((mask & 4) != 0) {
                timestamp = null;
            }
            companion.logError(codigo, description, timestamp);
        }

        private Companion() {
        }

        /**
         * extra is appended verbatim after the table name, so it must be a complete SQL tail such
         * as an ORDER BY clause. Only the first row is read, and null is returned when there are
         * no rows. Exceptions are not caught here.
         */
        public final ErrorLogEntry findFirst(String extra) {
            SQLiteDatabase db = AppSofia.getWritableDb();
            ErrorLogTable.Companion logTable = ErrorLogTable.Companion;
            Cursor cursor = db.rawQuery("SELECT * FROM " + logTable.getTableName() + " " + extra, null);
            Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…ABLE_NAME} $extra\", null)");
            if (cursor.moveToFirst()) {
                ErrorLogEntry entry = logTable.fromCursor(cursor);
                cursor.close();
                return entry;
            }
            cursor.close();
            return null;
        }

        public final ErrorLogEntry[] queryAll(@NotNull String extra, @Nullable final Function1<? super ErrorLogEntry, Unit> onResult) {
            Intrinsics.checkNotNullParameter(extra, "extra");
            List<ErrorLogEntry> result = new ArrayList<>();

            try {
                Cursor cursor = AppSofia.getWritableDb().rawQuery("SELECT * FROM " + ErrorLogTable.Companion.getTableName() + " " + extra, null);
                Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…ABLE_NAME} $extra\", null)");

                try {
                // Starting from before the first row, moveToNext visits every row in cursor order;
                // each entry is added to the result before onResult sees it.
                while (cursor.moveToNext()) {
                    ErrorLogEntry errorEntry = ErrorLogTable.Companion.fromCursor(cursor);
                    result.add(errorEntry);
                    if (onResult != null) {
                        onResult.invoke(errorEntry);
                    }
                }
                } finally {
                    // Closes the cursor even if fromCursor or the callback throws.
                    cursor.close();
                }
            } catch (Exception e) {
                // Any exception, including one thrown by onResult, is logged; rows collected
                // before the failure are still returned.
                logError$default(this, SyncError.SQLITEERR, "Posible error de SQLITE en getAll() de DaoLogError", null, 4, null);
            }

            return result.toArray(new ErrorLogEntry[0]);
        }

        @NotNull
        public final ErrorLogEntry[] getLast30Days() {
            List<ErrorLogEntry> result = new ArrayList<>();

            try {
                Calendar currentDate = Calendar.getInstance();
                currentDate.getTimeInMillis();
                // Steps back 30 days across month and year boundaries.
                currentDate.add(Calendar.DATE, -30);
                // Milliseconds are divided by 1000 because logError stores timestamps in seconds;
                // the float is then written into the SQL text as a literal.
                float before = (float)currentDate.getTimeInMillis() / 1000.0F;
                SQLiteDatabase db = AppSofia.getWritableDb();
                ErrorLogTable.Companion logTable = ErrorLogTable.Companion;
                // Keeps rows newer than the cutoff whose state is 0 or NULL; rows with any other
                // state are left out.
                Cursor cursor = db.rawQuery("SELECT * FROM " + logTable.getTableName() + " WHERE " + logTable.getTimestampColumn() + " > " + before + " AND (" + logTable.getStateColumn() + " = 0 OR " + logTable.getStateColumn() + " IS NULL)", null);
                Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQ…ATE_INT} IS NULL)\", null)");

                while (cursor.moveToNext()) {
                    result.add(ErrorLogTable.Companion.fromCursor(cursor));
                }

                cursor.close();
            } catch (Exception e) {
                // On failure, the rows read so far are returned and a SQLITEERR entry is logged.
                logError$default(this, SyncError.SQLITEERR, "Posible error de SQLITE en getAll30Days() de DaoLogError", null, 4, null);
            }

            return result.toArray(new ErrorLogEntry[0]);
        }

        @NotNull
        public final List<ErrorLogEntry> getEntries() {
            return LogErrorDao.getEntries();
        }

        public final void logError(@NotNull SyncError codigo, @NotNull String description, @Nullable Integer timestamp) {
            Intrinsics.checkNotNullParameter(codigo, "codigo");
            Intrinsics.checkNotNullParameter(description, "description");
            // Converts milliseconds to whole seconds, e.g. 1,700,000,123,456 ms gives
            // 1,700,000,123.
            long ts = System.currentTimeMillis() / (long)1000;
            // A caller-supplied timestamp wins over the current time; otherwise the long seconds
            // value is narrowed to int.
            int finalTimestamp = timestamp != null ? timestamp : (int)ts;
            ErrorLogEntry newEntry = new ErrorLogEntry(codigo.name(), finalTimestamp, description);
            // Added to memory before any database work, so the entry survives even when the insert
            // below fails.
            this.getEntries().add(newEntry);

            try {
                // never taken; lets the SQLException handler below compile
                if (false) {
                    throw (SQLException) null;
                }
                SQLiteDatabase db = AppSofia.getWritableDb();
                SQLiteDatabase cleanupDb = AppSofia.getWritableDb();
                ErrorLogTable.Companion logTable;
                logTable = ErrorLogTable.Companion;
                // Runs on every call, before the duplicate check. Timestamps are converted to UTC
                // calendar dates, so a row dated day D is deleted once now reaches day D+30 at
                // midnight (difference 30.0). A row is kept at noon on day D+29 (difference 29.5).
                cleanupDb.execSQL("DELETE FROM " + logTable.getTableName() + " WHERE julianday('now') - julianday(date(" + logTable.getTimestampColumn() + ", 'unixepoch')) >= 30");
                // Fetches the newest stored row, by timestamp, to compare against the new entry.
                ErrorLogEntry lastEntry = this.findFirst("ORDER BY " + logTable.getTimestampColumn() + " DESC LIMIT 1");
                // The insert is skipped only when the newest row has the same code and
                // description; timestamps are ignored. For example, errors A, A give one row,
                // while A, B, A give three rows.
                if (lastEntry == null || !Intrinsics.areEqual(lastEntry.getCode(), newEntry.getCode()) || !Intrinsics.areEqual(lastEntry.getDescription(), newEntry.getDescription())) {
                    // All three values are bound as parameters.
                    db.execSQL("INSERT INTO " + logTable.getTableName() + " (" + logTable.getCodeColumn() + ", " + logTable.getTimestampColumn() + "," + logTable.getDescriptionColumn() + ") VALUES(?,?,?)", new Object[]{newEntry.getCode(), newEntry.getTimestamp(), newEntry.getDescription()});
                }
            } catch (SQLException e) {
                // Handles java.sql.SQLException and includes its error code in a SQLITEERR entry
                // appended to the in-memory list only.
                DebugLog.logger.log("Error al momento de guardar un LogError");
                this.getEntries().add(new ErrorLogEntry("SQLITEERR", finalTimestamp, "SQLException (code:" + e.getErrorCode() + ") en registro de logerror"));
            } catch (android.database.SQLException e) {
                // Android SQLite failures arrive as android.database.SQLException; they are
                // likewise kept only in memory, and other exception types propagate to the caller.
                DebugLog.logger.log("Error al momento de guardar un LogError");
                this.getEntries().add(new ErrorLogEntry("SQLITEERR", finalTimestamp, "SQLException en registro de logerror"));
            }

        }
    }
}
