/*
 * Carries one work-record row as private fields, filled either all at once by the twenty-argument
 * constructor or piecemeal through setters after the empty constructor. The two paths do not cover
 * the same fields. idFaena, idLabor, idCuartel, objetos, tipoTrato and clasificacion have getters
 * but no setters, so only the full constructor sets them. prorrateo and cosechaBins are not set by
 * that constructor and need their setters.
 */
package app.data;

public class RegistroRecord {
    private String cuartel;
    private String labor;
    private String fecha;
    private String tipo;
    private String fechaInicio;
    private String horaInicio;
    private String actualizar;
    private String cosechaBins;
    private String ano;
    private String mes;
    private String faena;
    private double cantMax;
    /**
     * The explicit 0 matches the int default. Neither constructor touches this field, so every new
     * record starts at 0 until setProrrateo runs.
     */
    private int prorrateo = 0;
     /**
      * Kept as text rather than a number, so no numeric parsing or checking happens here.
      */
     private String valorTrato;
    private int usaHora;
    private int variosValores;
    private int idFaena;
    private int idLabor;
    private int idCuartel;
    private String objetos;
    private int tipoTrato;
  private int  clasificacion;
    private int  orden;
    private String observacion;
    private String comentario;

    /**
     * Prints every field except orden, observacion and comentario. Most labels use underscore
     * names such as id_cuartel rather than the Java field names, and the type label is
     * dato_registro.
     */
    @Override
    public String toString() {
        return "dato_registro{" +
                "cuartel='" + cuartel + '\'' +
                ", labor='" + labor + '\'' +
                ", fecha='" + fecha + '\'' +
                ", tipo='" + tipo + '\'' +
                ", fecha_inicio='" + fechaInicio + '\'' +
                ", hora_inicio='" + horaInicio + '\'' +
                ", actualizar='" + actualizar + '\'' +
                ", cosecha_bins='" + cosechaBins + '\'' +
                ", ano='" + ano + '\'' +
                ", mes='" + mes + '\'' +
                ", faena='" + faena + '\'' +
                ", cant_max=" + cantMax +
                ", prorrateo=" + prorrateo +
                ", valorTrato='" + valorTrato + '\'' +
                ", usa_hora=" + usaHora +
                ", varios_valores=" + variosValores +
                ", id_faena=" + idFaena +
                ", id_labor=" + idLabor +
                ", id_cuartel=" + idCuartel +
                ", objetos='" + objetos + '\'' +
                ", tipo_trato=" + tipoTrato +
                ", clasificacion=" + clasificacion +
                '}';
    }

    public void setActualizar(String actualizar) {
        this.actualizar = actualizar;
    }

    public void setCantMax(double cantMax) {
        this.cantMax = cantMax;
    }

    public void setCosechaBins(String cosechaBins) {
        this.cosechaBins = cosechaBins;
    }

    public void setCuartel(String cuartel) {
        this.cuartel = cuartel;
    }

    public void setFaena(String faena) {
        this.faena = faena;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public void setLabor(String labor) {
        this.labor = labor;
    }

    public void setProrrateo(int prorrateo) {
        this.prorrateo = prorrateo;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public void setOrden(int orden) {
        this.orden = orden;
    }

    public void setUsaHora(int usaHora) {
        this.usaHora = usaHora;
    }

    public void setValorTrato(String valorTrato) {
        this.valorTrato = valorTrato;
    }

    public void setVariosValores(int variosValores) {
        this.variosValores = variosValores;
    }

    public String getActualizar() {
        return actualizar;
    }

    public double getCantMax() {
        return cantMax;
    }

    public int getClasificacion() {
        return clasificacion;
    }

    public String getCosechaBins() {
        return cosechaBins;
    }

    public String getCuartel() {
        return cuartel;
    }

    public String getFaena() {
        return faena;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    /**
     * Returns 0 for a record built with the empty constructor, because no setter exists for this
     * private field. The same holds for getIdFaena, getIdLabor, getTipoTrato and getClasificacion.
     */
    public int getIdCuartel() {
        return idCuartel;
    }

    public int getIdFaena() {
        return idFaena;
    }

    public int getIdLabor() {
        return idLabor;
    }

    public String getLabor() {
        return labor;
    }

    public String getObjetos() {
        return objetos;
    }

    public int getProrrateo() {
        return prorrateo;
    }

    public String getObservacion() {
        return observacion;
    }

    public String getTipo() {
        return tipo;
    }

    public int getTipoTrato() {
        return tipoTrato;
    }

    public String getComentario() {
        return comentario;
    }

    public int getOrden() {
        return orden;
    }

    public int getUsaHora() {
        return usaHora;
    }

    public String getValorTrato() {
        return valorTrato;
    }

    public int getVariosValores() {
        return variosValores;
    }

    /**
     * Stores each argument into the field of the same meaning. valorTrato, orden, observacion and
     * comentario come after clasificacion, not in field order, and tipoTrato1 lands in tipoTrato.
     * Runs of same-typed arguments still compile if swapped, such as the four ints usaHora,
     * idFaena, idLabor and idCuartel, or the strings from cuartel to faena, so callers must match
     * positions exactly. cosechaBins, prorrateo, ano and mes are not parameters.
     */
    public RegistroRecord (String cuartel, String labor, String fecha, String tipo,
                           String fechaInicio, String horaInicio, String actualizar, String faena,
                           double cantMax, int usaHora, int idFaena, int idLabor, int idCuartel, String objetos, int tipoTrato1, int clasificacion,String valorTrato, int orden,String observacion, String comentario) {
        this.cuartel = cuartel;
        this.labor = labor;
        this.fecha = fecha;
        this.tipo = tipo;
        this.fechaInicio = fechaInicio;
        this.horaInicio = horaInicio;
        this.actualizar = actualizar;
        this.faena = faena;
        this.cantMax = cantMax;
        this.usaHora = usaHora;
        this.idFaena = idFaena;
        this.idLabor = idLabor;
        this.idCuartel = idCuartel;
        this.objetos = objetos;
        this.tipoTrato = tipoTrato1;
        this.clasificacion = clasificacion;
        this.valorTrato  = valorTrato;
        this.orden = orden;
        this.observacion = observacion;
        this.comentario = comentario;
    }
    /**
     * Leaves all fields at their Java defaults, with prorrateo at its explicit 0. Setters can fill
     * most fields afterward, but not the id, objetos, tipoTrato or clasificacion fields.
     */
    public RegistroRecord() {
    }}
