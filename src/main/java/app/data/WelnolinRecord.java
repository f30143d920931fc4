/*
 * Holds nombre, apellido and rut together with numero, the idDetalle and idWelnolin strings,
 * nWelnolin and a visible int, read and written through plain getters and setters.
 */
package app.data;

/**
 * No explicit constructor. A new instance has null strings, numero, nWelnolin and visible at 0,
 * and estado false until setters run.
 */
public class WelnolinRecord {
    String nombre;
    String apellido;
    String rut;
    int numero;
    String idDetalle;
    String idWelnolin;
    boolean estado;
    /**
     * An int rather than a boolean, so callers compare it against numeric values. The explicit 0
     * equals the Java default.
     */
    int visible = 0;
    int nWelnolin;
    public String getApellido() {
        return apellido;
    }
    public String getIdDetalle() {
        return idDetalle;
    }
    public String getIdWelnolin() {
        return idWelnolin;
    }
    public int getNWelnolin() {
        return nWelnolin;
    }
    public String getNombre() {
        return nombre;
    }
    public int getNumero() {
        return numero;
    }
    public String getRut() {
        return rut;
    }
    public int getVisible() {
        return visible;
    }
    public void setApellido(String apellido) {
        this.apellido = apellido;
    }
    public void setIdWelnolin(String idWelnolin) {
        this.idWelnolin = idWelnolin;
    }
    public void setIdDetalle(String idDetalle) {
        this.idDetalle = idDetalle;
    }
    public void setNWelnolin(int nWelnolin) {
        this.nWelnolin = nWelnolin;
    }
    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
    public void setNumero(int numero) {
        this.numero = numero;
    }
    public void setRut(String rut) {
        this.rut = rut;
    }
    public void setVisible(int visible) {
        this.visible = visible;
    }
    /**
     * Includes all nine fields, with underscore labels such as id_welnolin and n_welnolin under
     * the type label dato_welnolin.
     */
    @Override
    public String toString() {
        return "dato_welnolin{" +
                "nombre='" + nombre + '\'' +
                ", apellido='" + apellido + '\'' +
                ", Rut='" + rut + '\'' +
                ", numero=" + numero +
                ", id_detalle='" + idDetalle + '\'' +
                ", id_welnolin='" + idWelnolin + '\'' +
                ", estado=" + estado +
                ", visible=" + visible +
                ", n_welnolin=" + nWelnolin +
                '}';
    }
}
