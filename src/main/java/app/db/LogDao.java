/*
 * Reads and writes worker yield log entries in the log_app SQLite table through one shared
 * instance. Each query gets the database from getDatabase, maps rows with readLog or readLogs, and
 * closes its cursor in a finally block even when mapping throws. Writes map fields to columns with
 * toContentValues. Both cooldown checks build on findLatestLog: they turn the newest entry's fecha
 * and hora into epoch millis and compare the elapsed seconds with a window given in seconds or
 * minutes. Their Default variants read that window from AppData.queries.getOpcionesTiempo.
 * updateLogs applies all of its updates inside one transaction.
 */
package app.db;

import app.data.AppData;
import app.logging.DebugLog;
import app.rendimiento.WorkerYieldLog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LogDao {
    /**
     * Shared instance; because the constructor is private, every caller goes through INSTANCE.
     */
    public static final LogDao INSTANCE = new LogDao();

    private LogDao() {
    }

    // Builds a log entry from the cursor's current row; null text columns fall back to defaults.
    private final WorkerYieldLog readLog(Cursor cursor) {
        String trabajador = cursor.getString(cursor.getColumnIndexOrThrow("trabajador"));
        if (trabajador == null) {
            trabajador = "";
        }
        double rendimiento = cursor.getDouble(cursor.getColumnIndexOrThrow("rendimiento"));
        double valorTrato = cursor.getDouble(cursor.getColumnIndexOrThrow("valor_trato"));
        double valorDia = cursor.getDouble(cursor.getColumnIndexOrThrow("valor_dia"));
        double cant1 = cursor.getDouble(cursor.getColumnIndexOrThrow("cant1"));
        double precio1 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio1"));
        double cant2 = cursor.getDouble(cursor.getColumnIndexOrThrow("cant2"));
        double precio2 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio2"));
        double cant3 = cursor.getDouble(cursor.getColumnIndexOrThrow("cant3"));
        double precio3 = cursor.getDouble(cursor.getColumnIndexOrThrow("precio3"));
        String jornada = cursor.getString(cursor.getColumnIndexOrThrow("jornada"));
        if (jornada == null) {
            jornada = "";
        }
        String fechaHora = cursor.getString(cursor.getColumnIndexOrThrow("fecha_hora"));
        if (fechaHora == null) {
            fechaHora = "";
        }
        String user = cursor.getString(cursor.getColumnIndexOrThrow("user"));
        if (user == null) {
            user = "";
        }
        String campo = cursor.getString(cursor.getColumnIndexOrThrow("campo"));
        if (campo == null) {
            campo = "";
        }
        String fundo = cursor.getString(cursor.getColumnIndexOrThrow("fundo"));
        if (fundo == null) {
            fundo = "";
        }
        String fecha = cursor.getString(cursor.getColumnIndexOrThrow("fecha"));
        if (fecha == null) {
            fecha = "";
        }
        String hora = cursor.getString(cursor.getColumnIndexOrThrow("hora"));
        if (hora == null) {
            hora = "";
        }
        String editado = cursor.getString(cursor.getColumnIndexOrThrow("editado"));
        if (editado == null) {
            editado = "";
        }
        String actualizar = cursor.getString(cursor.getColumnIndexOrThrow("actualizar"));
        if (actualizar == null) {
            actualizar = "";
        }
        // In this table n_welnolin holds the crew number. "welnolin" is text, and
        // findLastCrewCount treats the value 'si' as a crew entry.
        int nWelnolin = cursor.getInt(cursor.getColumnIndexOrThrow("n_welnolin"));
        // Unlike the other text columns, a NULL welnolin defaults to "no" rather than "", so such
        // rows never read as crew entries.
        String welnolin = cursor.getString(cursor.getColumnIndexOrThrow("welnolin"));
        if (welnolin == null) {
            welnolin = "no";
        }
        int bandeja = cursor.getInt(cursor.getColumnIndexOrThrow("bandeja"));
        String codigoQr = cursor.getString(cursor.getColumnIndexOrThrow("codigo_qr"));
        if (codigoQr == null) {
            codigoQr = "";
        }
        String horaInicio = cursor.getString(cursor.getColumnIndexOrThrow("hora_inicio"));
        if (horaInicio == null) {
            horaInicio = "";
        }
        String horaTermino = cursor.getString(cursor.getColumnIndexOrThrow("hora_termino"));
        if (horaTermino == null) {
            horaTermino = "";
        }
        int categoria = cursor.getInt(cursor.getColumnIndexOrThrow("categoria"));
        String hilera = cursor.getString(cursor.getColumnIndexOrThrow("hilera"));
        if (hilera == null) {
            // A NULL hilera becomes "0" rather than an empty string.
            hilera = "0";
        }
        int rendimientoReal = cursor.getInt(cursor.getColumnIndexOrThrow("rendimiento_real"));
        // id_server is checked with isNull so that a row without a server id reads as null rather
        // than 0; toContentValues relies on the same null to leave the column out.
        int syncIdIndex = cursor.getColumnIndexOrThrow("id_server");
        Integer syncId = cursor.isNull(syncIdIndex) ? null : Integer.valueOf(cursor.getInt(syncIdIndex));
        int triesServer = cursor.getInt(cursor.getColumnIndexOrThrow("tries_server"));
        return new WorkerYieldLog(trabajador, rendimiento, valorTrato, valorDia, cant1, precio1, cant2, precio2, cant3, precio3, jornada, fechaHora, user, campo, fundo, fecha, hora, editado, actualizar, nWelnolin, welnolin, bandeja, codigoQr, horaInicio, horaTermino, categoria, hilera, rendimientoReal, syncId, triesServer);
    }

    /**
     * Walks every row starting from the first. On an empty cursor moveToFirst is false, so the
     * result is an empty list. Closing the cursor is left to the caller.
     */
    private final List<WorkerYieldLog> readLogs(Cursor cursor) {
        List<WorkerYieldLog> logs = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                logs.add(INSTANCE.readLog(cursor));
            } while (cursor.moveToNext());
        }
        return logs;
    }

    /**
     * Every DAO call fetches the writable database from AppSofia again. The null check throws at
     * once if none comes back, instead of failing later inside a query.
     */
    private final SQLiteDatabase getDatabase() {
        SQLiteDatabase db = AppSofia.getWritableDb();
        Intrinsics.checkNotNullExpressionValue(db, "getSQLiteDatabase()");
        return db;
    }

    /**
     * Uses the same column names that readLog reads, so an entry written here reads back through
     * readLog.
     */
    private final ContentValues toContentValues(WorkerYieldLog workerYieldLog) {
        ContentValues values = new ContentValues();
        values.put("trabajador", workerYieldLog.getWorkerName());
        values.put("rendimiento", Double.valueOf(workerYieldLog.getYieldRate()));
        values.put("valor_trato", Double.valueOf(workerYieldLog.getFixedTotal()));
        values.put("valor_dia", Double.valueOf(workerYieldLog.getBaseAmount()));
        values.put("cant1", Double.valueOf(workerYieldLog.getTier1Limit()));
        values.put("precio1", Double.valueOf(workerYieldLog.getTier1Rate()));
        values.put("cant2", Double.valueOf(workerYieldLog.getTier2Limit()));
        values.put("precio2", Double.valueOf(workerYieldLog.getTier2Rate()));
        values.put("cant3", Double.valueOf(workerYieldLog.getTier3Limit()));
        values.put("precio3", Double.valueOf(workerYieldLog.getTier3Rate()));
        values.put("jornada", workerYieldLog.getShift());
        values.put("fecha_hora", workerYieldLog.getDateTime());
        values.put("user", workerYieldLog.getUserName());
        values.put("campo", workerYieldLog.getFieldName());
        values.put("fundo", workerYieldLog.getEstateName());
        values.put("fecha", workerYieldLog.getDate());
        values.put("hora", workerYieldLog.getTime());
        values.put("editado", workerYieldLog.getEditedFlag());
        values.put("actualizar", workerYieldLog.getUpdateStatus());
        values.put("n_welnolin", Integer.valueOf(workerYieldLog.getCrewCount()));
        values.put("welnolin", workerYieldLog.getCrew());
        values.put("bandeja", Integer.valueOf(workerYieldLog.getCodeCategory()));
        values.put("codigo_qr", workerYieldLog.getQrCode());
        values.put("hora_inicio", workerYieldLog.getStartTime());
        values.put("hora_termino", workerYieldLog.getEndTime());
        values.put("categoria", Integer.valueOf(workerYieldLog.getRowIndex()));
        values.put("hilera", workerYieldLog.getRow());
        values.put("rendimiento_real", Integer.valueOf(workerYieldLog.getSequence()));
        // id_server is put only when a sync id is set. An insert then leaves the column at its
        // table default, and an update built from these values keeps whatever id the row already
        // holds.
        if (workerYieldLog.getSyncId() != null) {
            values.put("id_server", workerYieldLog.getSyncId());
        }
        values.put("tries_server", Integer.valueOf(workerYieldLog.getVersion()));
        return values;
    }

    // Returns epoch millis for the given date and time, or 0 when they cannot be parsed.
    private final long parseTimestamp(String dateText, String timeText) {
        try {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between threads. It parses in the default time zone. fecha must look like yyyy-MM-dd
            // and hora like HH:mm:ss.SSS; a hora without the milliseconds part fails to parse and
            // the method returns 0.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).parse(dateText + " " + timeText);
            if (date != null) {
                return date.getTime();
            }
            return 0L;
        } catch (Exception e) {
            DebugLog.logger.log("Error parsing datetime: " + dateText + " " + timeText + " - " + e.getMessage());
            return 0L;
        }
    }

    /**
     * Returns true when no cooldown is configured, when the worker has no earlier entry for this
     * work and campo, or when at least the whole window has passed since that entry.
     */
    public final boolean isCooldownElapsed(String rut, String workId, String campo, int cooldownValue, int cooldownUnit) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // A value of zero or less turns the cooldown off.
        if (cooldownValue <= 0) {
            return true;
        }
        WorkerYieldLog latestLog = findLatestLog(rut, workId, campo);
        if (latestLog == null) {
            return true;
        }
        // If the entry's date cannot be parsed, timestamp is 0 and the elapsed time runs from the
        // epoch, so the check passes.
        long timestamp = parseTimestamp(latestLog.getDate(), latestLog.getTime());
        long currentTime = System.currentTimeMillis();
        // Integer division drops the fraction, so 59.9 seconds counts as 59.
        long elapsedSeconds = (currentTime - timestamp) / 1000;
        // Unit 2 means the value is given in minutes, otherwise in seconds.
        int windowSeconds = cooldownUnit == 2 ? cooldownValue * 60 : cooldownValue;
        DebugLog.logger.log("Elapsed seconds: " + elapsedSeconds + ", Current: " + currentTime + ", Last: " + timestamp);
        // Example: value 5 with unit 2 gives a 300-second window. An entry 120 s old returns
        // false, while one exactly 300 s old returns true because the comparison is >=. An entry
        // dated in the future gives a negative elapsed time and returns false.
        return elapsedSeconds >= ((long) windowSeconds);
    }

    public final boolean isCooldownElapsedDefault(String rut, String workId, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // Index 0 of the options array holds the unit and index 1 the value, so they are swapped
        // here to match the parameter order of isCooldownElapsed.
        int[] codigoApp = AppData.queries.getOpcionesTiempo();
        int cooldownUnit = codigoApp[0];
        return isCooldownElapsed(rut, workId, campo, codigoApp[1], cooldownUnit);
    }

    public final List<WorkerYieldLog> listLogs(String workId, String campo) {
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // The work id is matched against the fecha_hora column. Ordering by hora compares text, so
        // it is chronological only while every hora uses the same fixed-width format.
        Cursor cursor = getDatabase().query("log_app", null, "fecha_hora = ? AND campo = ?", new String[]{workId, campo}, null, null, "hora ASC");
        Intrinsics.checkNotNullExpressionValue(cursor, "db.query(\n            TA\u2026\"$COL_HORA ASC\"\n        )");
        // th records any error thrown while reading, so that closeFinally can close the cursor on
        // both paths without hiding that error; the other queries use the same pattern.
        Throwable th = null;
        try {
            return INSTANCE.readLogs(cursor);
        } catch (Throwable e) {
            th = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(cursor, th);
        }
    }

    /**
     * Same query as listLogs, but it keeps only entries that carry no crew number.
     */
    public final List<WorkerYieldLog> listUnassignedLogs(String workId, String campo) {
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // n_welnolin = '' also catches entries where the crew number was stored as empty text.
        Cursor cursor = getDatabase().query("log_app", null, "fecha_hora = ? AND campo = ? AND (n_welnolin IS NULL OR n_welnolin = '' OR n_welnolin = 0)", new String[]{workId, campo}, null, null, "hora ASC");
        Intrinsics.checkNotNullExpressionValue(cursor, "db.query(\n            TA\u2026\"$COL_HORA ASC\"\n        )");
        Throwable th = null;
        try {
            return INSTANCE.readLogs(cursor);
        } catch (Throwable e) {
            th = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(cursor, th);
        }
    }

    public final WorkerYieldLog findLatestLog(String rut, String workId, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        // Sorting fecha and hora descending with a limit of "1" keeps only the newest entry. This
        // relies on the text ordering of both columns, which matches time order for fixed-width
        // formats such as the one parseTimestamp expects.
        Cursor cursor = getDatabase().query("log_app", null, "trabajador = ? AND fecha_hora = ? AND campo = ?", new String[]{rut, workId, campo}, null, null, "fecha DESC, hora DESC", "1");
        Intrinsics.checkNotNullExpressionValue(cursor, "db.query(\n            TA\u2026            \"1\"\n        )");
        Throwable th = null;
        try {
            // Returns null when the worker has no entry for this work id and campo.
            return cursor.moveToFirst() ? INSTANCE.readLog(cursor) : null;
        } catch (Throwable e) {
            th = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(cursor, th);
        }
    }

    /**
     * Gives the seconds left in the cooldown window, or 0 when the cooldown is off, there is no
     * earlier entry, or the window has already passed.
     */
    public final int remainingCooldownSeconds(String rut, String workId, String campo, int cooldownValue, int cooldownUnit) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        if (cooldownValue <= 0) {
            return 0;
        }
        WorkerYieldLog latestLog = findLatestLog(rut, workId, campo);
        if (latestLog == null) {
            return 0;
        }
        long timestamp = parseTimestamp(latestLog.getDate(), latestLog.getTime());
        // Unit 2 means the value is given in minutes, otherwise in seconds.
        int windowSeconds = cooldownUnit == 2 ? cooldownValue * 60 : cooldownValue;
        // Example: with a 300-second window and 120 s elapsed the result is 180; with 400 s
        // elapsed it is -100, which becomes 0 below.
        int remaining = windowSeconds - ((int) ((System.currentTimeMillis() - timestamp) / 1000));
        if (remaining > 0) {
            return remaining;
        }
        return 0;
    }

    public final int remainingCooldownSecondsDefault(String rut, String workId, String campo) {
        Intrinsics.checkNotNullParameter(rut, "rut");
        Intrinsics.checkNotNullParameter(workId, "workId");
        Intrinsics.checkNotNullParameter(campo, "campo");
        int[] codigoApp = AppData.queries.getOpcionesTiempo();
        int cooldownUnit = codigoApp[0];
        return remainingCooldownSeconds(rut, workId, campo, codigoApp[1], cooldownUnit);
    }

    /**
     * Returns the crew number of the newest crew entry dated within the last seven days, or 0 when
     * there is none.
     */
    public final int findLastCrewCount() {
        // SQLite's date('now') is in UTC, and BETWEEN compares fecha as text, so the window covers
        // seven days back through today inclusive. Rows whose fecha and hora cannot be read by
        // datetime() sort as NULL, which comes last under DESC.
        Cursor cursor = getDatabase().rawQuery("SELECT n_welnolin\n" +
                "FROM log_app\n" +
                "WHERE welnolin = 'si'\n" +
                "AND fecha BETWEEN date('now', '-7 day') AND date('now')\n" +
                "ORDER BY datetime(fecha || ' ' || hora) DESC\n" +
                "LIMIT 1", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "db.rawQuery(sql, null)");
        Throwable th = null;
        try {
            // Only one column is selected, so index 0 is n_welnolin.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Throwable e) {
            th = e;
            throw e;
        } finally {
            CloseableKt.closeFinally(cursor, th);
        }
    }

    /**
     * Returns the new row id, or -1, which SQLiteDatabase.insert returns when the insert fails.
     */
    public final long insertLog(WorkerYieldLog log) {
        Intrinsics.checkNotNullParameter(log, "log");
        ContentValues values = toContentValues(log);
        return getDatabase().insert("log_app", null, values);
    }

    /**
     * Updates each log's row, found by worker, work id, hora and campo, with the values the
     * provider returns. It returns the total number of rows changed.
     */
    public final int updateLogs(List<WorkerYieldLog> logs, Function1<? super WorkerYieldLog, ContentValues> valuesProvider) {
        Intrinsics.checkNotNullParameter(logs, "logs");
        Intrinsics.checkNotNullParameter(valuesProvider, "valuesProvider");
        int totalUpdated = 0;
        // If the provider or any update throws, setTransactionSuccessful is never reached, and
        // endTransaction rolls back every update made so far in this call.
        getDatabase().beginTransaction();
        try {
            Iterator<WorkerYieldLog> it = logs.iterator();
            while (it.hasNext()) {
                WorkerYieldLog log = it.next();
                // The match uses the log's own key fields, so provider values that change those
                // columns still target the row's current key. A key that matches several rows
                // updates and counts each one; a key with no match adds 0.
                int updated = getDatabase().update("log_app", valuesProvider.invoke(log), "trabajador = ? AND fecha_hora = ? AND hora = ? AND campo = ?", new String[]{log.getWorkerName(), log.getDateTime(), log.getTime(), log.getFieldName()});
                totalUpdated += updated;
            }
            getDatabase().setTransactionSuccessful();
            // An empty list commits an empty transaction and returns 0.
            return totalUpdated;
        } finally {
            getDatabase().endTransaction();
        }
    }
}
