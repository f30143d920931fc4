/*
 * Describes one photo slot: a number, a file path, an observation, a timestamp, a sync value and a
 * position. estado is a separate flag that starts false. The seven-argument constructor fills the
 * stored-photo fields, while the four-argument one sets only number, path, observation and estado.
 * getInstance, listaFotos and listaFotos2 each build fresh empty slots, so callers can fill them
 * without affecting other lists.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

import java.util.ArrayList;
import java.util.List;

public class Item_foto {

    /**
     * Only the four-argument constructor and setEstado change this flag. The seven-argument
     * constructor leaves it false.
     */
    private boolean estado = false;
    private int n_foto;
    private String ruta;
    private String obser;
    private String fecha_hora;
    private int sincr;
    private double longitud;
    private double latitud;

    public Item_foto() {
    }

    /**
     * Leaves estado false. Every slot built by listaFotos and listaFotos2 goes through this
     * constructor with empty strings and zeros.
     */
    public Item_foto(int n_foto, String ruta, String obser, String fecha_hora, int sincr, double longitud, double latitud) {
        this.n_foto = n_foto;
        this.ruta = ruta;
        this.obser = obser;
        this.fecha_hora = fecha_hora;
        this.sincr = sincr;
        this.longitud = longitud;
        this.latitud = latitud;
    }

    /**
     * fecha_hora stays null, and sincr, longitud and latitud stay 0, because this constructor does
     * not set them.
     */
    public Item_foto(int n_foto, String ruta, String obser, boolean estado) {
        this.n_foto = n_foto;
        this.ruta = ruta;
        this.obser = obser;
        this.estado = estado;
    }

    /**
     * Returns a new slot each call, never a shared instance: n_foto 1, empty ruta and obser,
     * estado false and fecha_hora null.
     */
    public static Item_foto getInstance() {
        return new Item_foto(1, "", "", false);
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public boolean isEstado() {
        return estado;
    }

    public void setEstado(boolean estado) {
        this.estado = estado;
    }

    public int getN_foto() {
        return n_foto;
    }

    public void setN_foto(int n_foto) {
        this.n_foto = n_foto;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getObser() {
        return obser;
    }

    public void setObser(String obser) {
        this.obser = obser;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public int getSincr() {
        return sincr;
    }

    public void setSincr(int sincr) {
        this.sincr = sincr;
    }

    /**
     * Builds five empty slots numbered 1 to 5, each with empty ruta, obser and fecha_hora, sincr 0
     * and coordinates 0,0.
     */
    public List<Item_foto> listaFotos() {
        List<Item_foto> itemFotos = new ArrayList<>();
        itemFotos.add(new Item_foto(1, "", "", "", 0, 0, 0));
        itemFotos.add(new Item_foto(2, "", "", "", 0, 0, 0));
        itemFotos.add(new Item_foto(3, "", "", "", 0, 0, 0));
        itemFotos.add(new Item_foto(4, "", "", "", 0, 0, 0));
        itemFotos.add(new Item_foto(5, "", "", "", 0, 0, 0));
        return itemFotos;
    }

    /**
     * Same as listaFotos but with three slots, numbered 1 to 3.
     */
    public List<Item_foto> listaFotos2() {
        List<Item_foto> itemFotos = new ArrayList<>();
        itemFotos.add(new Item_foto(1, "", "", "", 0, 0, 0));
        itemFotos.add(new Item_foto(2, "", "", "", 0, 0, 0));
        itemFotos.add(new Item_foto(3, "", "", "", 0, 0, 0));
        return itemFotos;
    }

}
