/*
 * Holds one product line of an application order, but Json() sends only three of its values. It
 * maps codigo_producto to id_producto_bodega, id_producto_aplicacion to id_orden, and
 * cantidad_producto to cantidad_producto. Update takes such a JSONObject and sets estado 2 on
 * every Orden_Producto row whose id_producto_bodega matches, so the product code, not the order
 * id, selects the rows. The other ten fields are carried only for the getters, setters and
 * toString.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.BD_Sofia;
import cl.reset.guillermo.appsofia.controlador.general.FuncionesGenerales;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistroProducto extends FuncionesGenerales {

    private String id_producto_aplicacion;
    private String tipo_aplicacion;
    private String producto;
    private String dosis;
    private String cantidad_producto;
    private String fecha_reingreso;
    private String ingrediente_activo;
    private String dosis_ha;
    private String registro_de_aplicacion;
    private String unidad_medida;
    private String tipo_insumo;
    /**
     * copia_cantidad is stored independently of cantidad_producto; no code in this class copies
     * one into the other or keeps them in step.
     */
    private String copia_cantidad;
    private String codigo_producto;

    /**
     * All thirteen arguments are Strings in field declaration order, so a misplaced argument
     * compiles and lands in the wrong field.
     */
    public RegistroProducto(String id_producto_aplicacion, String tipo_aplicacion, String producto, String dosis, String cantidad_producto, String fecha_reingreso, String ingrediente_activo, String dosis_ha, String registro_de_aplicacion, String unidad_medida, String tipo_insumo, String copia_cantidad, String codigo_producto) {
        super();
        this.id_producto_aplicacion = id_producto_aplicacion;
        this.tipo_aplicacion = tipo_aplicacion;
        this.producto = producto;
        this.dosis = dosis;
        this.cantidad_producto = cantidad_producto;
        this.fecha_reingreso = fecha_reingreso;
        this.ingrediente_activo = ingrediente_activo;
        this.dosis_ha = dosis_ha;
        this.registro_de_aplicacion = registro_de_aplicacion;
        this.unidad_medida = unidad_medida;
        this.tipo_insumo = tipo_insumo;
        this.copia_cantidad = copia_cantidad;
        this.codigo_producto = codigo_producto;
    }

    /**
     * Leaves every field null; Json() on such an instance returns an empty object, since null
     * values are not added.
     */
    public RegistroProducto() {
    }

    /**
     * Fills exactly the three fields that Json() reads and leaves the other ten null. An instance
     * built this way serializes the same as a fully built one with equal values in those three
     * fields.
     */
    public RegistroProducto(String id_producto_aplicacion, String cantidad_producto, String codigo_producto) {
        super();
        this.id_producto_aplicacion = id_producto_aplicacion;
        this.cantidad_producto = cantidad_producto;
        this.codigo_producto = codigo_producto;
    }

    public String getId_producto_aplicacion() {
        return id_producto_aplicacion;
    }

    public void setId_producto_aplicacion(String id_producto_aplicacion) {
        this.id_producto_aplicacion = id_producto_aplicacion;
    }

    public String getTipo_aplicacion() {
        return tipo_aplicacion;
    }

    public void setTipo_aplicacion(String tipo_aplicacion) {
        this.tipo_aplicacion = tipo_aplicacion;
    }

    public String getProducto() {
        return producto;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public String getDosis() {
        return dosis;
    }

    public void setDosis(String dosis) {
        this.dosis = dosis;
    }

    public String getCantidad_producto() {
        return cantidad_producto;
    }

    public void setCantidad_producto(String cantidad_producto) {
        this.cantidad_producto = cantidad_producto;
    }

    public String getFecha_reingreso() {
        return fecha_reingreso;
    }

    public void setFecha_reingreso(String fecha_reingreso) {
        this.fecha_reingreso = fecha_reingreso;
    }

    public String getIngrediente_activo() {
        return ingrediente_activo;
    }

    public void setIngrediente_activo(String ingrediente_activo) {
        this.ingrediente_activo = ingrediente_activo;
    }

    public String getDosis_ha() {
        return dosis_ha;
    }

    public void setDosis_ha(String dosis_ha) {
        this.dosis_ha = dosis_ha;
    }

    public String getRegistro_de_aplicacion() {
        return registro_de_aplicacion;
    }

    public void setRegistro_de_aplicacion(String registro_de_aplicacion) {
        this.registro_de_aplicacion = registro_de_aplicacion;
    }

    public String getUnidad_medida() {
        return unidad_medida;
    }

    public void setUnidad_medida(String unidad_medida) {
        this.unidad_medida = unidad_medida;
    }

    public String getTipo_insumo() {
        return tipo_insumo;
    }

    public void setTipo_insumo(String tipo_insumo) {
        this.tipo_insumo = tipo_insumo;
    }

    public String getCopia_cantidad() {
        return copia_cantidad;
    }

    public void setCopia_cantidad(String copia_cantidad) {
        this.copia_cantidad = copia_cantidad;
    }

    public String getCodigo_producto() {
        return codigo_producto;
    }

    public void setCodigo_producto(String codigo_producto) {
        this.codigo_producto = codigo_producto;
    }

    /**
     * Example: codigo_producto "P7", id_producto_aplicacion "15" and cantidad_producto "3" give
     * {"id_producto_bodega":"P7","id_orden":"15","cantidad_producto":"3"}. Any of the three that
     * is null is omitted from the object.
     */
    public JSONObject Json() {
        JSONObject json = new JSONObject();
        try {
            json.put("id_producto_bodega", codigo_producto);
            json.put("id_orden", id_producto_aplicacion);
            json.put("cantidad_producto", cantidad_producto);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The statement filters on id_producto_bodega alone, so rows with that code are updated
     * whatever their id_orden. A missing id_producto_bodega key, as Json() produces when
     * codigo_producto is null, makes getString throw and the method return false.
     */
    public boolean Update(JSONObject json, Context context) {
        BD_Sofia bd_sofia = new BD_Sofia(context);
        SQLiteDatabase db = bd_sofia.getWritableDatabase();
        try {
            db.execSQL("UPDATE Orden_Producto SET estado = 2 where id_producto_bodega=?", new Object[]{json.getString("id_producto_bodega")});
            db.close();
            return true;
        } catch (Exception e) {
            // The exception is discarded without printing anything, so the false return is the
            // caller's only sign that the key was missing or the SQL failed.
            db.close();
            return false;
        }
    }

    @Override
    public String toString() {
        // Lists all thirteen fields in declaration order; a null field prints as the text null
        // inside the quotes.
        return "RegistroProducto{" +
                "id_producto_aplicacion='" + id_producto_aplicacion + '\'' +
                ", tipo_aplicacion='" + tipo_aplicacion + '\'' +
                ", producto='" + producto + '\'' +
                ", dosis='" + dosis + '\'' +
                ", cantidad_producto='" + cantidad_producto + '\'' +
                ", fecha_reingreso='" + fecha_reingreso + '\'' +
                ", ingrediente_activo='" + ingrediente_activo + '\'' +
                ", dosis_ha='" + dosis_ha + '\'' +
                ", registro_de_aplicacion='" + registro_de_aplicacion + '\'' +
                ", unidad_medida='" + unidad_medida + '\'' +
                ", tipo_insumo='" + tipo_insumo + '\'' +
                ", copia_cantidad='" + copia_cantidad + '\'' +
                ", codigo_producto='" + codigo_producto + '\'' +
                '}';
    }

}
