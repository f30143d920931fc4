/*
 * Holds one weather reading as a mutable bean: time and date text, temperature, humidity, wind
 * speed and direction, precipitation, solar radiation, pressure and an integer condition code. It
 * is filled through one of the constructors or through the setters, and no value is checked for
 * range or units. foto turns the condition code into an ItemEstado that pairs a drawable from the
 * app resources with a Spanish label, so a caller needs a Context to display an item.
 */
package cl.reset.guillermo.appsofia.modelo.vilab;

import android.content.Context;

import cl.reset.guillermo.appsofia.R;

public class ItemClima {

    /**
     * No constructor sets this field, so it stays null unless setHora is called.
     */
    private String hora;
    private double temperatura;
    private double humedad;
    private double velocidadViento;
    private double direccionViento;
    private double precipitaciones;
    private double radiacionSolar;
    private String fecha;
    /**
     * Condition code read by foto. It stays 0 unless the nine-argument constructor or setEstado
     * supplies it, and 0 is shown as Despejado.
     */
    private int estado;
    /**
     * The name contains a non-ASCII letter, so the sources must be compiled with an encoding that
     * keeps it, such as UTF-8, or the getter and setter names will not match.
     */
    private double p_atmosférica;

    /**
     * Leaves both strings null and every number 0, so callers can fill the item with setters.
     */
    public ItemClima() {
    }

    /**
     * The arguments start with fecha and then temperature, not the time; hora is not among them
     * and stays null.
     */
    public ItemClima(String fecha,double temperatura, double humedad, double velocidadViento, double direccionViento, double precipitaciones, double radiacionSolar, int estado, double p_atmosférica) {
        this.temperatura = temperatura;
        this.humedad = humedad;
        this.velocidadViento = velocidadViento;
        this.direccionViento = direccionViento;
        this.precipitaciones = precipitaciones;
        this.radiacionSolar = radiacionSolar;
        this.estado = estado;
        this.fecha = fecha;
        this.p_atmosférica = p_atmosférica;
    }

    /**
     * Leaves estado at 0 and p_atmosférica at 0.0. Calling foto on an item built here therefore
     * returns the Despejado icon and label.
     */
    public ItemClima(String fecha,double temperatura, double humedad, double velocidadViento, double direccionViento, double precipitaciones, double radiacionSolar) {
        this.temperatura = temperatura;
        this.humedad = humedad;
        this.velocidadViento = velocidadViento;
        this.direccionViento = direccionViento;
        this.precipitaciones = precipitaciones;
        this.radiacionSolar = radiacionSolar;
        this.fecha = fecha;
    }

    public double getP_atmosférica() {
        return p_atmosférica;
    }

    public void setP_atmosférica(double p_atmosférica) {
        this.p_atmosférica = p_atmosférica;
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

    public double getTemperatura() {
        return temperatura;
    }

    public void setTemperatura(double temperatura) {
        this.temperatura = temperatura;
    }

    public double getHumedad() {
        return humedad;
    }

    public void setHumedad(double humedad) {
        this.humedad = humedad;
    }

    public double getVelocidadViento() {
        return velocidadViento;
    }

    public void setVelocidadViento(double velocidadViento) {
        this.velocidadViento = velocidadViento;
    }

    public double getDireccionViento() {
        return direccionViento;
    }

    public void setDireccionViento(double direccionViento) {
        this.direccionViento = direccionViento;
    }

    public double getPrecipitaciones() {
        return precipitaciones;
    }

    public void setPrecipitaciones(double precipitaciones) {
        this.precipitaciones = precipitaciones;
    }

    public double getRadiacionSolar() {
        return radiacionSolar;
    }

    public void setRadiacionSolar(double radiacionSolar) {
        this.radiacionSolar = radiacionSolar;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    /**
     * Switches on estado and builds a new ItemEstado on every call, loading the drawable from
     * resources each time; nothing is cached. Several codes share one icon: for example 9, 19, 21
     * and 24 all use nevada, and 10 and 12 both use posibilidad_de_lluvia.
     */
    public ItemEstado foto(Context context){
        switch (estado){
            case 1:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.despejado),"Despejado");//Despejado
            case 2:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.parcialmente_nublado),"Parcialmente nublado");//Parcialmente nublado
            case 3:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.mayormente_nublado),"Mayormente nublado");//Mayormente nublado
            case 4:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.nublado),"Nublado");//Nublado
            case 5:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.brumoso),"Brumoso");//Brumoso
            case 6:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.mayormente_brumoso),"Mayormente brumoso");//Mayormente brumoso
            case 7:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.parcialmente_nublado),"Muy caliente");//Muy caliente
            case 8:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.parcialmente_nublado),"Muy frío");//Muy frio
            case 9:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.nevada),"Ventisca nevada");//Ventisca nevada
            case 10:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.posibilidad_de_lluvia),"Posibilidad de chubasco");//Posibilidad de chubasco
            case 11:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.lluvia),"Chubasco");//Chubasco
            case 12:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.posibilidad_de_lluvia),"Posibilidad de lluvia");//Posibilidad de lluvia
            case 13:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.lluvia),"Lluvia");//Lluvia
            case 14:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.posibilidad_tormenta_electrica),"Posibilidad de tormenta eléctrica");//Posibilidad de tormenta eléctrica
            case 15:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.tormenta_electrica),"Tormenta eléctrica");//Tormenta electrica
            case 16:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.granizo),"Rafagas");//Rafagas
            case 18:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.posibilidad_aguanieve),"Posibilidad de aguanieve");//Posibilidad de aguanieve
            case 19:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.nevada),"Aguanieve");//Aguanieve
            case 20:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.posibilidad_aguanieve),"Posibilidad de nevada");//Posibilidad de nevada
            case 21:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.nevada),"Nevada");//Nevada
            case 22:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.posibilidad_granizo),"Posibilidad de granizo");//Posibilidad de granizo
            case 23:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.granizo),"Granizo");//Granizo
            case 24:
                return new ItemEstado(context.getResources().getDrawable(R.drawable.nevada),"Tormenta de nieve");//Tormenta de nieve
        }
        // Any code without a case falls through to here and gets the same result as code 1. That
        // covers 0 from the seven-argument constructor, 17, negatives, and 25 or higher.
        return new ItemEstado(context.getResources().getDrawable(R.drawable.despejado),"Despejado");//Despejado
    }

}
