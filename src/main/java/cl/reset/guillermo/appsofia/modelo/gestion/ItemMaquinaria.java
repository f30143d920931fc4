/*
 * Plain holder for one machinery or vehicle entry, with getters and setters and no other
 * behaviour. Every value except Gps is kept as a String, so any parsing of dates, times or ids
 * happens in the code that reads it. The single constructor sets all eleven fields, and there is
 * no no-argument form.
 */
package cl.reset.guillermo.appsofia.modelo.gestion;

public class ItemMaquinaria {
    private String id_maquina_vehiculo;
    private String faena;
    private String fecha_hora;
    /**
     * fecha and hora are held separately from fecha_hora, and nothing here keeps the three
     * consistent.
     */
    private String fecha;
    private String hora;
    private String cuartel;
    /**
     * The field name is capitalised, so the constructor and setter assign it without this.; their
     * parameter maquinaria differs only in case.
     */
    private String Maquinaria;
    private String estado;
    /**
     * The only numeric field, and any int is accepted without checks.
     */
    private int Gps;
    private String operador;
    private String ayudante;

    public ItemMaquinaria(String id_maquina_vehiculo, String faena, String fecha_hora, String fecha, String hora, String cuartel, String maquinaria, String estado, int gps, String operador, String ayudante) {
        this.id_maquina_vehiculo = id_maquina_vehiculo;
        this.faena = faena;
        this.fecha_hora = fecha_hora;
        this.fecha = fecha;
        this.hora = hora;
        this.cuartel = cuartel;
        Maquinaria = maquinaria;
        this.estado = estado;
        Gps = gps;
        this.operador = operador;
        this.ayudante = ayudante;
    }

    public String getId_maquina_vehiculo() {
        return id_maquina_vehiculo;
    }

    public void setId_maquina_vehiculo(String id_maquina_vehiculo) {
        this.id_maquina_vehiculo = id_maquina_vehiculo;
    }

    public int getGps() {
        return Gps;
    }

    public void setGps(int gps) {
        Gps = gps;
    }

    public String getFaena() {
        return faena;
    }

    public void setFaena(String faena) {
        this.faena = faena;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getCuartel() {
        return cuartel;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public String getMaquinaria() {
        return Maquinaria;
    }

    public void setMaquinaria(String maquinaria) {
        Maquinaria = maquinaria;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getOperador() {
        return operador;
    }

    public void setOperador(String operador) {
        this.operador = operador;
    }

    public String getAyudante() {
        return ayudante;
    }

    public void setAyudante(String ayudante) {
        this.ayudante = ayudante;
    }
}
