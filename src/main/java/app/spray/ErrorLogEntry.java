/*
 * Holds one row of the log_error table as an immutable value, with a display date computed once
 * from its epoch-seconds timestamp. It turns the row into a JSONObject whose keys codigo,
 * timestamp and description are the same keys Companion.markSynced reads back. The expected flow
 * is to build entries from stored rows, send their JSON, then hand each JSON object to markSynced,
 * which flags the matching stored row by setting its state column to 1. Column names come from
 * ErrorLogTable, so that class and this one must agree on the schema.
 */
package app.spray;

import app.sofia.data.LogErrorDao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateFormat;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Representa un registro del log de errores (tabla log_error).
 */
public final class ErrorLogEntry {

    public static final Companion companion = new Companion();

    public static final int CODE_LENGTH = 8;

    private final String code;

    /** Fecha formateada 'dd-MM-yyyy HH:mm' */
    private String dateString;
    private final String description;
    /**
     * Held as an int of seconds, so values above Integer.MAX_VALUE (2147483647) cannot be
     * represented; formatDate widens it before scaling.
     */
    private final int timestamp; // Unix timestamp en segundos

    public ErrorLogEntry(String codigo, int timestamp, String description) {
        Intrinsics.checkNotNullParameter(codigo, "codigo");
        Intrinsics.checkNotNullParameter(description, "description");
        this.code = codigo;
        this.timestamp = timestamp;
        this.description = description;
        // Must run after timestamp is assigned because formatDate reads it; the text is fixed at
        // construction and uses the device's default time zone through Calendar.getInstance.
        this.dateString = formatDate();
    }

    /** Formatea el timestamp a una cadena legible 'dd-MM-yyyy HH:mm'. */
    private final String formatDate() {
        Calendar calendar = Calendar.getInstance();
        // The cast to long comes before the multiply: 1700000000 * 1000 in int arithmetic would
        // wrap to a wrong value, while as long it gives 1700000000000 ms.
        calendar.setTimeInMillis((long)this.timestamp * 1000L);
        return DateFormat.format("dd-MM-yyyy HH:mm", calendar).toString();
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDateString() {
        return this.dateString;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getTimestamp() {
        return this.timestamp;
    }

    /** Convierte esta entrada a un {@link JSONObject}; si falla, registra el error y devuelve lo ya cargado. */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("codigo", this.code);
            json.put("dateString", this.dateString);
            json.put("description", this.description);
            json.put("timestamp", this.timestamp);
        } catch (Exception e) {
            // Any failure is logged under SyncError.UNSPECIFIC and the partly filled object is
            // still returned, so callers may receive JSON that lacks the later keys.
            LogErrorDao.Companion.logError(SyncError.UNSPECIFIC, "LogError error putJson", null);
        }
        return json;
    }

    public static final class Companion {

        /** Marca un registro como sincronizado en la base de datos a partir del JSON. */
        public final void markSynced(JSONObject json, Context context) {
            Intrinsics.checkNotNullParameter(json, "obj");
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                // A missing or mistyped key throws JSONException here, which the catch below
                // swallows, so the update simply does not run and the caller is not told.
                int timestamp = json.getInt("timestamp");
                String code = json.getString("codigo");
                String message = json.getString("description");
                SQLiteDatabase db = AppSofia.getWritableDb();
                // Matches on all three values together, so every stored row with the same
                // timestamp, code and description is flagged, and a match of zero rows is silent.
                db.execSQL(
                    "UPDATE " +
                        ErrorLogTable.companion.getTableName() +
                        " SET " +
                        ErrorLogTable.companion.getStateColumn() +
                        " = 1" +
                        " WHERE " + ErrorLogTable.companion.getTimestampColumn() +
                        " = ?" +
                        " AND " + ErrorLogTable.companion.getCodeColumn() +
                        " = ?" +
                        " AND " + ErrorLogTable.companion.getDescriptionColumn() +
                        " = ?",
                    new Object[] { timestamp, code, message }
                );
            } catch (Exception e) {
                // Se ignoran los errores
            }
        }

        private Companion() {
        }

    }
}
