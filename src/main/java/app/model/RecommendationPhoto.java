package app.model;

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

/**
 * Foto ligada a una recomendación. {@link #todoJSON(Context)} incluye la
 * imagen codificada en Base64; al subirla se marca en la tabla
 * <b>recomendacion_fotos</b>.
 */
public class RecommendationPhoto {
    private int idFoto;
    /** Número de la foto. */
    private int nFoto;
    private String fechaHora;
    /** Ruta en disco del archivo de imagen. */
    private String ruta;

    private String obser;
    private String nombreArchivo;
    private int predio;
    private String fundo;

    /**
     * Con 0 la imagen se comprime a un archivo temporal antes de codificarla;
     * con otro valor se codifica el archivo original.
     */
    private int opc;

    private String latitud;
    private String longitud;

    public RecommendationPhoto() {
    }

    /**
     * Devuelve la imagen como data URI JPEG en Base64, sin datos si falla.
     */
    private String dataUri(String rutaJPG) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(rutaJPG);
            // A decoding failure inside the try yields only the prefix with no data, so the caller
            // still gets a string.
            return  "data:image/jpeg;base64," +Base64Encoder.encode(bitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
            return  "data:image/jpeg;base64,";
        }

    }

    public JSONObject todoJSON(Context contexto) {
        JSONObject JO = new JSONObject();
        try {
            JO.put("id_foto", idFoto);
            JO.put("n_foto",nFoto);
            JO.put("fecha_hora", fechaHora);
            JO.put("predio",predio);
            JO.put("fundo",fundo);

            // The "foto" key is added only when ruta names an existing file. Otherwise the JSON
            // has no foto entry at all.
            try {
                File file = new File(ruta);
                if (file.isFile()) {
                    // With opc 0, a compressed copy is encoded instead of the original.
                    if (opc==0) {
                        Compressor compressor =  new Compressor(contexto);
                        File fotoImage = compressor
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(new File(ruta));
                        String fotoData = dataUri(fotoImage.getPath());
                        JO.put("foto",fotoData);

                        // The compressed copy is deleted once encoded, and the original at ruta
                        // stays. The result of delete() is not checked.
                        fotoImage.delete();
                    } else {
                        String fotoData = dataUri(ruta);
                        JO.put("foto",fotoData);
                    }
                }
            } catch (IOException e) {
                // An IOException is logged and no JSON is returned, as with a JSONException.
                e.printStackTrace();
                return null;
            }
            // These fields are added after the photo block.
            JO.put("obser", this.obser);

            JO.put("nombre_archivo",nombreArchivo);
            JO.put("opc",opc);
            JO.put("longitud", longitud);
            JO.put("latitud", latitud);
           return JO;
        } catch (JSONException e) {
            return null;
        }

    }


    public boolean marcarLeidoJSON(JSONObject JO, Context c) {
        AppDatabaseHelper dBAyudante = new AppDatabaseHelper(c);
        SQLiteDatabase sqLiteDatabase = dBAyudante.getWritableDatabase();
        String idFoto;
        try {
            idFoto = JO.getString("id_foto");
        } catch (Exception e) {
            sqLiteDatabase.close();
            return false;
        }
        // Already uploaded rows are skipped, so repeats are harmless. True does not mean a row
        // changed.
        sqLiteDatabase.execSQL("UPDATE recomendacion_fotos SET subido = 1 where id_foto = ? and subido = 0", new Object[]{idFoto});
        sqLiteDatabase.close();
        return true;
    }


    public RecommendationPhoto(int idFoto, int nFoto, String fechaHora, String ruta, String obser, String nombreArchivo, int predio, String fundo, int opc, String longitud, String latitud) {
        this.idFoto = idFoto;
        this.nFoto = nFoto;
        this.fechaHora = fechaHora;
        this.ruta = ruta;
        this.obser = obser;
        this.nombreArchivo = nombreArchivo;
        this.predio = predio;
        this.fundo = fundo;
        this.opc = opc;
        this.longitud = longitud;
        this.latitud = latitud;
    }
}
