/*
 * Holds one commercial-fruit row as strings plus an int id. getTipo_proceso returns a label
 * instead of the stored code: "1" becomes "MESA" and every other value becomes "TRYPACK". The
 * other getters return their fields unchanged.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

public class Item_fruta_comercial {

    int id;
    private String tipo_proceso;
    private String hora;
    private String total_danos;
    private String fruta_buena;
    private String exp;
    private String fecha_hora;

    /**
     * Stores every value as given. tipo_proceso should not be null, because getTipo_proceso calls
     * equals on it.
     */
    public Item_fruta_comercial(int id, String tipo_proceso, String hora, String total_danos, String fruta_buena, String exp, String fecha_hora) {
        this.id = id;
        this.tipo_proceso = tipo_proceso;
        this.hora = hora;
        this.total_danos = total_danos;
        this.fruta_buena = fruta_buena;
        this.exp = exp;
        this.fecha_hora = fecha_hora;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTipo_proceso() {
        // Only the exact text "1" maps to "MESA". A value such as "2", "0" or "" falls through to
        // "TRYPACK", and a null value throws NullPointerException.
        if (tipo_proceso.equals("1")){
            return "MESA";
        }
        return "TRYPACK";
    }

    /**
     * Stores the raw code, so passing the label "MESA" back here would make getTipo_proceso return
     * "TRYPACK".
     */
    public void setTipo_proceso(String tipo_proceso) {
        this.tipo_proceso = tipo_proceso;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getTotal_danos() {
        return total_danos;
    }

    public void setTotal_danos(String total_danos) {
        this.total_danos = total_danos;
    }

    public String getFruta_buena() {
        return fruta_buena;
    }

    public void setFruta_buena(String fruta_buena) {
        this.fruta_buena = fruta_buena;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }
}
