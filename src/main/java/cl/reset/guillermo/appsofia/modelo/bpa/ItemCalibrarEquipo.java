/*
 * Holds one calibration record, turns it into a JSON payload, and switches the matching row of the
 * local calibrar_equipo_medicion table from estado 1 to 0. Json copies the fields into a
 * JSONObject and reduces each of the three photo paths to its bare file name. For each photo path
 * that names an existing file, it also builds a compressed JPEG copy with Compressor. Archivo
 * turns that copy into a base64 data URI, and the copy is then deleted. update takes a JSON object
 * carrying id_interno, such as the one Json builds, and runs the estado change through the
 * BD_Sofia helper.
 */
package cl.reset.guillermo.appsofia.modelo.bpa;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemCalibrarEquipo {

    //Propiedades
    int id_interno,id_predio,tipo_medicion,tipo_patron,resultado,estado;
    double capacidad,peso_patron,peso_obtenido;
    /**
     * foto1 to foto3 hold local file paths. Json sends only their last path segment and, under
     * separate archivo keys, the image content when a path names an existing file.
     */
    String fecha,referencia,operario,accion_correctiva,fecha_dos,usuario,fundo,foto1,foto2,foto3;

    //Getters & Setters
    public int getId_interno() {
        return id_interno;
    }

    public void setId_interno(int id_interno) {
        this.id_interno = id_interno;
    }

    public int getId_predio() {
        return id_predio;
    }

    public void setId_predio(int id_predio) {
        this.id_predio = id_predio;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getTipo_medicion() {
        return tipo_medicion;
    }

    public void setTipo_medicion(int tipo_medicion) {
        this.tipo_medicion = tipo_medicion;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public double getCapacidad() {
        return capacidad;
    }

    public void setCapacidad(double capacidad) {
        this.capacidad = capacidad;
    }

    public int getTipo_patron() {
        return tipo_patron;
    }

    public void setTipo_patron(int tipo_patron) {
        this.tipo_patron = tipo_patron;
    }

    public double getPeso_patron() {
        return peso_patron;
    }

    public void setPeso_patron(double peso_patron) {
        this.peso_patron = peso_patron;
    }

    public double getPeso_obtenido() {
        return peso_obtenido;
    }

    public void setPeso_obtenido(double peso_obtenido) {
        this.peso_obtenido = peso_obtenido;
    }

    public int getResultado() {
        return resultado;
    }

    public void setResultado(int resultado) {
        this.resultado = resultado;
    }

    public String getOperario() {
        return operario;
    }

    public void setOperario(String operario) {
        this.operario = operario;
    }

    public String getAccion_correctiva() {
        return accion_correctiva;
    }

    public void setAccion_correctiva(String accion_correctiva) {
        this.accion_correctiva = accion_correctiva;
    }

    public String getFecha_dos() {
        return fecha_dos;
    }

    public void setFecha_dos(String fecha_dos) {
        this.fecha_dos = fecha_dos;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public String getFoto1() {
        return foto1;
    }

    public void setFoto1(String foto1) {
        this.foto1 = foto1;
    }

    public String getFoto2() {
        return foto2;
    }

    public void setFoto2(String foto2) {
        this.foto2 = foto2;
    }

    public String getFoto3() {
        return foto3;
    }

    public void setFoto3(String foto3) {
        this.foto3 = foto3;
    }

    //Construcor Vacio
    public ItemCalibrarEquipo() {
    }

    //Constructores
    public ItemCalibrarEquipo(int id_interno, int id_predio, String fecha,
                              int tipo_medicion, String referencia, double capacidad,
                              int tipo_patron, double peso_patron, double peso_obtenido,
                              int resultado, String operario, String accion_correctiva,
                              String fecha_dos, String usuario, int estado,String fundo,
                              String foto1,String foto2,String foto3) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.fecha = fecha;
        this.tipo_medicion = tipo_medicion;
        this.referencia = referencia;
        this.capacidad = capacidad;
        this.tipo_patron = tipo_patron;
        this.peso_patron = peso_patron;
        this.peso_obtenido = peso_obtenido;
        this.resultado = resultado;
        this.operario = operario;
        this.accion_correctiva = accion_correctiva;
        this.fecha_dos = fecha_dos;
        this.usuario = usuario;
        this.estado = estado;
        this.fundo=fundo;
        this.foto1=foto1;
        this.foto2=foto2;
        this.foto3=foto3;
    }

        /**
         * Shorter constructor. id_predio, the two weights and resultado stay 0, and operario,
         * accion_correctiva, fecha_dos, usuario, fundo and the photo paths stay null.
         */
        public ItemCalibrarEquipo(int id_interno, String fecha, int tipo_medicion,
                                     String referencia, double capacidad, int tipo_patron, int estado) {
                this.id_interno = id_interno;
                this.fecha = fecha;
                this.tipo_medicion = tipo_medicion;
                this.referencia = referencia;
                this.capacidad = capacidad;
                this.tipo_patron = tipo_patron;
                this.estado = estado;
        }


    //JSON
    public JSONObject Json(Context context) {
        // Any JSONException from a put jumps to the outer catch and the method returns null, so
        // callers get either the built object or null. A field holding null is left out of the
        // output, because put with a null value removes the key instead of storing JSON null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id_interno", id_interno);
            jsonObject.put("id_predio", id_predio);
            jsonObject.put("fecha", fecha);
            jsonObject.put("tipo_medicion", tipo_medicion);
            jsonObject.put("referencia", referencia);
            jsonObject.put("capacidad", capacidad);
            jsonObject.put("tipo_patron", tipo_patron);
            jsonObject.put("peso_patron", peso_patron);
            jsonObject.put("peso_obtenido", peso_obtenido);
            jsonObject.put("resultado", resultado);
            jsonObject.put("operario", operario);
            jsonObject.put("accion_correctiva", accion_correctiva);
            jsonObject.put("fecha_dos", fecha_dos);
            jsonObject.put("usuario", usuario);
            jsonObject.put("estado", estado);
            jsonObject.put("fundo", fundo);

            //Solo se envia el nombre del archivo, sin la ruta
            String auxTextoString;
            // Keeps only the text after the last slash: "/sdcard/Pictures/a.jpg" splits into ["",
            // "sdcard", "Pictures", "a.jpg"] and "a.jpg" is sent. A path with no slash is sent as
            // it is.
            String[] f01 = foto1.split("/");
            if (f01.length > 0) {
                auxTextoString = f01[f01.length - 1];
            } else {
                // Reached only when split returns an empty array, which happens for a string made
                // solely of slashes such as "/". The text is then sent unchanged.
                auxTextoString = foto1;
            }
            jsonObject.put("foto1", auxTextoString);

            String auxTextoString02;
            // Same last-segment rule as for foto1.
            String[] f02 = foto2.split("/");
            if (f02.length > 0) {
                auxTextoString02 = f02[f02.length - 1];
            } else {
                auxTextoString02 = foto2;
            }
            jsonObject.put("foto2", auxTextoString02);

            String auxTextoString03;
            // Same last-segment rule as for foto1.
            String[] f03 = foto3.split("/");
            if (f03.length > 0) {
                auxTextoString03 = f03[f03.length - 1];
            } else {
                auxTextoString03 = foto3;
            }
            jsonObject.put("foto3", auxTextoString03);
            // Holds the compressed copy. It is reused for all three photos, and each copy is
            // deleted before the next one is made.
            File file=null;

            //Se comprime cada foto, se adjunta en base64 y se borra la copia comprimida
            try {
                File fileTemp1 = new File(foto1);
                // isFile is false for a path that does not exist or names a directory. In that
                // case archivo1 is simply absent from the JSON rather than empty.
                if (fileTemp1.isFile()) {
                    // Compressor scales the image to fit within 640 by 480 and re-encodes it as
                    // JPEG at quality 75. It writes the result into the shared public Pictures
                    // directory and returns that new file; this code does not touch the file at
                    // foto1.
                    file= new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto1));
                    // The copy must be encoded before it is deleted. Deleting first would make
                    // Archivo find no file and return only the data URI prefix.
                    jsonObject.put("archivo1",Archivo(file.getPath()));
                    file.delete();
                }
            }catch (IOException e) {
                // An IOException only drops this one photo; the other photos and all text fields
                // are still returned.
                e.printStackTrace();
            }

            try {
                File fileTemp2 = new File(foto2);
                if (fileTemp2.isFile()) {
                    // Same compression settings and destination as for foto1.
                    file= new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto2));
                    jsonObject.put("archivo2",Archivo(file.getPath()));
                    file.delete();
                }
            }catch (IOException e) {
                // As above, a failure here loses only archivo2.
                e.printStackTrace();
            }

            try {
                File fileTemp3 = new File(foto3);
                if (fileTemp3.isFile()) {
                    // Same compression settings and destination as for foto1.
                    file= new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto3));
                    jsonObject.put("archivo3",Archivo(file.getPath()));
                    file.delete();
                }
            }catch (IOException e) {
                e.printStackTrace();
            }

            // Returned even when some or all photos were missing or failed to compress. The
            // archivo keys that are present show which images were attached.
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }

    }

    //Actualizar estado en la BD
    public boolean update(JSONObject jsonObjectRequest, Context context) {
        // A new helper and a writable connection are opened on every call and closed after the
        // update.
        BD_Sofia bdLogin = new BD_Sofia(context);
        SQLiteDatabase sqLiteDatabase = bdLogin.getWritableDatabase();
        String _id_interno;
        try {
            // getString fails when the key is absent, and the method then returns false without
            // touching the table. A numeric id_interno such as 15 comes back as the text "15",
            // which is bound as the parameter.
            _id_interno = jsonObjectRequest.getString("id_interno");
        } catch (Exception e) {
            return false;
        }
        // Only rows still at estado 1 change to 0, so repeating the call for the same id changes
        // nothing. execSQL reports no row count, so true is returned whether or not a row matched.
        sqLiteDatabase.execSQL("UPDATE calibrar_equipo_medicion SET estado = 0 where id_interno = ? and estado = 1",
                new Object[]{_id_interno});
        sqLiteDatabase.close();
        return true;
    }

    private String Archivo(String imagenURL) {
        // Starts as the bare data URI prefix, which is the result when the path is not a file or
        // encoding throws.
        String fileBase64 = "data:image/jpeg;base64,";
        try {
            File file = new File(imagenURL);
            if (file.isFile()) {
                // The file is decoded into a Bitmap and that bitmap is handed to the encoder. The
                // text after the prefix is therefore the encoder's output for the decoded image,
                // not the raw file bytes.
                fileBase64 = "data:image/jpeg;base64," + Base64Encoder.encode(BitmapFactory.decodeFile(imagenURL));
            }
        } catch (Exception e) {
            // Any exception, including one from decoding, is printed, and the prefix alone is
            // returned.
            e.printStackTrace();
        }
        return fileBase64;
    }

}
