/*
 * Holds one cuartel row. The identity, cultivo, variedad and pValor values come only from a
 * constructor, since they have no setters. The opcion, activo, detalle and posicion fields start
 * false, null or 0 and change only through their setters.
 */
package app.data;

public class Cuartel {
    boolean opcion = false;
    boolean activo = false;
    int posicion;
    String detalle;
    String idCuartel;
    String nombreCuartel;
    String cultivo;
    String variedad;
    /**
     * A boxed Double, so it stays null unless the five-argument constructor supplies a value. A
     * caller unboxing getPValor() into a double gets a NullPointerException in that case.
     */
    Double pValor;

    public String getCultivo() {
        return cultivo;
    }
    public String getDetalle() {
        return detalle;
    }
    public String getIdCuartel() {
        return idCuartel;
    }
    public String getNombreCuartel() {
        return nombreCuartel;
    }
    public Double getPValor() {
        return pValor;
    }
    public String getVariedad() {
        return variedad;
    }
    public boolean isActivo() {
        return activo;
    }
    public boolean isOpcion() {
        return opcion;
    }
    public void setActivo(boolean activo) {
        this.activo = activo;
    }
    public void setOpcion(boolean opcion) {
        this.opcion = opcion;
    }
    public void setDetalle(String detalle) {
        this.detalle = detalle;
    }
    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }
    /**
     * Leaves out detalle, activo and posicion, so two instances that differ only in those fields
     * print the same text.
     */
    @Override
    public String toString() {
        return "Cuartel{" +
                "id_cuartel='" + idCuartel + '\'' +
                ", nombre_cuartel='" + nombreCuartel + '\'' +
                ", cultivo='" + cultivo + '\'' +
                ", variedad='" + variedad + '\'' +
                ", opc=" + opcion +
                ", p_valor=" + pValor +
                '}';
    }
    /**
     * Leaves every string and pValor null. No setter exists for them, so only same-package code
     * writing the fields directly can fill them afterward.
     */
    public Cuartel() {}
    // Constructor
    public Cuartel(String idCuartel, String nombreCuartel, String cultivo) {
        this.idCuartel = idCuartel;
        this.nombreCuartel = nombreCuartel;
        this.cultivo = cultivo;
    }
    public Cuartel(String idCuartel, String nombreCuartel, String cultivo, String variedad) {
        this.idCuartel = idCuartel;
        this.nombreCuartel = nombreCuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
    }
    public Cuartel(String idCuartel, String nombreCuartel, String cultivo, String variedad, Double pValor) {
        this.idCuartel = idCuartel;
        this.nombreCuartel = nombreCuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.pValor = pValor;
    }
}
