/*
 * Holds one photo record linked to a monitoring record through id_monitoreo_estados. Json() embeds
 * the picture as a base64 JPEG data URI, built by loading the file path in img through
 * ImageLoader. Update() sets estado from 1 to 0 on the row of monitoreo_estados_fenologicos_fotos
 * whose id_foto matches the "id_foto" key, which Json() writes.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;

import app.codec.Base64Encoder;
import app.codec.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain mutable holder; its fields are package-private and also reached through the setters.
 */
public class MonitoreoEstadosFenologicosFotos {

    int id_foto;
    /**
     * Key of the parent monitoring record; it is sent under "fecha_hora", the same key the
     * parent's Json() uses for its own id.
     */
    String id_monitoreo_estados;
    int campo;
    int id_cuartel;
    String fecha;
    /**
     * A file path handed to ImageLoader, not the image data; Archivo() reads the file each time it
     * is called.
     */
    String img;
    String nombre_archivo;

    public MonitoreoEstadosFenologicosFotos() {
    }

    public MonitoreoEstadosFenologicosFotos(int id_foto, String id_monitoreo_estados, int campo, int id_cuartel, String fecha, String img, String nombre_archivo) {
        this.id_foto = id_foto;
        this.id_monitoreo_estados = id_monitoreo_estados;
        this.campo = campo;
        this.id_cuartel = id_cuartel;
        this.fecha = fecha;
        this.img = img;
        this.nombre_archivo = nombre_archivo;
    }

    public int getId_foto() {
        return id_foto;
    }

    public void setId_foto(int id_foto) {
        this.id_foto = id_foto;
    }

    public String getId_monitoreo_estados() {
        return id_monitoreo_estados;
    }

    public void setId_monitoreo_estados(String id_monitoreo_estados) {
        this.id_monitoreo_estados = id_monitoreo_estados;
    }

    public int getCampo() {
        return campo;
    }

    public void setCampo(int campo) {
        this.campo = campo;
    }

    public int getId_cuartel() {
        return id_cuartel;
    }

    public void setId_cuartel(int id_cuartel) {
        this.id_cuartel = id_cuartel;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNombre_archivo() {
        return nombre_archivo;
    }

    public void setNombre_archivo(String nombre_archivo) {
        this.nombre_archivo = nombre_archivo;
    }

    // Loads the image at img (requested at 1024x1024) and returns it as a base64 JPEG data URI
    public String Archivo(){
        try {
            Bitmap bitmapO = ImageLoader.getInstance().setPath(img).setSize(1024, 1024).load();
            String encodedString = Base64Encoder.encode(bitmapO);
            return "data:image/jpeg;base64," + encodedString;
        } catch (Exception e) {
            e.printStackTrace();
            return  "data:image/jpeg;base64,";
        }
    }

    /**
     * Calling this does image loading and encoding through Archivo(), so it is not a cheap field
     * copy. A file that cannot be read still yields an object, whose "archivo" is only the data
     * URI prefix with no payload. It returns null only on JSONException.
     */
    public JSONObject Json() {
        try {
            JSONObject json = new JSONObject();
            json.put("id_foto", id_foto);
            json.put("id_predio", campo);
            json.put("id_potrero", id_cuartel);
            json.put("fecha", fecha);
            json.put("archivo", Archivo());
            json.put("nombre_archivo", nombre_archivo);
            json.put("fecha_hora", id_monitoreo_estados);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * getString turns the int written by Json() into text, for example 7 becomes "7", which is
     * then bound as the id_foto parameter. It returns false if the key is missing or the SQL
     * throws, and true otherwise, even when no row had estado 1.
     */
    public boolean Update(JSONObject object, Context context) {
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase db = bd_sofia.getWritableDatabase();
        try {
            db.execSQL("UPDATE monitoreo_estados_fenologicos_fotos SET estado=0 where estado=1  and id_foto =?", new Object[]{object.getString("id_foto")});
        } catch (Exception e) {
            return false;
        }
        db.close();
        return true;
    }

}
