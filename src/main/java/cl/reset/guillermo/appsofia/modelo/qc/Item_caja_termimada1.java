/*
 * Holds one finished-box row as plain text values: calibre, categoria, peso, brix, firmeza, plu,
 * total and fecha_hora, plus an int id. It has no database or conversion logic, so any parsing of
 * the numeric-looking strings happens in the code that reads them.
 */
package cl.reset.guillermo.appsofia.modelo.qc;

public class Item_caja_termimada1 {

    /**
     * Package-private fields, so classes in this package can read them directly without the
     * getters.
     */
    int id;
    String calibre;
    String categoria;
    String peso;
    String brix;
    String firmeza;
    String plu;
    String total;
    String fecha_hora;

    /**
     * There is no empty constructor, so every value must be supplied at creation. Null is stored
     * as given, and nothing is checked or converted.
     */
    public Item_caja_termimada1(int id, String calibre, String categoria, String peso, String brix, String firmeza, String plu, String total, String fecha_hora) {
        this.id = id;
        this.calibre = calibre;
        this.categoria = categoria;
        this.peso = peso;
        this.brix = brix;
        this.firmeza = firmeza;
        this.plu = plu;
        this.total = total;
        this.fecha_hora = fecha_hora;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCalibre() {
        return calibre;
    }

    public void setCalibre(String calibre) {
        this.calibre = calibre;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getPeso() {
        return peso;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public String getBrix() {
        return brix;
    }

    public void setBrix(String brix) {
        this.brix = brix;
    }

    public String getFirmeza() {
        return firmeza;
    }

    public void setFirmeza(String firmeza) {
        this.firmeza = firmeza;
    }

    public String getPlu() {
        return plu;
    }

    public void setPlu(String plu) {
        this.plu = plu;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }
}
