/*
 * Models an animal intake sheet (site, code, area, reviewer, supervisor, signature and up to three
 * photos) and ties it to its detail rows in ingreso_animales_detalle. toJson assembles the upload
 * payload. It embeds the signature as a base64 data URI through encodeImage and hands each image
 * path to ImageHelper's putImageJson with its own key pair. markSynced takes a JSON object
 * carrying id_interno plus a platform id. It updates the sheet row in ingreso_animales and copies
 * that platform id onto every detail row whose id_padre equals the sheet's id_interno.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.codec.Base64Encoder;
import app.database.AppDatabaseHelper;
import app.image.ImageHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AnimalIntakeRecord {
    int idInterno;
    String site;
    /**
     * Assigned only by the ten-argument constructor; toJson never writes it.
     */
    String remarks;
    int propertyId;
    String user;

    String code;
    String area;
    String observations;
    /**
     * File path that toJson reads twice: once through encodeImage for "archivo" and once through
     * putImageJson for "firma_revisor".
     */
    String signaturePath;
    String photo1Path;
    String photo2Path;
    String photo3Path;

    String reviewer;
    String supervisor;
    String date;
    String createdDate;
    String farm;
    int status;
    String dateTime;

    public AnimalIntakeRecord(int idInterno, int propertyId, String user, String site, String code, String area, String observations, String reviewer, String signaturePath, String supervisor, String date, String createdDate, String farm, int status, String dateTime, String photo1Path, String photo2Path, String photo3Path) {
        this.idInterno = idInterno;
        this.propertyId = propertyId;
        this.user = user;
        this.site = site;
        this.code = code;
        this.area = area;
        this.observations = observations;
        this.reviewer = reviewer;
        this.signaturePath = signaturePath;
        this.supervisor = supervisor;
        this.date = date;
        this.createdDate = createdDate;
        this.farm = farm;
        this.status = status;
        this.dateTime = dateTime;
        this.photo1Path = photo1Path;
        this.photo2Path = photo2Path;
        this.photo3Path = photo3Path;
    }

    /**
     * Returns a JPEG data URI prefix followed by the base64 of the decoded bitmap. A path that is
     * not an existing regular file yields the bare prefix with an empty payload. Any exception
     * does the same, including the NullPointerException that new File throws for a null path, so
     * the result is never null.
     */
    private String encodeImage(String pathSign) {
        try {
            File file = new File(pathSign);
            // isFile is false for both directories and missing paths, and both fall through to the
            // empty payload.
            if (file.isFile()) {
                Bitmap bm = BitmapFactory.decodeFile(pathSign);
                String b64 = Base64Encoder.encode(bm);
                return "data:image/jpeg;base64," + b64;
            } else {
                return "data:image/jpeg;base64,";
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return "data:image/jpeg;base64,";
    }

    public void setSignaturePath(String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public void setPhoto1Path(String photo1Path) {
        this.photo1Path = photo1Path;
    }

    public void setPhoto2Path(String photo2Path) {
        this.photo2Path = photo2Path;
    }

    public void setPhoto3Path(String photo3Path) {
        this.photo3Path = photo3Path;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Reads id_interno as a string. If it is absent, the method closes the database and returns
     * false before either update runs. platformId is concatenated into both statements as an int
     * literal, while id is bound as a parameter.
     */
    public boolean markSynced(JSONObject json, int platformId, Context context) {
        SQLiteDatabase db = new AppDatabaseHelper(context).getWritableDatabase();
        String id ;

        try {
            id = json.getString("id_interno");
        } catch (Exception e) {
            db.close();
            return false;
        }

        // actualizamos el id padre de la plataforma y el estado de la ficha, luego actualizamos los hijos.
        db.execSQL("UPDATE ingreso_animales SET estado = 0, id_plataforma = "+ platformId+
                " where id_interno = ? and estado = 1", new Object[]{id});

        // Unlike the sheet update, this statement has no estado filter. It still runs when the
        // sheet row was already at 0 and rewrites id_padre_plataforma on every matching detail
        // row, for example all details with id_padre 7 when id_interno reads "7".
        db.execSQL("UPDATE ingreso_animales_detalle SET id_padre_plataforma = "+ platformId+
                " where id_padre = ?", new Object[]{id});
        db.close();
        return true;
    }

    /**
     * Writes the plain fields first, then the images. It returns null on a JSONException from any
     * put or an IOException from any of the four putImageJson calls, so one failing image call
     * discards the whole payload, not just its key.
     */
    public JSONObject toJson (Context context)
    {
        JSONObject json = new JSONObject();

        try {
            json.put("id_interno", idInterno);
            json.put("id_predio", propertyId);
            json.put("usuario", user);
            json.put("sitio", site);
            json.put("codigo", code);
            json.put("area", area);
            json.put("obs", observations);
            json.put("revisor", reviewer);
            json.put("supervisor", supervisor);
            json.put("fecha", date);
            json.put("fecha_creacion", createdDate);
            json.put("fundo", farm);
            json.put("estado", status);
            json.put("fecha_hora", dateTime);
            // "archivo" is set here and is also the key passed to the signature's putImageJson
            // call just below, which runs after this put for the same key.
            json.put("archivo", encodeImage(signaturePath));

            ImageHelper.Loader loader = ImageHelper.Companion;

            // The four calls differ only in label, path, key pair and the final flag, which is
            // false for the signature and true for each photo.
            loader.putImageJson(
                    context,"Firma, ingreso animal",signaturePath,json,
                    "firma_revisor","archivo",false);

            loader.putImageJson(
                    context,"Foto 1 ingreso animal",photo1Path,json,
                    "foto1","archivo2", true);

            loader.putImageJson(
                    context,"Foto 2 ingreso animal",photo2Path,json,
                    "foto2","archivo3", true);

            loader.putImageJson(
                    context,"Foto 3 ingreso animal",photo3Path,json,
                    "foto3","archivo4", true);

        } catch (JSONException | java.io.IOException e) {
            return null;
        }
        return json;
    }

    public String getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public String getPhoto1Path() {
        return photo1Path;
    }

    public String getPhoto2Path() {
        return photo2Path;
    }

    public String getPhoto3Path() {
        return photo3Path;
    }

    public int getIdInterno() {
        return idInterno;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getObservations() {
        return observations;
    }

    public String getReviewer() {
        return reviewer;
    }

    public String getSite() {
        return site;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public String getUser() {
        return user;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    /**
     * Sets remarks but leaves propertyId, user, observations, farm, createdDate and every image
     * path unset. With this constructor alone, encodeImage would see a null signature path and
     * emit an empty payload.
     */
    public AnimalIntakeRecord(int idInterno, String site, String remarks, String code, String area, String reviewer, String supervisor, String date, int status, String dateTime) {
        this.idInterno = idInterno;
        this.site = site;
        this.remarks = remarks;
        this.code = code;
        this.area = area;
        this.reviewer = reviewer;
        this.supervisor = supervisor;
        this.date = date;
        this.status = status;
        this.dateTime = dateTime;
    }

    public AnimalIntakeRecord() {
    }
}
