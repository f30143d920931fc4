/*
 * Holds one lavado_capacho record in memory, turns it into a JSONObject, and resets the estado of
 * its stored row. Json copies the scalar fields and replaces each of the three photo paths with
 * its last path segment. For each photo path that names an existing file and compresses without an
 * IOException, Json also adds a compressed JPEG as a base64 data URI under archivo1 to archivo3.
 * update takes a JSON object carrying id_interno, opens the SQLite database through BD_Sofia and
 * changes that row's estado from 1 to 0. Archivo is the helper that reads an image file into
 * base64 text.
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

public class ItemLavadoCapacho {

    /**
     * Package-private, so classes in this package can read them directly as well as through the
     * accessors; estado is the value that update moves from 1 to 0 in the table.
     */
    int id_interno, id_predio, lavado, enjuagado, colgado, welnolin, estado;
    double n_capuchos;
    String usuario, sitio, supervisor, fundo, fecha, horafecha, responsable, variedad_cosechada, nombreCuartel;
    /**
     * Each holds a file path; Json sends only the last path segment as the name and reads the file
     * itself for the matching archivo key.
     */
    String foto1, foto2, foto3;

    /**
     * Sets every field except nombreCuartel, which stays null; Json does not write nombreCuartel
     * in any case.
     */
    public ItemLavadoCapacho(int id_interno, int id_predio, String usuario, String sitio, String supervisor, double n_capuchos, int lavado, int enjuagado, int colgado, String variedad_cosechada, int welnolin, String responsable, String horafecha, String fecha, String fundo, int estado, String foto1, String foto2, String foto3) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.sitio = sitio;
        this.supervisor = supervisor;
        this.n_capuchos = n_capuchos;
        this.lavado = lavado;
        this.enjuagado = enjuagado;
        this.colgado = colgado;
        this.variedad_cosechada = variedad_cosechada;
        this.welnolin = welnolin;
        this.responsable = responsable;
        this.horafecha = horafecha;
        this.fecha = fecha;
        this.fundo = fundo;
        this.estado = estado;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
    }

    /**
     * Leaves the ints at 0, n_capuchos at 0.0 and every String null, so foto1 to foto3 must be set
     * before Json is called, because Json calls split on each.
     */
    public ItemLavadoCapacho() {
    }
    /**
     * Short form that fills only these fields; id_predio and n_capuchos stay 0, and the other
     * Strings, including the three photo paths, stay null.
     */
    public ItemLavadoCapacho(int id_interno, String sitio, int lavado, int enjuagado, int colgado, String fecha, int estado, String nombreCuartel) {
        this.id_interno = id_interno;
        this.sitio = sitio;
        this.lavado = lavado;
        this.enjuagado = enjuagado;
        this.colgado = colgado;
        this.fecha = fecha;
        this.estado = estado;
        this.nombreCuartel = nombreCuartel;
    }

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

    public String getSitio() {
        return sitio;
    }

    public void setSitio(String sitio) {
        this.sitio = sitio;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public double getN_capuchos() {
        return n_capuchos;
    }

    public void setN_capuchos(double n_capuchos) {
        this.n_capuchos = n_capuchos;
    }

    public int getLavado() {
        return lavado;
    }

    public void setLavado(int lavado) {
        this.lavado = lavado;
    }

    public int getEnjuagado() {
        return enjuagado;
    }

    public void setEnjuagado(int enjuagado) {
        this.enjuagado = enjuagado;
    }

    public int getColgado() {
        return colgado;
    }

    public void setColgado(int colgado) {
        this.colgado = colgado;
    }

    public String getVariedad_cosechada() {
        return variedad_cosechada;
    }

    public void setVariedad_cosechada(String variedad_cosechada) {
        this.variedad_cosechada = variedad_cosechada;
    }

    public int getWelnolin() {
        return welnolin;
    }

    public void setWelnolin(int welnolin) {
        this.welnolin = welnolin;
    }

    public String getResponsable() {
        return responsable;
    }

    public void setResponsable(String responsable) {
        this.responsable = responsable;
    }

    public String getHorafecha() {
        return horafecha;
    }

    public void setHorafecha(String horafecha) {
        this.horafecha = horafecha;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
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

    public String getNombreCuartel() {
        return nombreCuartel;
    }

    public void setNombreCuartel(String nombreCuartel) {
        this.nombreCuartel = nombreCuartel;
    }

    /**
     * Returns null if any put throws JSONException. An IOException while compressing one photo
     * only leaves out that photo's archivo key, and the rest of the object is kept. The context is
     * used only by Compressor.
     */
    public JSONObject Json(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("id_interno", this.id_interno);
            json.put("id_predio", this.id_predio);
            // In Android's org.json, putting a null value removes the key, so text fields that
            // were never set are absent from the object rather than written as null.
            json.put("usuario", this.usuario);
            json.put("sitio", this.sitio);
            json.put("supervisor", this.supervisor);
            // put with a double throws JSONException for NaN or an infinite value, and in that
            // case the whole method returns null.
            json.put("n_capuchos", this.n_capuchos);
            json.put("lavado", this.lavado);
            json.put("enjuagado", this.enjuagado);
            json.put("colgado", this.colgado);
            json.put("variedad_cosechada", this.variedad_cosechada);
            json.put("welnolin", this.welnolin);
            json.put("responsable", this.responsable);
            json.put("horafecha", this.horafecha);
            json.put("fecha", this.fecha);
            json.put("fundo", this.fundo);
            json.put("estado", this.estado);
            /***** fotos: only the file name is sent, the image goes compressed in base64 ******/
            String[] separafoto1;
            String depurafoto1;
            // foto1 must be non-null here. Example: /storage/emulated/0/Pictures/a.jpg splits with
            // a.jpg last, so a.jpg is sent. A path made only of slashes, such as /, splits to an
            // empty array, and the whole string is kept instead.
            separafoto1 = this.foto1.split("/");
            depurafoto1 = separafoto1.length>0?separafoto1[separafoto1.length-1]:this.foto1;
            json.put("foto1", depurafoto1);
            String[] separafoto2;
            String depurafoto2;
            // Same last-segment rule as foto1, with the same non-null requirement.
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
                // isFile is false for a missing path or a directory; then no archivo1 key is
                // added, while foto1 still carries the name.
                if(file.isFile()){
                    // Scales the image to fit within 640 by 480 and re-encodes it as JPEG at
                    // quality 75 into the public Pictures directory. The returned file is the
                    // compressed copy that is encoded and then deleted.
                    File photo = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(this.foto1));
                    // The compressed copy is read into base64 before it is deleted. Swapping these
                    // two lines would make Archivo find no file and return only the data URI
                    // prefix.
                    json.put("archivo1", Archivo(photo.getPath()));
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
                    json.put("archivo2", Archivo(photo.getPath()));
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
                    json.put("archivo3", Archivo(photo.getPath()));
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
     * Uses only id_interno from the given JSON to select the row and ignores this object's own
     * fields. Returns false if that key is missing, and closes the database first. Otherwise it
     * returns true whether or not a row matched.
     */
    public boolean update(JSONObject json,Context context){
        BD_Sofia sofia = new BD_Sofia(context);
        SQLiteDatabase db = sofia.getWritableDatabase();
        String id_interno;
        try{
            // getString also accepts a numeric value and returns its text form, so a JSON with
            // id_interno 7 yields the string 7.
            id_interno = json.getString("id_interno");
        }catch(Exception e){
            db.close();
            return false;
        }
        // The estado = 1 condition makes repeated calls harmless, because a row already at 0 no
        // longer matches. The id goes in as a bind argument rather than being joined into the SQL
        // text.
        db.execSQL("UPDATE lavado_capacho SET estado = 0 where id_interno = ? and estado = 1", new Object[]{id_interno});
        db.close();
        return true;
    }
    /**
     * Always returns text that starts with the JPEG data URI prefix. If the path is not a file, or
     * decoding or encoding throws, nothing is appended after the prefix.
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
