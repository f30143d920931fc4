/*
 * Holds one product line of a recommendation: treatment and product data, dose, coverage, unit,
 * codes and dates, all as strings, plus an integer product id and state and two double quantities.
 * Objects are filled by one of three constructors or field by field through the setters. No method
 * validates or converts values, so numeric-looking fields such as dosis or dias_carencia stay as
 * text for callers to parse. The constructors fill different subsets of the fields, so which
 * getters return null depends on how the object was built.
 */
package cl.reset.guillermo.appsofia.modelo.asesor;

public class  Item_recomendacion {

    private String recomendacion;
    private String tratamiento;
    private String producto;
    private String ing_activo;
    private String objetivo;
    private String dosis;
    private String dosis_ha;
    private String moja_ha;
    private String estado_cultivo;
    private String especifico;
    private String unidad;
    private String codigo_sag;
    private String codigo_recomendacion;
    private String codigo_tratamiento;
    private String codigo_unidad;
    private String fecha_hora;
    private String fecha_ejecucion;
    private String dias_carencia;
    private String hr_reingreso;
    /**
     * Set only by the ten-argument constructor or the setters. Otherwise both default to 0, which
     * callers cannot tell apart from a real id or state of 0.
     */
    private int id_producto;
    private int estado;

    /**
     * Leaves every String field null and every number at zero, so the fields must then be filled
     * through setters.
     */
    public Item_recomendacion(){

    }

    /**
     * Fills every String field but leaves id_producto, estado, Cantidad and TotalCantidad at zero.
     */
    public Item_recomendacion(String recomendacion, String tratamiento, String producto, String ing_activo, String objetivo, String dosis, String dosis_ha, String moja_ha, String estado_cultivo, String especifico, String unidad, String codigo_sag, String codigo_recomendacion, String codigo_tratamiento, String codigo_unidad, String fecha_hora, String fecha_ejecucion, String dias_carencia, String hr_reingreso) {
        this.recomendacion = recomendacion;
        this.tratamiento = tratamiento;
        this.producto = producto;
        this.ing_activo = ing_activo;
        this.objetivo = objetivo;
        this.dosis = dosis;
        this.dosis_ha = dosis_ha;
        this.moja_ha = moja_ha;
        this.estado_cultivo = estado_cultivo;
        this.especifico = especifico;
        this.unidad = unidad;
        this.codigo_sag = codigo_sag;
        this.codigo_recomendacion = codigo_recomendacion;
        this.codigo_tratamiento = codigo_tratamiento;
        this.codigo_unidad = codigo_unidad;
        this.fecha_hora = fecha_hora;
        this.fecha_ejecucion = fecha_ejecucion;
        this.dias_carencia = dias_carencia;
        this.hr_reingreso = hr_reingreso;
    }

    /**
     * No constructor sets these fields. They start at 0.0 and change only through their setters.
     * Setting one never updates the other, so any total must be computed and stored by the caller.
     */
    private double Cantidad;
    private double TotalCantidad;

    /**
     * The parameter order differs from the nineteen-argument constructor: fecha_ejecucion comes
     * before fecha_hora here, and both are Strings, so swapping them still compiles.
     * Recomendacion, tratamiento, objetivo, estado_cultivo, especifico, codigo_sag, the other
     * codes, dias_carencia and hr_reingreso stay null.
     */
    public Item_recomendacion(int id_producto, String producto, String ing_activo,
                              String dosis, String dosis_ha, String moja_ha,
                              String unidad, String fecha_ejecucion,
                              String fecha_hora, int estado) {


        this.producto = producto;
        this.ing_activo = ing_activo;

        this.dosis = dosis;
        this.dosis_ha = dosis_ha;
        this.moja_ha = moja_ha;
        this.unidad = unidad;
        this.fecha_hora =fecha_hora;
        this.fecha_ejecucion = fecha_ejecucion;
        this.id_producto = id_producto;
        this.estado = estado;
    }

    /**
     * Returns only the stored value. It is not derived from Cantidad or from any other field.
     */
    public double getTotalCantidad() {
        return TotalCantidad;
    }

    public void setTotalCantidad(double totalCantidad) {
        TotalCantidad = totalCantidad;
    }

    public String getFecha_hora() {
        return fecha_hora;
    }

    public void setFecha_hora(String fecha_hora) {
        this.fecha_hora = fecha_hora;
    }

    public String getCodigo_sag() {
        return codigo_sag;
    }

    public void setCodigo_sag(String codigo_sag) {
        this.codigo_sag = codigo_sag;
    }

    public String getRecomendacion() {
        return recomendacion;
    }

    public void setRecomendacion(String recomendacion) {
        this.recomendacion = recomendacion;
    }

    public String getTratamiento() {
        return tratamiento;
    }

    public void setTratamiento(String tratamiento) {
        this.tratamiento = tratamiento;
    }

    public String getProducto() {
        return producto;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public String getIng_activo() {
        return ing_activo;
    }

    public void setIng_activo(String ing_activo) {
        this.ing_activo = ing_activo;
    }

    public String getObjetivo() {
        return objetivo;
    }

    public void setObjetivo(String objetivo) {
        this.objetivo = objetivo;
    }

    public String getDosis() {
        return dosis;
    }

    public void setDosis(String dosis) {
        this.dosis = dosis;
    }

    public String getDosis_ha() {
        return dosis_ha;
    }

    public void setDosis_ha(String dosis_ha) {
        this.dosis_ha = dosis_ha;
    }

    public String getMoja_ha() {
        return moja_ha;
    }

    public void setMoja_ha(String moja_ha) {
        this.moja_ha = moja_ha;
    }

    public String getEstado_cultivo() {
        return estado_cultivo;
    }

    public void setEstado_cultivo(String estado_cultivo) {
        this.estado_cultivo = estado_cultivo;
    }

    public String getEspecifico() {
        return especifico;
    }

    public void setEspecifico(String especifico) {
        this.especifico = especifico;
    }

    public String getUnidad() {
        return unidad;
    }

    public String getCodigo_recomendacion() {
        return codigo_recomendacion;
    }

    public void setCodigo_recomendacion(String codigo_recomendacion) {
        this.codigo_recomendacion = codigo_recomendacion;
    }

    public String getCodigo_tratamiento() {
        return codigo_tratamiento;
    }

    public void setCodigo_tratamiento(String codigo_tratamiento) {
        this.codigo_tratamiento = codigo_tratamiento;
    }

    public String getCodigo_unidad() {
        return codigo_unidad;
    }

    public void setCodigo_unidad(String codigo_unidad) {
        this.codigo_unidad = codigo_unidad;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public String getFecha_ejecucion() {
        return fecha_ejecucion;
    }

    public void setFecha_ejecucion(String fecha_ejecucion) {
        this.fecha_ejecucion = fecha_ejecucion;
    }

    public String getDias_carencia() {
        return dias_carencia;
    }

    public void setDias_carencia(String dias_carencia) {
        this.dias_carencia = dias_carencia;
    }

    public String getHr_reingreso() {
        return hr_reingreso;
    }

    public void setHr_reingreso(String hr_reingreso) {
        this.hr_reingreso = hr_reingreso;
    }

    public double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(double cantidad) {
        Cantidad = cantidad;
    }

    public int getEstado() {
        return estado;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public int getId_producto() {
        return id_producto;
    }

    public void setId_producto(int id_producto) {
        this.id_producto = id_producto;
    }

    /**
     * Prints only the nineteen String fields, in declaration order, each in single quotes.
     * Id_producto, estado, Cantidad and TotalCantidad are left out, and a null field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Item_recomendacion{" +
                "recomendacion='" + recomendacion + '\'' +
                ", tratamiento='" + tratamiento + '\'' +
                ", producto='" + producto + '\'' +
                ", ing_activo='" + ing_activo + '\'' +
                ", objetivo='" + objetivo + '\'' +
                ", dosis='" + dosis + '\'' +
                ", dosis_ha='" + dosis_ha + '\'' +
                ", moja_ha='" + moja_ha + '\'' +
                ", estado_cultivo='" + estado_cultivo + '\'' +
                ", especifico='" + especifico + '\'' +
                ", unidad='" + unidad + '\'' +
                ", codigo_sag='" + codigo_sag + '\'' +
                ", codigo_recomendacion='" + codigo_recomendacion + "\'" +

                ", codigo_tratamiento='" + codigo_tratamiento + "\'" +
                ", codigo_unidad='" + codigo_unidad + "\'" +
                ", fecha_hora='" + fecha_hora + '\'' +
                ", fecha_ejecucion='" + fecha_ejecucion + '\'' +
                ", dias_carencia='" + dias_carencia + '\'' +
                ", hr_reingreso='" + hr_reingreso + '\'' +
                '}';
    }
}
