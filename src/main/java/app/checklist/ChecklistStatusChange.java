/*
 * Holds one checklist status-change record and turns it into a JSON object with toJson.
 * markUploaded flags the matching row in lista_chequeo_cambio_estado by setting subido from 0 to
 * 1, reading id_interno from the JSON it is given.
 */
package app.checklist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistStatusChange {
    private int internalId;
    private String detailId;
    private String questionId;
    private String entryDate;
    private String responsible;
    private String comment;
    private String user;
    private String dateTime;
    private String field;
    private String farm;
    private int questionInternalId;

    public ChecklistStatusChange() {
    }

    public ChecklistStatusChange(int internalId, String detailId, String questionId, String entryDate,
                                 String responsible, String comment, String user,
                                  String dateTime, String field, String farm, int questionInternalId) {
        super();
        this.internalId = internalId;
        this.detailId = detailId;
        this.questionId = questionId;
        this.entryDate = entryDate;
        this.responsible = responsible;
        this.comment = comment;
        this.user = user;
        this.dateTime = dateTime;
        this.field = field;
        this.farm = farm;
        this.questionInternalId = questionInternalId;
    }

    /**
     * questionId is a String in this class, so id_pregunta is sent as JSON text, whereas
     * ChecklistAttachment and ChecklistTechnical send it as a number. A null String field drops
     * its key.
     */
    public JSONObject toJson() {

        JSONObject object = new JSONObject();

        try{


            object.put("id_interno",internalId);
            object.put("id_detalle",detailId);
            object.put("id_pregunta",questionId);
            object.put("fecha_ingreso",entryDate);
            object.put("responsable",responsible);
            object.put("comentario",comment);
            object.put("usuario",user);
            object.put("fecha_hora",dateTime);
            object.put("campo",field);
            object.put("fundo",farm);
            object.put("id_interno_pregunta",questionInternalId);


            return object;

        }catch(JSONException e){
            return null;
        }
    }

    /**
     * The id comes from the JSON argument, not from internalId. A missing id_interno key returns
     * false, and the subido = 0 condition makes repeated calls change nothing.
     */
    public boolean markUploaded(final JSONObject object, final Context context) {

        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();

        String sql;
        String id_interno;

        try {
            id_interno = object.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        sql = "UPDATE lista_chequeo_cambio_estado SET subido = 1 where id_interno = ? and subido = 0";

        // true follows whether or not a row matched, since execSQL returns no count.
        db.execSQL(sql, new Object[]{id_interno});
        db.close();
        return true;
    }
}
