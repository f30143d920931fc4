/*
 * Represents one photo evidence record for coffee quality control and turns it into a JSON object
 * for sending, with the photo as a JPEG base64 data URI. toJSON puts the text fields first. If
 * photoPath names an existing file, it compresses that file with Compressor into a temporary copy,
 * encodes the copy through toBase64DataUri and deletes it. Last, it adds the file name taken from
 * the final path segment. deactivate, separately, sets estado to 0 for the matching row of
 * control_calidad_cafe_evidencia.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.Base64Encoder;
import app.database.AppDatabaseHelper;
import id.zelory.compressor.Compressor;

public class CoffeeEvidence {
    int internalId;
    String photoPath;
    String date;
    String dateTime;
    String observation;
    String latitude;
    String longitude;
    int status;
    public CoffeeEvidence(){}
    public CoffeeEvidence(int selectTablePks,String selectTablePathFoto, String selectTableFecha,
                          String selectTableFechaHora, String selectTableObservacion, String selectTableLatitud, String selectTableLongitud, int status){
        this.internalId=selectTablePks;
        this.photoPath=selectTablePathFoto;
        this.date=selectTableFecha;
        this.dateTime=selectTableFechaHora;
        this.observation=selectTableObservacion;
        this.latitude=selectTableLatitud;
        this.longitude=selectTableLongitud;
        this.status=status;
    }
    /**
     * Returns the data URI prefix with an empty payload when path is not a regular file, or when
     * decoding or encoding throws. Callers therefore always get a string that starts with the JPEG
     * data URI prefix.
     */
    private String toBase64DataUri(String path){
        try {
            File file = new File(path);
            if (file.isFile()) {
                Bitmap bitmap=BitmapFactory.decodeFile(path);
                return "data:image/jpeg;base64,"+Base64Encoder.encode(bitmap);
            }
            return "data:image/jpeg;base64,";
        }catch (Exception e){
            e.printStackTrace();
            return "data:image/jpeg;base64,";
        }
    }
    public JSONObject toJSON(Context context){

        JSONObject json=new JSONObject();

        try{
            json.put("id_interno",internalId);
            json.put("fecha",date);
            json.put("fecha_hora",dateTime);
            json.put("observacion",observation);
            json.put("latitud",latitude);
            json.put("longitud",longitude);

            // An IOException from compression is printed and swallowed, so the record is still
            // returned but without a "foto" key. A photoPath that is not an existing file also
            // leaves "foto" out.
            try {

                String path=photoPath;
                File resizedFile = new File(path);
                if(resizedFile.isFile()){

                    // Shrink the photo into the public pictures folder before encoding it
                    File compressedFile = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(path));

                    // Encoding has to happen before the delete on the next line, which removes the
                    // compressed copy so it does not stay in the public pictures folder.
                    json.put("foto", toBase64DataUri((compressedFile).getPath()));
                    compressedFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Takes the text after the last slash, so "/sdcard/DCIM/img_01.jpg" gives
            // "img_01.jpg". A path made only of slashes splits into an empty array, and then the
            // whole path is sent instead.
            String[] pieces = photoPath.split("/");
            json.put("nombre_archivo", pieces.length > 0 ? pieces[pieces.length - 1] : photoPath);
            return json;
        }catch (JSONException error){
            return null;
        }
    }
    public String getDate() {
        return date;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getInternalId() {
        return internalId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getObservation() {
        return observation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    /**
     * Follows the same steps as the other records. It returns false only when id_interno is
     * missing or ob is null. A non-numeric id throws NumberFormatException after the database is
     * closed. Otherwise it returns true, even if no row with estado 1 matched.
     */
    public boolean deactivate(JSONObject ob, Context context){
        AppDatabaseHelper database=new AppDatabaseHelper(context);
        SQLiteDatabase db=database.getWritableDatabase();
        String internalId="";
        try{
            internalId=ob.getString("id_interno");
        }catch (Exception ignore){
            db.close();
            return false;
        }
        try{
            db.execSQL("UPDATE control_calidad_cafe_evidencia SET estado = 0 where id_interno =? and estado = 1",
                    new Object[]{Long.parseLong(internalId)});
        }finally{
            db.close();
        }
        return true;
    }
}
