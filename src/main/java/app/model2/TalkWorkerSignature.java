/*
 * Holds one worker's signature for a talk (RUT, name, timestamp and the path of the signature
 * image) and builds the JSON sent for it. toJsonAndUpload writes the text fields, then passes the
 * same JSON object and signaturePath to ImageHelper.putImageJson, so anything that helper adds
 * ends up in the returned object. deactivate reads id_charlas_t from that object to set estado to
 * 0 in charlas_trabajador.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.AppDatabaseHelper;
import app.image.ImageHelper;

public class TalkWorkerSignature {
    private int id;
    private String dateTime;
    private String rut;
    private String name;
    private String signatureFileName;
    private Bitmap signatureImage;
    private String signaturePath;

    public TalkWorkerSignature(){}

    public TalkWorkerSignature(int id, String fechaHora, String rut, String firmaPath,
                               String nombre){
        this.id=id;
        this.dateTime=fechaHora;
        this.rut=rut;
        this.name=nombre;
        this.signaturePath=firmaPath;
    }

    /**
     * A JSONException or IOException from any step, the helper call included, discards the partly
     * built object and returns null.
     */
    public JSONObject toJsonAndUpload(Context context){

        JSONObject json=new JSONObject();
        try{
            json.put("id_charlas_t",id);
            json.put("fecha_hora",dateTime);
            json.put("rut",rut);
            json.put("nombre",name);

            ImageHelper.Companion.putImageJson(context, "Firma trabajador en charla", signaturePath, json,"firma", "archivo", true);

            return json;
        }catch (JSONException | java.io.IOException error){
            return null;
        }
    }

    /**
     * Returns false only when id_charlas_t is missing or ob is null; otherwise it returns true,
     * even if no row at estado 1 matched.
     */
    public boolean deactivate(JSONObject ob, Context context){
        AppDatabaseHelper database=new AppDatabaseHelper(context);
        SQLiteDatabase db=database.getWritableDatabase();
        String internalId="";
        try{
            internalId=ob.getString("id_charlas_t");
        }catch (Exception ignore){
            db.close();
            return false;
        }
        try{
            db.execSQL("UPDATE charlas_trabajador SET estado = 0 where id_charlas_t=? and estado = 1",
                    new Object[]{Long.parseLong(internalId)});
        }finally{
            db.close();
        }
        return true;
    }

    public String getSignatureFileName() {
        return signatureFileName;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public Bitmap getSignatureImage() {
        return signatureImage;
    }

    public String getName() {
        return name;
    }

    public String getRut() {
        return rut;
    }

    /**
     * Leaves id at 0. signatureFileName and signatureImage are set only here, and toJsonAndUpload
     * does not write either of them.
     */
    public TalkWorkerSignature(String dateTime, String rut, String name, String signatureFileName,
                               Bitmap signatureImage, String signaturePath){
        this.dateTime=dateTime;
        this.rut=rut;
        this.name=name;
        this.signatureFileName=signatureFileName;
        this.signatureImage=signatureImage;
        this.signaturePath=signaturePath;
    }
}
