/*
 * Holds one checklist question record, turns it into a JSON object, and flags the matching row in
 * lista_chequeo_pregunta by setting subido from 0 to 1. toJson copies 19 of the 21 fields under
 * fixed keys, leaving out synced and color, while toString prints all 21. markUploaded reads
 * id_interno from a JSON object, such as the one toJson built, and runs one UPDATE.
 */
package app.checklist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistQuestion {

    private int internalId;
    private String dateTime;
    private int questionId;
    private String questionOrder;
    private String level;
    private String itemType;
    private String description;
    private int reviewed;
    private String type;
    private int documentCount;
    private int evaluates;
    private int requiresDueDateControl;
    private int evaluationCount;
    private int approved;
    /**
     * Feeds only toString, since markUploaded writes subido in the database, not this field.
     */
    private int synced;
    private String applicationTarget;
    private String field;
    private String farm;
    private String color;
    private int platformInternalId;
    private int listInternalId;

    public ChecklistQuestion() {
    }


    /**
     * synced and color have no parameter, so they keep 0 and null here.
     */
    public ChecklistQuestion(int internalId, String dateTime, int questionId, String questionOrder, String level, String itemType,
                             String description, int reviewed, String type, int documentCount, int evaluates, int requiresDueDateControl,
                             int evaluationCount,
                             int approved, String applicationTarget, String field, String farm, int platformInternalId, int listInternalId) {
        super();
        this.internalId = internalId;
        this.dateTime = dateTime;
        this.questionId = questionId;
        this.questionOrder = questionOrder;
        this.level = level;
        this.itemType = itemType;
        this.description = description;
        this.reviewed = reviewed;
        this.type = type;
        this.documentCount = documentCount;
        this.evaluates = evaluates;
        this.requiresDueDateControl = requiresDueDateControl;
        this.evaluationCount = evaluationCount;
        this.approved = approved;
        this.applicationTarget = applicationTarget;
        this.field = field;
        this.farm = farm;
        this.platformInternalId = platformInternalId;
        this.listInternalId = listInternalId;

    }

    /**
     * A null String field, such as description, drops its key instead of being sent as null.
     * questionOrder is a String here, so it is sent as JSON text even when it holds digits.
     */
    public JSONObject toJson() {
        JSONObject object = new JSONObject();

        try {
            object.put("id_interno", internalId);
            object.put("fecha_hora", dateTime);
            object.put("id_pregunta", questionId);
            object.put("orden_pregunta", questionOrder);
            object.put("nivel", level);
            object.put("tipo_item", itemType);
            object.put("descripcion", description);
            object.put("revisado", reviewed);
            object.put("tipo", type);
            object.put("num_documentos", documentCount);
            object.put("evalua", evaluates);
            object.put("aplicacion_destino", applicationTarget);
            object.put("controla_fecha_vencimiento", requiresDueDateControl);
            object.put("numero_evaluaciones", evaluationCount);
            object.put("aprobado", approved);
            object.put("campo", field);
            object.put("fundo", farm);
            object.put("id_interno_plataforma", platformInternalId);
            object.put("id_interno_lista", listInternalId);
            return object;
        } catch (JSONException e) {
            return null;
        }
    }

    public boolean markUploaded(final JSONObject object, final Context context) {

        // Opens a new writable database for this one UPDATE and closes it before each shown
        // return.
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();

        String sql;
        String id_interno;

        try {
            // A missing id_interno makes getString throw, and false is returned with no row
            // changed.
            id_interno = object.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // The subido = 0 condition leaves an already flagged row alone, so repeat calls change
        // nothing. The true below only means the statement ran.
        sql = "UPDATE lista_chequeo_pregunta SET subido = 1 where id_interno = ? and subido = 0";

        db.execSQL(sql, new Object[]{id_interno});
        db.close();
        return true;
    }


    /**
     * Prints every field, including subido and color, with strings in single quotes and numbers
     * bare. A null description prints as descripcion='null', whereas toJson omits that key.
     */
    @Override
    public String toString() {
        return "ListaChequeoPregunta{" +
                "id_interno=" + internalId +
                ", id_interno_plataforma=" + platformInternalId +
                ", id_interno_lista=" + listInternalId +
                ", fecha_hora='" + dateTime + '\'' +
                ", id_pregunta=" + questionId +
                ", orden_preguntas='" + questionOrder + '\'' +
                ", nivel='" + level + '\'' +
                ", tipo_item='" + itemType + '\'' +
                ", descripcion='" + description + '\'' +
                ", revisado=" + reviewed +
                ", tipo='" + type + '\'' +
                ", num_documentos=" + documentCount +
                ", evalua=" + evaluates +
                ", controla_fecha_vencimiento=" + requiresDueDateControl +
                ", numero_evaluaciones=" + evaluationCount +
                ", aprobado=" + approved +
                ", subido=" + synced +
                ", aplicacion_destino='" + applicationTarget + '\'' +
                ", campo='" + field + '\'' +
                ", fundo='" + farm + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
