/*
 * Mutable holder for one line of a recommendation, with its dose figures, unit, dates and various
 * codes. The ten-argument constructor fills what a list needs, including recordId and estado. The
 * setters fill the remaining fields one at a time. recordId and estado have no setters, so their
 * values come only from that constructor. Every other value is kept as text, and nothing here
 * parses or checks the dose numbers.
 */
package app.model;

/**
 * Detalle de una recomendación: producto, ingrediente activo, dosis,
 * días de carencia y horas de reingreso.
 */
public class RecommendationItem {

    private String recomendacion;
    /**
     * tratamiento, objetivo and estadoCultivo have setters but no getters, so toString is the only
     * place they are read back.
     */
    private String tratamiento;
    private String objetivo;
    private String estadoCultivo;
    /**
     * The four codigo fields are write-only in the same way: setters exist, and toString is their
     * only reader.
     */
    private String codigoSag;
    private String codigoRecomendacion;
    private String codigoTratamiento;
    private String codigoUnidad;
    /**
     * The constructor does not set diasCarencia or hrReingreso, so both stay null until their
     * setters run.
     */
    private String diasCarencia;
    private String hrReingreso;
    /**
     * Set only by the ten-argument constructor; toString leaves it out, as it does estado.
     */
    private int recordId;
    private String producto;
    private String ingActivo;
    private String dosis;
    private String dosisHa;
    private String mojaHa;
    private String especifico;
    private String unidad;
    private String fechaHora;
    private String fechaEjecucion;
    private int estado;

    /**
     * fechaEjecucion comes before fechaHora here, and both are Strings. A call site that swaps
     * them compiles and silently stores each date in the other's field.
     */
    public RecommendationItem(int recordId, String producto, String ingActivo, String dosis, String dosisHa, String mojaHa, String unidad, String fechaEjecucion, String fechaHora, int estado) {
        this.producto = producto;
        this.ingActivo = ingActivo;
        this.dosis = dosis;
        this.dosisHa = dosisHa;
        this.mojaHa = mojaHa;
        this.unidad = unidad;
        this.fechaEjecucion = fechaEjecucion;
        this.fechaHora = fechaHora;
        this.recordId = recordId;
        this.estado = estado;
    }

    public String getDosis() {
        return dosis;
    }

    public String getDosisHa() {
        return dosisHa;
    }

    public String getEspecifico() {
        return especifico;
    }

    public String getFechaEjecucion() {
        return fechaEjecucion;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public String getHrReingreso() {
        return hrReingreso;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setIngActivo(String ingActivo) {
        this.ingActivo = ingActivo;
    }

    public String getIngActivo() {
        return ingActivo;
    }

    public String getMojaHa() {
        return mojaHa;
    }

    public void setMojaHa(String mojaHa) {
        this.mojaHa = mojaHa;
    }

    public void setObjetivo(String objetivo) {
        this.objetivo = objetivo;
    }

    public void setProducto(String producto) {
        this.producto = producto;
    }

    public void setRecomendacion(String recomendacion) {
        this.recomendacion = recomendacion;
    }

    public void setTratamiento(String tratamiento) {
        this.tratamiento = tratamiento;
    }

    public void setUnidad(String unidad) {
        this.unidad = unidad;
    }

    public int getEstado() {
        return estado;
    }

    public String getProducto() {
        return producto;
    }

    public String getRecomendacion() {
        return recomendacion;
    }

    public String getUnidad() {
        return unidad;
    }

    public void setCodigoRecomendacion(String codigoRecomendacion) {
        this.codigoRecomendacion = codigoRecomendacion;
    }

    public void setCodigoSag(String codigoSag) {
        this.codigoSag = codigoSag;
    }

    public void setCodigoTratamiento(String codigoTratamiento) {
        this.codigoTratamiento = codigoTratamiento;
    }

    public void setCodigoUnidad(String codigoUnidad) {
        this.codigoUnidad = codigoUnidad;
    }

    public String getDiasCarencia() {
        return diasCarencia;
    }

    public void setDiasCarencia(String diasCarencia) {
        this.diasCarencia = diasCarencia;
    }

    public void setDosis(String dosis) {
        this.dosis = dosis;
    }

    public void setDosisHa(String dosisHa) {
        this.dosisHa = dosisHa;
    }

    public void setEspecifico(String especifico) {
        this.especifico = especifico;
    }

    public void setEstadoCultivo(String estadoCultivo) {
        this.estadoCultivo = estadoCultivo;
    }

    public void setFechaEjecucion(String fechaEjecucion) {
        this.fechaEjecucion = fechaEjecucion;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public void setHrReingreso(String hrReingreso) {
        this.hrReingreso = hrReingreso;
    }

    @Override
    public String toString() {
        // Prints nineteen of the twenty-one fields under snake_case labels; recordId and estado
        // are omitted.
        return "Item_recomendacion{" +
                "recomendacion='" + recomendacion + '\'' +
                ", tratamiento='" + tratamiento + '\'' +
                ", producto='" + producto + '\'' +
                ", ing_activo='" + ingActivo + '\'' +
                ", objetivo='" + objetivo + '\'' +
                ", dosis='" + dosis + '\'' +
                ", dosis_ha='" + dosisHa + '\'' +
                ", moja_ha='" + mojaHa + '\'' +
                ", estado_cultivo='" + estadoCultivo + '\'' +
                ", especifico='" + especifico + '\'' +
                ", unidad='" + unidad + '\'' +
                ", codigo_sag='" + codigoSag + '\'' +
                ", codigo_recomendacion='" + codigoRecomendacion + '\'' +
                ", codigo_tratamiento='" + codigoTratamiento + '\'' +
                ", codigo_unidad='" + codigoUnidad + '\'' +
                ", fecha_hora='" + fechaHora + '\'' +
                ", fecha_ejecucion='" + fechaEjecucion + '\'' +
                ", dias_carencia='" + diasCarencia + '\'' +
                ", hr_reingreso='" + hrReingreso + '\'' +
                '}';
    }

    /**
     * Empty form for building an item through the setters; recordId and estado stay 0 because no
     * setter reaches them.
     */
    public RecommendationItem() {
    }
}
