/*
 * Holds one harvest intake record as sixteen strings and serialises it with toJson. Its two clear
 * methods set actualizar to 0 on matching rows of the telvorix table, reading only their JSON
 * argument and never the instance's fields. The keys toJson writes (fecha, welnolin, cuartel,
 * hora, codigo_qr) are the keys those methods read, so a toJson result can be passed straight to
 * either one. The methods differ only in the fourth column they match on: codigo_qr in one,
 * cuartel in the other.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

public class HarvestIntake {
    /**
     * All fields are set only by the full constructor and no setters exist, so an instance keeps
     * the values it was built with.
     */
    private String date;
    private String crew;
    private String plot;
    private String quantity;
    private String foreman;
    private String field;
    private String category;
    private String dateTime;
    private String time;
    private String receipt;
    private String total;
    private String qrCode;
    private String type;
    private String originContentQuantity;
    private String receivedContentQuantity;
    private String originRecord;

    /**
     * Stores each argument exactly as given, with no parsing or null checks, so quantities and
     * totals remain text.
     */
    public HarvestIntake(String date, String crew, String plot, String quantity, String foreman,
                         String field, String category, String dateTime, String time, String receipt,
                         String total, String qrCode, String type, String originContentQuantity,
                         String receivedContentQuantity, String originRecord) {
        this.date = date;
        this.crew = crew;
        this.plot = plot;
        this.quantity = quantity;
        this.foreman = foreman;
        this.field = field;
        this.category = category;
        this.dateTime = dateTime;
        this.time = time;
        this.receipt = receipt;
        this.total = total;
        this.qrCode = qrCode;
        this.type = type;
        this.originContentQuantity = originContentQuantity;
        this.receivedContentQuantity = receivedContentQuantity;
        this.originRecord = originRecord;
    }

    /**
     * Serialises the intake to JSON. The derived field {@code anos} is the
     * first '-'-separated part of the date.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("fecha", date);
            json.put("welnolin", crew);
            json.put("cuartel", plot);
            json.put("cantidad", quantity);
            json.put("jefe", foreman);
            json.put("campo", field);
            json.put("categoria", category);
            json.put("fecha_hora", dateTime);
            json.put("hora", time);
            json.put("recepcion", receipt);
            json.put("total", total);
            json.put("codigo_qr", qrCode);
            json.put("tipo", type);
            json.put("cantidad_contenido_origen", originContentQuantity);
            json.put("cantidad_contenido_recepcion", receivedContentQuantity);
            json.put("origen_registro", originRecord);
            // date must be non-null here because split is called on it. A value such as "x-y-z"
            // gives "x" for anos, and a value with no '-' is copied whole.
            String[] dateParts = date.split("-");
            json.put("anos", dateParts[0]);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Marks an intake row as synced (clears the update flag), matched by QR code plus
     * date, crew and hour. Returns false if date, crew or hour is missing from {@code data};
     * a missing QR code matches an empty one.
     */
    public boolean clearUpdateFlagByQr(JSONObject data, Context context) {
        String qr;
        String lastDate;
        String crew;
        String hour;
        try {
            // The three required lookups share one try block, so if fecha, welnolin or hora is
            // absent the method returns before the database is touched.
            lastDate = data.getString("fecha");
            crew = data.getString("welnolin");
            hour = data.getString("hora");
            // qr needs a value before the separate optional lookup below; if that lookup throws,
            // qr must still be definitely assigned when it is bound into the query.
            qr = "";
        } catch (Exception e) {
            return false;
        }
        try {
            qr = data.getString("codigo_qr");
        } catch (JSONException e) {
        }

        // The shared writable database is neither opened nor closed in this method, unlike the
        // per-call helper used in LaborRecord.
        SQLiteDatabase db = AppSofia.getWritableDb();
        // The bind array must follow the placeholder order: hora, fecha, welnolin, codigo_qr. Only
        // rows still at actualizar=1 change, so repeating the call changes nothing further.
        // execSQL returns no row count, so true means the statement ran, not that a row matched.
        db.execSQL("UPDATE telvorix SET actualizar=0 " +
                "where actualizar=1 " +
                "and hora =? and fecha=? " +
                " and welnolin=? and codigo_qr = ? ",
                new Object[]{hour, lastDate, crew, qr});

        return true;
    }

    /**
     * Marks an intake row as synced by plot, date, crew and hour.
     * Ignores {@code context}, {@code unused1} and {@code unused2}.
     */
    public boolean clearUpdateFlagByPlot(JSONObject data, Context context, String unused1, String unused2) {
        String lastDate;
        String crew;
        String plot;
        String hour;
        // All four keys are required; if any one is missing the method returns false and issues no
        // update.
        try {
            lastDate = data.getString("fecha");
            crew = data.getString("welnolin");
            plot = data.getString("cuartel");
            hour = data.getString("hora");

        } catch (Exception e) {
            return false;
        }

        SQLiteDatabase db = AppSofia.getWritableDb();
        // Matches on cuartel instead of codigo_qr, so every flagged row with the same hour, date,
        // crew and plot is cleared together, whatever its QR code.
        db.execSQL("UPDATE telvorix SET actualizar=0 " +
                "where actualizar=1 " +
                "and hora =? and fecha=? " +
                " and welnolin=? and cuartel=? ",
                new Object[]{hour, lastDate, crew, plot});

        return true;
    }

    /**
     * Leaves every field null. The clear methods still work on such an instance because they read
     * only their argument, but toJson needs date to be set first.
     */
    public HarvestIntake() {
    }
}
