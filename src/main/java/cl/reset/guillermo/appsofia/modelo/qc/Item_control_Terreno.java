/*
 * Holds one field-control record, with every value except id stored as a String. Most getters
 * return what was set. getEstado instead turns the stored code into a label, so after
 * setEstado("1") a call to getEstado returns "Aprobado" rather than "1".
 */
package cl.reset.guillermo.appsofia.modelo.qc;

public class Item_control_Terreno {

        /**
         * Package-private fields, so other classes in this package can read the raw estado code
         * directly instead of the label from getEstado.
         */
        int id;
       String  tipo_muestra;
       String hora;
       String rut;
       String obser;
       String estado;
       String total_danos;
       String fruta_buena;
       String exp;
       String fecha_hora;

    /**
     * Every value is stored exactly as given. estado should not be null, because getEstado calls
     * equals on it.
     */
    public Item_control_Terreno(int id, String tipo_muestra, String hora, String rut, String obser, String estado, String total_danos, String fruta_buena, String exp, String fecha_hora) {
        this.id = id;
        this.tipo_muestra = tipo_muestra;
        this.hora = hora;
        this.rut = rut;
        this.obser = obser;
        this.estado = estado;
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

    public String getTipo_muestra() {
        return tipo_muestra;
    }

    public void setTipo_muestra(String tipo_muestra) {
        this.tipo_muestra = tipo_muestra;
    }

    public String getRut() {
        return rut;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public String getObser() {
        return obser;
    }

    public void setObser(String obser) {
        this.obser = obser;
    }

    public String getEstado() {
        // Only the exact text "1" counts as approved. Any other code, such as "0", "2" or " 1",
        // gives "Rechazado", and a null estado throws NullPointerException.
        if (estado.equals("1")){
            return "Aprobado";
        }
        return "Rechazado";
    }

    /**
     * Stores the raw code, not the label, so passing "Aprobado" back here would make getEstado
     * return "Rechazado".
     */
    public void setEstado(String estado) {
        this.estado = estado;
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
