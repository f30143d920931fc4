/*
 * Carries one record of the ingreso_animales table with a reviewer signature and up to three
 * photos, and serialises it for sending. Json(Context) puts the plain fields, sends the signature
 * and each photo as a bare file name, and adds the images as base64 JPEG data URIs: the signature
 * at full size under archivo, and each photo that exists as a file after shrinking it to a
 * temporary copy, under archivo2 to archivo4. update() reads id_interno back from such an object
 * and sets that row's estado from 1 to 0, opening and closing its own database connection through
 * BD_Sofia.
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

public class ItemIngresoAnimale {
    int id_interno;
    int id_predio;
    String usuario;
    String sitio;
    String codigo;
    String area;
    String obs;
    String revisor;
    /**
     * Path to the signature image; Json() splits it on "/" and encodes the file at full size, so
     * it must be non-null.
     */
    String firma_revisor;
    String supervisor;
    String fecha;
    String fecha_creacion;
    String fundo;
    int estado;
    String fecha_hora;
    /**
     * Paths to the photos; Json() calls new File() and split on each of the three, so all must be
     * non-null even when no photo was taken.
     */
    String foto1;
    String foto2;
    String foto3;
    /**
     * Set only by the ten-argument constructor and not included in Json().
     */
    String nombreSitio;

    public ItemIngresoAnimale(int id_interno, int id_predio, String usuario, String sitio, String codigo, String area, String obs, String revisor, String firma_revisor, String supervisor, String fecha, String fecha_creacion, String fundo, int estado, String fecha_hora, String foto1, String foto2, String foto3) {
        this.id_interno = id_interno;
        this.id_predio = id_predio;
        this.usuario = usuario;
        this.sitio = sitio;
        this.codigo = codigo;
        this.area = area;
        this.obs = obs;
        this.revisor = revisor;
        this.firma_revisor = firma_revisor;
        this.supervisor = supervisor;
        this.fecha = fecha;
        this.fecha_creacion = fecha_creacion;
        this.fundo = fundo;
        this.estado = estado;
        this.fecha_hora = fecha_hora;
        this.foto1 = foto1;
        this.foto2 = foto2;
        this.foto3 = foto3;
    }

    /**
     * Leaves usuario, id_predio, obs, firma_revisor, fecha_creacion, fundo and the three photo
     * paths at null or 0, so Json() needs firma_revisor and foto1 to foto3 set first.
     */
    public ItemIngresoAnimale(int id_interno, String sitio, String nombreSitio, String codigo, String area, String revisor, String supervisor, String fecha, int estado, String fecha_hora) {
        this.id_interno = id_interno;
        this.sitio = sitio;
        this.nombreSitio = nombreSitio;
        this.codigo = codigo;
        this.area = area;
        this.revisor = revisor;
        this.supervisor = supervisor;
        this.fecha = fecha;
        this.estado = estado;
        this.fecha_hora = fecha_hora;
    }

    public ItemIngresoAnimale() {
    }

    public String getNombreSitio() {
        return nombreSitio;
    }

    public void setNombreSitio(String nombreSitio) {
        this.nombreSitio = nombreSitio;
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

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getRevisor() {
        return revisor;
    }

    public void setRevisor(String revisor) {
        this.revisor = revisor;
    }

    public String getFirma_revisor() {
        return firma_revisor;
    }

    public void setFirma_revisor(String firma_revisor) {
        this.firma_revisor = firma_revisor;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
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
     * context is used only to build each Compressor. Keys archivo2 to archivo4 appear only for
     * photos that exist as files, while foto1 to foto3 are always put; any JSONException makes the
     * whole result null.
     */
    public JSONObject Json(Context context){

        JSONObject obj = new JSONObject();
        try {
            obj.put("id_interno", id_interno);
            obj.put("id_predio", id_predio);
            obj.put("usuario", usuario);
            obj.put("sitio", sitio);
            obj.put("codigo", codigo);
            obj.put("area", area);
            obj.put("obs", obs);
            obj.put("revisor", revisor);
            String[] parts  = firma_revisor.split("/");
            String fno  = parts.length > 0 ? parts[parts.length - 1] : firma_revisor;
            obj.put("firma_revisor", fno);
            obj.put("supervisor", supervisor);
            obj.put("fecha", fecha);
            obj.put("fecha_creacion", fecha_creacion);
            obj.put("fundo", fundo);
            obj.put("estado", estado);
            obj.put("fecha_hora", fecha_hora);
            // The signature is encoded from its original file with no compression, unlike the
            // photos below.
            obj.put("archivo",Archivo(firma_revisor));


            // Each photo has its own try, so an IOException on one is printed and the loop goes on
            // to the next photo with that archivo key left out.
            try {
                File file = new File(foto1);
                if (file.isFile()) {
                    // Writes a JPEG copy, limited to 640 by 480 pixels at quality 75, into the
                    // public Pictures directory; the source photo file is not changed.
                    File compressedImageFile = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto1));
                    // Encoding must come before the delete on the next line, because Archivo()
                    // reads the compressed copy from disk.
                    obj.put("archivo2",Archivo(compressedImageFile.getPath()));
                    // Removes the temporary copy so only the encoded string keeps the compressed
                    // image.
                    compressedImageFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                File file = new File(foto2);
                if (file.isFile()) {
                    File compressedImageFile = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto2));
                    obj.put("archivo3",Archivo(compressedImageFile.getPath()));
                    compressedImageFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                File file = new File(foto3);
                if (file.isFile()) {
                    File compressedImageFile = new Compressor(context)
                            .setMaxWidth(640)
                            .setMaxHeight(480)
                            .setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(new File(foto3));
                    obj.put("archivo4",Archivo(compressedImageFile.getPath()));
                    compressedImageFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Sends only the file name, as for firma_revisor: "/x/y/foto_1.jpg" becomes
            // "foto_1.jpg", a path with no "/" stays whole, and a lone "/" falls back to "/"
            // because its split is empty.
            String[] parts1  = foto1.split("/");
            String nj1  = parts1.length > 0 ? parts1[parts1.length - 1] : foto1;
            obj.put("foto1",nj1);

            String[] parts2  = foto2.split("/");
            String nj2  = parts2.length > 0 ? parts2[parts2.length - 1] : foto2;
            obj.put("foto2",nj2);

            String[] parts3  = foto3.split("/");
            String nj3  = parts3.length > 0 ? parts3[parts3.length - 1] : foto3;
            obj.put("foto3",nj3);

            return  obj;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Ignores this object's fields and reads only obje's id_interno, the key Json() writes;
     * returns false when the key can't be read, and true otherwise even if no row matched.
     */
    public boolean update(JSONObject obje,Context context){
        BD_Sofia BD = new BD_Sofia(context);
        SQLiteDatabase db = BD.getWritableDatabase();
        String codigo;
        try {
            codigo = obje.getString("id_interno");
        }catch (Exception e){
            return false;
        }
        // Only rows still at estado 1 change, so calling again for the same id does nothing.
        db.execSQL("UPDATE ingreso_animales SET estado = 0 where id_interno = ? and estado = 1", new Object[]{codigo});
        db.close();
        return true;
    }

    // Returns the image at the given path as a JPEG data URI, or an empty data URI if it is not a file
    private String Archivo(String ruta){
        // Starts as the bare prefix, which is also the result for a path that is not a regular
        // file or when reading fails.
        String bs = "data:image/jpeg;base64," ;
        try {
            File file = new File(ruta);
            if (file.isFile())
                bs = "data:image/jpeg;base64,"+ Base64Encoder.encode(BitmapFactory.decodeFile(ruta));
        } catch (Exception e) {
            e.printStackTrace();
            bs = "data:image/jpeg;base64," ;
        }
        return bs;
    }
}
