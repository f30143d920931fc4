/*
 * Holds one cuartel row in memory: its id, name, cultivo and variedad as strings, an optional
 * Double p_valor, and two flags, opc and listo, that start false. The three argument constructors
 * fill progressively more fields and leave the rest null. Everything else is plain getters and
 * setters, plus a toString.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

public class Cuartel {
    String id_cuartel;
    String nombre_cuartel;
    String cultivo;
    String variedad;
    /**
     * No constructor sets opc or listo; only setOpc and setListo change them from false.
     */
    boolean opc = false;
    boolean listo = false;
    /**
     * A boxed Double, null unless the five-argument constructor or setP_valor sets it; unboxing it
     * to double while null throws NullPointerException.
     */
    Double p_valor;

    public Cuartel() {
    }

    public Cuartel(String id_cuartel, String nombre_cuartel, String cultivo) {
        this.id_cuartel = id_cuartel;
        this.nombre_cuartel = nombre_cuartel;
        this.cultivo = cultivo;
    }

    public Cuartel(String id_cuartel, String nombre_cuartel, String cultivo, String variedad) {
        this.id_cuartel = id_cuartel;
        this.nombre_cuartel = nombre_cuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
    }

    public Cuartel(String id_cuartel, String nombre_cuartel, String cultivo, String variedad, Double p_valor) {
        this.id_cuartel = id_cuartel;
        this.nombre_cuartel = nombre_cuartel;
        this.cultivo = cultivo;
        this.variedad = variedad;
        this.p_valor = p_valor;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public String getId_cuartel() {
        return id_cuartel;
    }

    public void setId_cuartel(String id_cuartel) {
        this.id_cuartel = id_cuartel;
    }

    public String getNombre_cuartel() {
        return nombre_cuartel;
    }

    public void setNombre_cuartel(String nombre_cuartel) {
        this.nombre_cuartel = nombre_cuartel;
    }

    public String getCultivo() {
        return cultivo;
    }

    public void setCultivo(String cultivo) {
        this.cultivo = cultivo;
    }

    public boolean isOpc() {
        return opc;
    }

    public void setOpc(boolean opc) {
        this.opc = opc;
    }

    public Double getP_valor() {
        return p_valor;
    }

    public boolean isListo() {
        return listo;
    }

    public void setListo(boolean listo) {
        this.listo = listo;
    }

    public void setP_valor(Double p_valor) {
        this.p_valor = p_valor;
    }

    @Override
    public String toString() {
        return "Cuartel{" +
                "id_cuartel='" + id_cuartel + '\'' +
                ", nombre_cuartel='" + nombre_cuartel + '\'' +
                ", cultivo='" + cultivo + '\'' +
                ", variedad='" + variedad + '\'' +
                ", opc=" + opc +
                ", p_valor=" + p_valor +
                '}';
    }
}
