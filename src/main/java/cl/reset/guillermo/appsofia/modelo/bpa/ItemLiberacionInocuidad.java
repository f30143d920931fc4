/*
 * Holds one liberacion_inocuidad record, turns it into a JSONObject, and resets the estado of its
 * stored row. Json copies the scalar fields and sends the two signature paths and three photo
 * paths as their last path segments. Both signature images are always embedded as base64 data URIs
 * under archivo1 and archivo2. Photos that exist as files are compressed first and go under
 * archivo3 to archivo5. update, given a JSON carrying id_interno, opens the database through
 * BD_Sofia and changes that row's estado from 1 to 0. Archivo is the helper that reads an image
 * file into base64 text.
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

public class ItemLiberacionInocuidad {
    /**
     * Package-private, so classes in this package can read them directly; estado is the value
     * update moves from 1 to 0.
     */
    int id_interno, id_predio, precencia, precencia_mayores, pozas, contacto, estado;
    /**
     * firma_responsable, firma_jefe and foto1 to foto3 hold file paths; Json sends their last path
     * segments and reads the files for the archivo keys.
     */
    String usuario, codigo, area, razon_social, de, para, fecha_inicio, obs, firma_responsable, firma_jefe, revisor,
            fundo, fecha_hora, fecha_creacion, foto1, foto2, foto3;

    /**
     * Sets every field, including the five file paths that Json needs to be non-null.
     */
    public ItemLiberacionInocuidad(int id_interno, int id_predio, String usuario, String codigo, String area, String razon_social,
                                   String de, String para, String fecha_inicio, int precencia, int precencia_mayores, int pozas,
                                   int contacto, String obs, String firma_responsable, String firma_jefe, String revisor, String fundo,
                                   int estado, String fecha_hora, String fecha_creacion, String foto1, String foto2, String foto3) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.codigo = codigo;
        this.area = area;
        this.razon_social = razon_social;
        this.de = de;
        this.para = para;
        this.fecha_inicio = fecha_inicio;
        this.precencia = precencia;
        this.precencia_mayores = precencia_mayores;
        this.pozas = pozas;
        this.contacto = contacto;
        this.obs = obs;
        this.firma_responsable = firma_responsable;
        this.firma_jefe = firma_jefe;
        this.revisor = revisor;
        this.fundo = fundo;
        this.estado = estado;
        this.fecha_hora = fecha_hora;
        this.fecha_creacion = fecha_creacion;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
    }

    /**
     * Short form that leaves id_predio and the four int flags at 0, and usuario, obs, revisor,
     * fundo, fecha_creacion, both signatures and all photo paths null.
     */
    public ItemLiberacionInocuidad(int id_interno, String codigo, String area, String razon_social, String de, String para, String fecha_inicio, int estado, String fecha_hora) {
        this.id_interno = id_interno;
        this.codigo = codigo;
        this.area = area;
        this.razon_social = razon_social;
        this.de = de;
        this.para = para;
        this.fecha_inicio = fecha_inicio;
        this.estado = estado;
        this.fecha_hora = fecha_hora;
    }

    /**
     * Leaves every field at its default, so both signature paths and all three photo paths must be
     * set before Json is called.
     */
    public ItemLiberacionInocuidad(){}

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

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRazon_social() {
        return razon_social;
    }

    public void setRazon_social(String razon_social) {
        this.razon_social = razon_social;
    }

    public String getDe() {
        return de;
    }

    public void setDe(String de) {
        this.de = de;
    }

    public String getPara() {
        return para;
    }

    public void setPara(String para) {
        this.para = para;
    }

    public String getFecha_inicio() {
        return fecha_inicio;
    }

    public void setFecha_inicio(String fecha_inicio) {
        this.fecha_inicio = fecha_inicio;
    }

    public int getPrecencia() {
        return precencia;
    }

    public void setPrecencia(int precencia) {
        this.precencia = precencia;
    }

    public int getPrecencia_mayores() {
        return precencia_mayores;
    }

    public void setPrecencia_mayores(int precencia_mayores) {
        this.precencia_mayores = precencia_mayores;
    }

    public int getPozas() {
        return pozas;
    }

    public void setPozas(int pozas) {
        this.pozas = pozas;
    }

    public int getContacto() {
        return contacto;
    }

    public void setContacto(int contacto) {
        this.contacto = contacto;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getFirma_responsable() {
        return firma_responsable;
    }

    public void setFirma_responsable(String firma_responsable) {
        this.firma_responsable = firma_responsable;
    }

    public String getFirma_jefe() {
        return firma_jefe;
    }

    public void setFirma_jefe(String firma_jefe) {
        this.firma_jefe = firma_jefe;
    }

    public String getRevisor() {
        return revisor;
    }

    public void setRevisor(String revisor) {
        this.revisor = revisor;
    }

    public String getFundo() {
        return fundo;
    }

    public void setFundo(String fundo) {
        this.fundo = fundo;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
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
    /**
     * Returns null if any put throws JSONException. An IOException while compressing one photo
     * only leaves out that photo's archivo key. The context is used only by Compressor for the
     * photos; the signatures are not compressed.
     */
    public JSONObject Json(Context context){
        JSONObject json = new JSONObject();
        try{

            json.put("id_interno", id_interno);
            json.put("id_predio", id_predio);
            // In Android's org.json, putting a null value removes the key, so unset text fields
            // are absent from the object rather than written as null.
            json.put("usuario", usuario);
            json.put("codigo",codigo);
            json.put("area", area);
            json.put("razon_social", razon_social);
            json.put("de", de);
            json.put("para", para);
            json.put("fecha_inicio", fecha_inicio);
            json.put("precencia", precencia);
            json.put("precencia_mayores", precencia_mayores);
            json.put("pozas", pozas);
            json.put("contacto", contacto);
            json.put("obs",obs);
            json.put("revisor",revisor);
            json.put("fundo", fundo);
            json.put("estado", estado);
            json.put("fecha_creacion", fecha_creacion);
            json.put("fecha_hora", fecha_hora);

            // only the file name of each signature is sent, the image goes in base64
            String[] separafirmar1;
            String firmar1;
            // firma_responsable must be non-null here, since split is called on it. Example:
            // /data/firmas/f1.png splits with f1.png last, so f1.png is sent. A path made only of
            // slashes, such as /, splits to an empty array, and the whole string is kept instead.
            separafirmar1 = firma_responsable.split("/");
            firmar1 = separafirmar1.length>0?separafirmar1[separafirmar1.length-1]:firma_responsable;
            json.put("firma_responsable", firmar1);

            String[] separafirmar2;
            String firmar2;
            // Same last-segment rule, applied to firma_jefe.
            separafirmar2 = firma_jefe.split("/");
            firmar2 = separafirmar2.length>0?separafirmar2[separafirmar2.length-1]:firma_jefe;
            json.put("firma_jefe", firmar2);

            // Archivo always returns a string, so archivo1 and archivo2 are always present. When a
            // signature file is missing, the value is the data URI prefix with no image data. The
            // signature files are read at their original size, unlike the photos below.
            json.put("archivo1", Archivo(firma_responsable));
            json.put("archivo2", Archivo(firma_jefe));

            /***** fotos ******/
            String[] separafoto1;
            String depurafoto1;
            // foto1 must be non-null here; the last path segment is sent as the name, using the
            // same rule as the signatures.
            separafoto1 = this.foto1.split("/");
            depurafoto1 = separafoto1.length>0?separafoto1[separafoto1.length-1]:this.foto1;
            json.put("foto1", depurafoto1);

            String[] separafoto2;
            String depurafoto2;
            separafoto2 = this.foto2.split("/");
            depurafoto2 = separafoto2.length>0?separafoto2[separafoto2.length-1]:this.foto2;
            json.put("foto2", depurafoto2);

            String[] separafoto3;
            String depurafoto3;
            separafoto3 = this.foto3.split("/");
            depurafoto3 = separafoto3.length>0?separafoto3[separafoto3.length-1]:this.foto3;
            json.put("foto3", depurafoto3);

            try{
                File file = new File(this.foto1);
                // When the path is missing or names a directory, the archivo3 key is left out,
                // while foto1 still carries the name.
                if(file.isFile()){
                    // Scales the image to fit within 640 by 480 and re-encodes it as JPEG at
                    // quality 75 into the public Pictures directory. The returned file is encoded
                    // and then deleted.
                    File photo = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(this.foto1));
                    // Photo keys start at archivo3 because archivo1 and archivo2 already hold the
                    // signatures: foto1 maps to archivo3, foto2 to archivo4 and foto3 to archivo5.
                    json.put("archivo3", Archivo(photo.getPath()));
                    // Deleting only after Archivo has read the copy matters, because Archivo
                    // returns just the prefix when the file is gone.
                    photo.delete();
                }
            }catch(IOException ex){
                ex.printStackTrace();
            }
            try{
                File file = new File(this.foto2);
                if(file.isFile()){
                    File photo = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(this.foto2));
                    json.put("archivo4", Archivo(photo.getPath()));
                    photo.delete();
                }
            }catch(IOException ex){
                ex.printStackTrace();
            }
            try{
                File file = new File(this.foto3);
                if(file.isFile()){
                    File photo = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(this.foto3));
                    json.put("archivo5", Archivo(photo.getPath()));
                    photo.delete();
                }
            }catch(IOException ex){
                ex.printStackTrace();
            }
        }catch(JSONException e){
            json = null;
        }
        return json;
    }

    /**
     * Uses only id_interno from the given JSON and ignores this object's fields. Returns false if
     * the key is missing, after closing the database; otherwise it returns true whether or not a
     * row matched.
     */
    public boolean update(JSONObject json, Context context){
        BD_Sofia sofia = new BD_Sofia(context);
        SQLiteDatabase db = sofia.getWritableDatabase();
        String id_interno;
        try{
            // getString also accepts a numeric value and returns its text form.
            id_interno = json.getString("id_interno");
        }catch(Exception e){
            db.close();
            return false;
        }
        // The estado = 1 condition makes a repeated call a no-op for a row that is already 0. The
        // id goes in as a bind argument.
        db.execSQL("UPDATE liberacion_inocuidad SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_interno});
        db.close();
        return true;
    }
    /**
     * Always returns text that starts with the JPEG data URI prefix. The base64 image is appended
     * only when the path is a file and decoding and encoding complete without an exception.
     */
    private String Archivo(String abspath){
        String ret = "data:image/jpeg;base64,";
        try{
            File file = new File(abspath);
            if(file.isFile()){
                Bitmap photo = BitmapFactory.decodeFile(abspath);
                ret = ret + Base64Encoder.encode(photo);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return ret;
    }
}
