/*
 * Holds one producer's entry: reception number, producer code and name, dates, species and
 * variety, and optionally sample type, bins, guide, state and upload flag. It has only three
 * constructors and plain getters and setters, so every value is exactly what a caller put in, and
 * nothing is checked or derived.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

public class Item_productor {
    int recepcion_cliente;
    String cod_productor;
    String nombre_productor;
    int tipo_muestra;
    String bins;
    String guia;
    String fecha;
    /**
     * These three strings sit on one line. fecha_hora is kept apart from fecha, and neither is
     * parsed, so their format is whatever the caller passes.
     */
    String variedad,especie,fecha_hora;
    /**
     * estado and subido are set only by the twelve-argument constructor or by their setters. The
     * other constructors leave both at 0.
     */
    int estado;
    int subido;

    /**
     * Fills only the seven common fields. tipo_muestra stays 0, and bins and guia stay null until
     * they are set.
     */
    public Item_productor(int recepcion_cliente, String cod_productor, String nombre_productor, String fecha, String variedad, String especie, String fecha_hora) {
        this.recepcion_cliente = recepcion_cliente;
        this.cod_productor = cod_productor;
        this.nombre_productor = nombre_productor;
        this.fecha = fecha;
        this.variedad = variedad;
        this.especie = especie;
        this.fecha_hora = fecha_hora;
    }
    /**
     * Sets every field. The trailing arguments come in the order tipo_muestra, guia, bins, estado,
     * subido, with guia before bins.
     */
    public Item_productor(int recepcion_cliente, String cod_productor, String nombre_productor, String fecha, String variedad, String especie, String fecha_hora,int tipo_muestra, String guia, String bins,int estado,int subido) {
        this.recepcion_cliente = recepcion_cliente;
        this.cod_productor = cod_productor;
        this.nombre_productor = nombre_productor;
        this.fecha = fecha;
        this.variedad = variedad;
        this.especie = especie;
        this.fecha_hora = fecha_hora;
        this.tipo_muestra=tipo_muestra;
        this.bins=bins;
        this.guia=guia;
        this.estado=estado;
        this.subido=subido;
    }
    /**
     * Works like the full constructor without estado and subido, but here bins comes before guia.
     * Callers moving between the two overloads must swap those two strings, and because both are
     * String the compiler will not catch a swap.
     */
    public Item_productor(int recepcion_cliente, String cod_productor, String nombre_productor, String fecha, String variedad, String especie, String fecha_hora,int tipo_muestra, String bins, String guia) {
        this.recepcion_cliente = recepcion_cliente;
        this.cod_productor = cod_productor;
        this.nombre_productor = nombre_productor;
        this.fecha = fecha;
        this.variedad = variedad;
        this.especie = especie;
        this.fecha_hora = fecha_hora;
        this.tipo_muestra=tipo_muestra;
        this.bins=bins;
        this.guia=guia;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getSubido() {
        return subido;
    }

    public void setSubido(int subido) {
        this.subido = subido;
    }

    public int getTipo_muestra() {
        return tipo_muestra;
    }

    public void setTipo_muestra(int tipo_muestra) {
        this.tipo_muestra = tipo_muestra;
    }

    public String getCod_productor() {
        return cod_productor;
    }

    public void setCod_productor(String cod_productor) {
        this.cod_productor = cod_productor;
    }

    public String getNombre_productor() {
        return nombre_productor;
    }

    public void setNombre_productor(String nombre_productor) {
        this.nombre_productor = nombre_productor;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getVariedad() {
        return variedad;
    }

    public void setVariedad(String variedad) {
        this.variedad = variedad;
    }

    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public int getRecepcion_cliente() {
        return recepcion_cliente;
    }

    public void setRecepcion_cliente(int recepcion_cliente) {
        this.recepcion_cliente = recepcion_cliente;
    }

    public String getBins() {
        return bins;
    }

    public void setBins(String bins) {
        this.bins = bins;
    }

    public String getGuia() {
        return guia;
    }

    public void setGuia(String guia) {
        this.guia = guia;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }
}
