/*
 * Holds one record with a question id, responsible, comment and optional file, turns it into a
 * JSON object, and flags the matching row in lista_chequeo_tecnico by setting subido from 0 to 1.
 * For fileType 1 the file goes through compressImage and toDataUri and arrives as a JPEG data URI.
 * Any other type goes through encodeFile and is sent without a prefix. markUploaded reads
 * id_interno from the JSON it receives, so that object links the two calls.
 */
package app.checklist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import app.codec.Base64Encoder;
import app.database.AppDatabaseHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ChecklistTechnical{

    private int internalId;
    private int questionId;
    private String detailId;
    private String entryDate;
    private String responsible;
    private String comment;
    private String fileName;
    private String filePath;
    private String user;
    private int fileType;
    private String dateTime;
    private String field;
    private String farm;
    private int questionInternalId;

    /**
     * Leaves filePath null, so calling toJson on an object built here throws NullPointerException.
     */
    public ChecklistTechnical() {
    }

    public ChecklistTechnical(int internalId, int questionId, String detailId, String entryDate, String responsible,
                              String comment, String fileName, String filePath,
                              String user, int fileType, String dateTime, String field, String farm, int questionInternalId) {
        super();
        this.internalId = internalId;
        this.questionId = questionId;
        this.detailId = detailId;
        this.entryDate = entryDate;
        this.responsible = responsible;
        this.comment = comment;
        this.fileName = fileName;
        this.filePath = filePath;
        this.user = user;
        this.fileType = fileType;
        this.dateTime = dateTime;
        this.field = field;
        this.farm = farm;
        this.questionInternalId = questionInternalId;
    }

    /**
     * Uses the same chain as ChecklistAttachment: context, 640, 480, 75, JPEG and the public
     * Pictures path go through o9.a_2, and the returned File is encoded by toDataUri.
     */
    private String compressImage(Context context) {
        File compressedFile;
        String encoded = "";
        try {
            compressedFile = new o9.a_2(context).f(640).e(480).g(75).c(Bitmap.CompressFormat.JPEG)
                            .d(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()).a(new File(filePath));

            // The file is deleted only after encoding. An IOException returns null, and toJson
            // then returns null.
            encoded = toDataUri(compressedFile.getPath());

            compressedFile.delete();

        } catch (IOException e) {
            e.printStackTrace();
            // toDataUri never returns null, so this is the only null this method produces.
            return null;
        }

        return encoded;
    }

    /**
     * Reads the whole file into one array sized by file.length(), passes it to ga.a_2.n and turns
     * the returned bytes into a String with the platform default charset. It returns null on
     * either caught exception, and the finally block closes the stream on every path.
     */
    private String encodeFile() {

        File fip = new File(filePath);
        byte[] bytes;
        FileInputStream fis = null;

        try {

            fis = new FileInputStream(fip);
            bytes = new byte[(int) fip.length()];
            fis.read(bytes);

            return new String(ga.a_2.n(bytes));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Null when opening the file failed, so there is nothing to close.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Accepts any path, not only filePath. Any exception yields the bare JPEG prefix with an empty
     * payload, and the result is never null.
     */
    public String toDataUri(final String imagePath) {

        try {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            return "data:image/jpeg;base64," + Base64Encoder.encode(bitmap);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "data:image/jpeg;base64,";
    }


    public JSONObject toJson(final Context context) {

        JSONObject object = new JSONObject();

        try{

            // A null String value such as comment drops its key instead of being sent as null.
            object.put("id_interno",internalId);
            object.put("id_pregunta",questionId);
            object.put("id_detalle",detailId);
            object.put("fecha_ingreso",entryDate);
            object.put("resposable",responsible);
            object.put("comentario",comment);
            object.put("nombre_archivo", fileName);
            object.put("usuario",user);
            object.put("fecha_hora",dateTime);
            object.put("campo",field);
            object.put("fundo",farm);
            object.put("id_interno_pregunta",questionInternalId);

            // filePath must be non-null, because File throws NullPointerException, which is not
            // caught here. A missing file leaves archivo out. A null from encodeFile also removes
            // the key, while a failed image compression makes toJson return null.
            File fi = new File(filePath);

            // fileType 1 is an image, anything else is sent as raw base64
            if (fi.isFile()) {
                if (fileType == 1) {
                    String image = compressImage(context);
                    if (image == null) return null;
                    object.put("archivo", image);
                } else {
                    // The encodeFile result goes in as is, with no data-URI prefix, unlike the
                    // image branch.
                    object.put("archivo", encodeFile());
                }
            }

            return object;

        }catch(JSONException e){
            return null;
        }
    }

    /**
     * Takes the id from the JSON argument, not from internalId. A missing id_interno returns false
     * after closing the database, and the subido = 0 condition makes repeated calls change
     * nothing.
     */
    @SuppressWarnings("Duplicates")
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

        sql = "UPDATE lista_chequeo_tecnico SET subido = 1 where id_interno = ? and subido = 0";

        // execSQL gives no row count, so true only means the statement ran.
        db.execSQL(sql, new Object[]{id_interno});
        db.close();
        return true;
    }
}
