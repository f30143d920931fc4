/*
 * Wraps one stored fingerprint: the owner's rut and name, the finger number, the image file path,
 * the raw template bytes, and a SourceAFIS FingerprintTemplate parsed from those bytes. Json packs
 * the record for upload and embeds both the image file and the template bytes as Base64 text.
 * Update then sets estado = 0 on the huella row keyed by the rut and numero_huella it reads from
 * that JSON. The private helpers ImgHuella and CodigoHuella exist only to feed Json.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import com.machinezoo.sourceafis.FingerprintTemplate;

import cz.msebera.android.httpclient.extras.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Huella {
    int numero_huella;
    String rut;
    String nombre;
    String img_huella;
    /**
     * Serialized template bytes. The first two constructors parse template from them.
     */
    byte[] huella;
    int predio;
    int estado;

    /**
     * Stays null when the bytes are empty, when the five-argument or empty constructor is used, or
     * until setTemplate is called. setHuella does not rebuild it.
     */
    FingerprintTemplate template;

    /**
     * huella must be non-null because its length is read. An empty array skips parsing, so
     * template stays null.
     */
    public Huella(int numero_huella, String rut, String nombre, String img_huella, byte[] huella, int predio, int estado) {
        this.numero_huella = numero_huella;
        this.rut = rut;
        this.img_huella = img_huella;
        this.huella = huella;
        this.predio = predio;
        this.estado = estado;
        this.nombre = nombre;

        if (huella.length>0){
            this.template = new FingerprintTemplate(huella);
        }
    }

    public Huella(int numero_huella, String rut,  String img_huella, byte[] huella, int predio, int estado) {
        this.numero_huella = numero_huella;
        this.rut = rut;
        this.img_huella = img_huella;
        this.huella = huella;
        this.predio = predio;
        this.estado = estado;

        if (huella.length>0){
            this.template = new FingerprintTemplate(huella);
        }
    }

    /**
     * Never parses a template, and leaves nombre null and estado 0.
     */
    public Huella(int numero_huella, String rut,  String img_huella, byte[] huella, int predio) {
        this.numero_huella = numero_huella;
        this.rut = rut;
        this.img_huella = img_huella;
        this.huella = huella;
        this.predio = predio;
    }

    public Huella() {

    }

    public int getNumero_huella() {
        return numero_huella;
    }

    public void setNumero_huella(int numero_huella) {
        this.numero_huella = numero_huella;
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getImg_huella() {
        return img_huella;
    }

    public void setImg_huella(String img_huella) {
        this.img_huella = img_huella;
    }

    public byte[] getHuella() {
        return huella;
    }

    public void setHuella(byte[] huella) {
        this.huella = huella;
    }

    public int getPredio() {
        return predio;
    }

    public void setPredio(int predio) {
        this.predio = predio;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public FingerprintTemplate getTemplate() {
        return template;
    }

    public void setTemplate(FingerprintTemplate template) {
        this.template = template;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    /**
     * Reads the image file from disk on every call. img_huella must contain "Huella/"; otherwise
     * split yields one element and index 1 throws ArrayIndexOutOfBoundsException, which is not
     * caught here. For example, "/datos/Huella/12_1.png" gives nombre_archivo "12_1.png".
     */
    public JSONObject Json() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("numero_huella", this.numero_huella);
            obj.put("rut", this.rut);
            obj.put("img_huella", this.ImgHuella());
            obj.put("nombre_archivo",this.img_huella.split("Huella/")[1]);
            obj.put("huella", this.CodigoHuella());
            obj.put("predio", this.predio);
            return obj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Uses json's rut and numero_huella, not this object's fields, and closes the database in
     * finally. Returns true only when both keys exist and the update runs without error.
     */
    public boolean Update(JSONObject json, Context context) {
        BD_Sofia BDSofia = new BD_Sofia(context);
        SQLiteDatabase db = BDSofia.getWritableDatabase();
        boolean estado = false;
        try {
            db.execSQL("UPDATE huella SET estado = 0 where rut=? and numero_huella=?", new Object[]{json.getString("rut"), json.getString("numero_huella")});
            estado = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
        }
        return estado;
    }

    /**
     * Returns the file contents as Base64 behind a data: URI prefix. If the file cannot be opened
     * or read, it returns the empty string, so Json still produces an object without an image.
     */
    private String ImgHuella(){
        File file = new File(this.img_huella);
        String strGifAnimate = "";
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                // The buffer size comes from file.length() cast to int, and one read call is made
                // into it.
                byte[] datafoto = new byte[(int) file.length()];
                fis.read(datafoto);

                strGifAnimate = Base64.encodeToString(datafoto, Base64.NO_WRAP);
                strGifAnimate = "data:text/pdf;base64,"+strGifAnimate;
            } finally {
                fis.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return strGifAnimate;
    }

    /**
     * Encodes with NO_WRAP so no line breaks appear in the JSON value. huella must be non-null.
     */
    private String CodigoHuella(){
        String strGifAnimate = Base64.encodeToString(this.huella, Base64.NO_WRAP);
        return strGifAnimate;
    }
}
