/*
 * Holds one claim record, turns it into a JSON object for sending, and can mark the stored claim
 * row as no longer pending. Fields are filled by one of the constructors or by setters. toJson
 * writes every scalar field under its Spanish column key, adds the two signature images and up to
 * three photos as base64 JPEG data URIs, and adds each photo's bare file name and observation
 * text. Photos are first shrunk with Compressor into a temporary file in the public Pictures
 * directory, and that file is deleted once it is encoded. resetState reads id_interno back from
 * such a JSON object and, through AppDatabaseHelper, sets estado from 1 to 0 on the matching
 * reclamo row. toJson expects both signature paths to be set, because it splits them without a
 * null check.
 */
package app.model2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.codec.Base64Encoder;
import app.database.AppDatabaseHelper;
import id.zelory.compressor.Compressor;

public class ClaimRecord {

    /**
     * Sent as id_interno by toJson; resetState later finds the reclamo row by the id_interno value
     * it reads back from that JSON.
     */
    private int internalId;//  id_interno
    private int source;//  fuente
    private String detector;//  detector
    private String detectionDate;//  fecha_deteccion
    private String description;//  descripcion
    private String responsible;//  responsable
    /**
     * File path of the responsible party's signature image. toJson sends both its last path
     * segment and its encoded content, so it must be non-null before toJson is called.
     */
    private String responsibleSignature;//  firma_responsable
    private String identification;//  identificacion
    private String action;//  accion
    private int type;//  tipo
    private String evaluator;//  responsable_evaluador
    /**
     * File path of the evaluated party's signature image, with the same precondition and handling
     * in toJson as responsibleSignature.
     */
    private String evaluatedSignature;//  firma_evaluado
    private int evaluationConcept;//  concepto_evaluacion
    private String evaluationDate;//  fecha_evaluacion
    private String observations;//  observaciones
    private int propertyId;//  id_predio
    private String user;//  usuario
    /**
     * Status value set by the short constructor or setState. toJson does not send it, and
     * resetState changes the stored estado column, not this field.
     */
    private int state;

    /**
     * File path of a photo. When it names an existing file, toJson sends a compressed, encoded
     * copy under foto1, and whenever it is non-null it sends the file name under nombre_archivo1;
     * photo2 and photo3 work the same way.
     */
    private String photo1;//  foto1
    private String photo2;//  foto2
    private String photo3;//  foto3
    /**
     * Free text sent under fotoObser1 only when non-null; the other two observation fields follow
     * the same rule.
     */
    private String photoObservation1;//  fotoObser1
    private String photoObservation2;//  fotoObser2
    private String photoObservation3;//  fotoObser3


    /**
     * Empty instance for filling through setters; every reference field starts null and every int
     * starts at 0.
     */
    public ClaimRecord() {

    }


    // Returns a JPEG data URI; only the prefix when the file is missing or cannot be read.
    private String encodeImageDataUri(String imagePath) {
        String uri = "data:image/jpeg;base64,";

        try {
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                if (imageFile.isFile()) {
                    android.graphics.Bitmap bmp = BitmapFactory.decodeFile(imagePath);
                    String encodedBitmap = Base64Encoder.encode(bmp);
                    uri = "data:image/jpeg;base64," + encodedBitmap;
                }
            }
        } catch (Exception ex) {
            // Any exception, including one from decoding or encoding, is printed and swallowed,
            // which leaves uri at the bare prefix so toJson still gets a string value.
            ex.printStackTrace();
        }

        return uri;
    }

    public String getUser() {
        return user;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setEvaluationConcept(int evaluationConcept) {
        this.evaluationConcept = evaluationConcept;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetector(String detector) {
        this.detector = detector;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setDetectionDate(String detectionDate) {
        this.detectionDate = detectionDate;
    }

    public void setEvaluationDate(String evaluationDate) {
        this.evaluationDate = evaluationDate;
    }

    public void setEvaluatedSignature(String evaluatedSignature) {
        this.evaluatedSignature = evaluatedSignature;
    }

    public void setResponsibleSignature(String responsibleSignature) {
        this.responsibleSignature = responsibleSignature;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public void setPhotoObservation1(String photoObservation1) {
        this.photoObservation1 = photoObservation1;
    }

    public void setPhotoObservation2(String photoObservation2) {
        this.photoObservation2 = photoObservation2;
    }

    public void setPhotoObservation3(String photoObservation3) {
        this.photoObservation3 = photoObservation3;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setPropertyId(int propertyId) {
        this.propertyId = propertyId;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setResponsible(String responsible) {
        this.responsible = responsible;
    }

    public void setEvaluator(String evaluator) {
        this.evaluator = evaluator;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Builds the upload JSON field by field. org.json's put removes a key when given null, so a
     * null string field simply leaves its key out. Returns null when any put throws JSONException,
     * so callers must check for null. The context is used only by Compressor for the photos.
     */
    public JSONObject toJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_interno", internalId);
            jsonObject.put("fuente", source);
            jsonObject.put("detector",detector);
            jsonObject.put("fecha_deteccion", detectionDate);
            jsonObject.put("descripcion",description);
            jsonObject.put("responsable", responsible);

            // Keeps only the last path segment as the file name: "/storage/sig/r1.png" splits into
            // "", "storage", "sig", "r1.png" and gives "r1.png". split drops trailing empty
            // strings, so a value made only of slashes, such as "/", yields an empty array and the
            // raw value is sent instead.
            String[] parts = responsibleSignature.split("/");
            if (parts.length > 0) {
                jsonObject.put("firma_responsable", parts[parts.length - 1]);
            } else {
                jsonObject.put("firma_responsable", responsibleSignature);
            }
            jsonObject.put("identificacion",identification);
            jsonObject.put("accion",action);
            jsonObject.put("tipo", type);
            jsonObject.put("responsable_evaluador",evaluator);
            // Same file-name extraction as for the responsible signature, applied to the evaluated
            // party's signature path.
            String[] parts2 = evaluatedSignature.split("/");
            if (parts2.length > 0) {
                jsonObject.put("firma_evaluado", parts2[parts2.length - 1]);
            } else {
                jsonObject.put("firma_evaluado", evaluatedSignature);
            }
            jsonObject.put("concepto_evaluacion",evaluationConcept);
            jsonObject.put("fecha_evaluacion", evaluationDate);
            jsonObject.put("observaciones",observations);
            jsonObject.put("id_predio",propertyId);
            jsonObject.put("usuario", user);

            // Both signature keys are always present: when a signature file is missing, firma1 or
            // firma2 holds only the data URI prefix rather than being left out.
            jsonObject.put("firma1", encodeImageDataUri(responsibleSignature));
            jsonObject.put("firma2", encodeImageDataUri(evaluatedSignature));

            // Photos are shrunk to a temporary JPEG, encoded, then the temporary file is deleted.
            try {
                if (photo1 != null) {
                    File imageFile = new File(photo1);
                    if (imageFile.isFile()) {
                        String destinationDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

                        Compressor imageCompressor = new Compressor(context);
                        // Output is capped at 640 by 480 pixels and written as JPEG at quality 75,
                        // which bounds the size of the encoded string placed in the JSON.
                        File photo1File = imageCompressor
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(android.graphics.Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(destinationDirectoryPath)
                                .compressToFile(new File(photo1));

                        jsonObject.put("foto1", encodeImageDataUri(photo1File.getPath()));
                        // Deleting the compressed copy right after encoding stops temporary files
                        // from piling up in Pictures; the boolean result of delete is ignored.
                        photo1File.delete();
                    }
                }
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }

            // Same compress, encode and delete steps as for photo1, writing foto2.
            try {
                if (photo2 != null) {
                    File imageFile = new File(photo2);
                    if (imageFile.isFile()) {
                        String destinationDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

                        Compressor imageCompressor = new Compressor(context);
                        File photo2File = imageCompressor
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(android.graphics.Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(destinationDirectoryPath)
                                .compressToFile(new File(photo2));

                        jsonObject.put("foto2", encodeImageDataUri(photo2File.getPath()));
                        photo2File.delete();
                    }
                }
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }

            // Same steps again for photo3, writing foto3.
            try {
                if (photo3 != null) {
                    File imageFile = new File(photo3);
                    if (imageFile.isFile()) {
                        String destinationDirectoryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

                        Compressor imageCompressor = new Compressor(context);
                        File photo3File = imageCompressor
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(android.graphics.Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(destinationDirectoryPath)
                                .compressToFile(new File(photo3));

                        jsonObject.put("foto3", encodeImageDataUri(photo3File.getPath()));
                        photo3File.delete();
                    }
                }
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }

            // File names are sent for every non-null photo path, even when the file was not found
            // and no foto key was written; the same last-segment rule as for the signatures
            // applies.
            if (photo1 != null) {
                String[] parts1 = photo1.split("/");
                if (parts1.length > 0) {
                    jsonObject.put("nombre_archivo1", parts1[parts1.length - 1]);
                } else {
                    jsonObject.put("nombre_archivo1", photo1);
                }
            }
            if (photo2 != null) {
                String[] parts2b = photo2.split("/");
                if (parts2b.length > 0) {
                    jsonObject.put("nombre_archivo2", parts2b[parts2b.length - 1]);
                } else {
                    jsonObject.put("nombre_archivo2", photo2);
                }
            }
            if (photo3 != null) {
                String[] parts3 = photo3.split("/");
                if (parts3.length > 0) {
                    jsonObject.put("nombre_archivo3", parts3[parts3.length - 1]);
                } else {
                    jsonObject.put("nombre_archivo3", photo3);
                }
            }

            // Observation texts are added only when set, so their keys are absent otherwise.
            if (photoObservation1 != null) {
                jsonObject.put("fotoObser1", photoObservation1);
            }
            if (photoObservation2 != null) {
                jsonObject.put("fotoObser2", photoObservation2);
            }
            if (photoObservation3 != null) {
                jsonObject.put("fotoObser3", photoObservation3);
            }
        } catch (JSONException ex) {
            // Any JSONException discards the partly built object and the caller receives null.
            return null;
        }

        return jsonObject;
    }

    /**
     * Works only from the given JSON, not from this instance's fields. Returns false, after
     * closing the database, when the JSON is null or lacks id_interno; otherwise it runs the
     * update and returns true even if no row matched.
     */
    public boolean resetState(JSONObject jsonObject, Context context) {
        AppDatabaseHelper databaseHelper = new AppDatabaseHelper(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        String internalId;
        try {
            // getString also accepts the int that toJson wrote, turning 12 into "12", which is
            // then bound as the SQL parameter.
            internalId = jsonObject.getString("id_interno");
        } catch (Exception ex) {
            database.close();
            return false;
        }

        // Only rows still at estado 1 move to 0, and a row at any other estado is left unchanged,
        // so repeating the call has no further effect.
        database.execSQL("UPDATE reclamo SET estado = 0 where id_interno=? and estado = 1",
                new Object[]{internalId});

        // Closed on both paths, so the database opened above is not left open.
        database.close();

        return true;
    }

    public String getAction() {
        return action;
    }

    public int getEvaluationConcept() {
        return evaluationConcept;
    }

    public String getDescription() {
        return description;
    }

    public String getDetector() {
        return detector;
    }

    public int getState() {
        return state;
    }

    public String getDetectionDate() {
        return detectionDate;
    }

    public String getEvaluationDate() {
        return evaluationDate;
    }

    public String getEvaluatedSignature() {
        return evaluatedSignature;
    }

    public String getResponsibleSignature() {
        return responsibleSignature;
    }

    public String getPhoto1() {
        return photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public String getPhotoObservation1() {
        return photoObservation1;
    }

    public String getPhotoObservation2() {
        return photoObservation2;
    }

    public String getPhotoObservation3() {
        return photoObservation3;
    }

    public int getSource() {
        return source;
    }

    public int getInternalId() {
        return internalId;
    }

    public int getPropertyId() {
        return propertyId;
    }

    public String getIdentification() {
        return identification;
    }

    public String getObservations() {
        return observations;
    }

    public String getResponsible() {
        return responsible;
    }

    public String getEvaluator() {
        return evaluator;
    }

    public int getType() {
        return type;
    }

    /**
     * Summary constructor. Signatures, photos, the evaluation date and the remaining text fields
     * stay null, so setResponsibleSignature and setEvaluatedSignature must be called before
     * toJson.
     */
    public ClaimRecord(int internalId, int source, String detector, String detectionDate, String description,
                       String responsible, int type, int evaluationConcept, int state) {
        this.internalId = internalId;
        this.source = source;
        this.detector = detector;
        this.detectionDate = detectionDate;
        this.description = description;
        this.responsible = responsible;
        this.type = type;
        this.evaluationConcept = evaluationConcept;
        this.state = state;
    }

    /**
     * Full constructor covering every field that toJson sends; state is not a parameter and stays
     * 0.
     */
    public ClaimRecord(int internalId, int source, String detector, String detectionDate, String description,
            String responsible, String responsibleSignature, String identification, String action, int type,
            String evaluator, String evaluatedSignature, int evaluationConcept, String evaluationDate,
            String observations, int propertyId, String user, String photo1, String photo2, String photo3,
            String photoObservation1, String photoObservation2, String photoObservation3) {
        this.internalId = internalId;
        this.source = source;
        this.detector = detector;
        this.detectionDate = detectionDate;
        this.description = description;
        this.responsible = responsible;
        this.responsibleSignature = responsibleSignature;
        this.identification = identification;
        this.action = action;
        this.type = type;
        this.evaluator = evaluator;
        this.evaluatedSignature = evaluatedSignature;
        this.evaluationConcept = evaluationConcept;
        this.evaluationDate = evaluationDate;
        this.observations = observations;
        this.propertyId = propertyId;
        this.user = user;

        this.photo1 = photo1;
        this.photo2 = photo2;
        this.photo3 = photo3;

        this.photoObservation1 = photoObservation1;
        this.photoObservation2 = photoObservation2;
        this.photoObservation3 = photoObservation3;
    }
}
