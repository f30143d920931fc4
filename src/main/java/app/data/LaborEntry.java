/*
 * Mutable holder for one worker's labor entry as shown and edited on screen, covering identity,
 * contract type, pay, hours and per-row tallies. Each of the five constructors fills a different
 * subset of fields. Any field a constructor does not set stays null, 0 or false until a setter
 * runs, apart from the two fields with declared defaults. getSueldo is the one accessor that
 * transforms its value; every other getter returns the stored field unchanged.
 */
package app.data;

public class LaborEntry {

    private String tipoTrato;
    private String rut;
    private String nombre;
    private String apellidoPaterno;
    private String apellidoMaterno;
    private String sueldo;
    private String predio;
    private String total;
    private String horaExtra;
    private String fechaIngreso;
    private String codigoGps;
    private String hora;
    private String campo;
    private String jornada;
    /**
     * Starts as an empty string rather than null, so it can be shown without a null check.
     */
    private String observacion = "";
    /**
     * Defaults to "1"; only the two contract-type constructors replace it.
     */
    private String codigoTrato = "1";
    private boolean enviado = false;
    /**
     * Set only by the selection constructor; no setter changes it afterward.
     */
    private boolean selected;
    private String horasDia;
    /**
     * Count filled by the first constructor or by setCantidad; it defaults to 0.
     */
    private int cantidad;
    private String rendimientoReal;
    private int valorTrato;
    private int idServer;
    private String welnolin;
    private String hilera;
    private String bandeja;
    private String sexo;

    public String getSexo() { return sexo; }

    public void setSexo(String sexo) { this.sexo = sexo; }

    public void setWelnolin(String welnolin) { this.welnolin = welnolin;}

    public void setHilera(String hilera) { this.hilera = hilera;}

    public void setBandeja(String bandeja) { this.bandeja = bandeja;}

    public void setCantidad(int cantidad) {
        this.cantidad = cantidad;
    }

    public void setRendimientoReal(String rendimientoReal) {
        this.rendimientoReal = rendimientoReal;
    }

    public void setValorTrato(int valorTrato) {
        this.valorTrato = valorTrato;
    }

    public void setHorasDia(String horasDia) {
        this.horasDia = horasDia;
    }

    public void setJornada(String jornada){
        this.jornada=jornada;
    }

    public void setCampo(String campo){
        this.campo=campo;
    }

    public void setTipoTrato(String tipoTrato){
        this.tipoTrato=tipoTrato;
    }

    public void setIdServer(int idServer){
        this.idServer=idServer;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setHoraExtra(String horaExtra) {
        this.horaExtra = horaExtra;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setPredio(String predio) {
        this.predio = predio;
    }

    public void setRut(String rut) {
        this.rut = rut;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setCodigoGps(String codigoGps) {
        this.codigoGps = codigoGps;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public void setFechaIngreso(String fechaIngreso) {
        this.fechaIngreso = fechaIngreso;
    }

    /**
     * Builds an entry with only identity and a count; tipoTrato, predio and sueldo stay null, and
     * codigoTrato keeps its default "1".
     */
    public LaborEntry (String rut, String nombre, String apellidoPaterno, String apellidoMaterno,int cantidad){
        this.rut = rut;
        this.nombre = nombre;
        this.apellidoPaterno = apellidoPaterno;
        this.apellidoMaterno = apellidoMaterno;
        this.cantidad=cantidad;
    }

    /**
     * Full contract form and the only constructor that sets sueldo, which getSueldo later
     * normalizes.
     */
    public LaborEntry (String tipoTrato,String rut, String nombre, String apellidoPaterno, String apellidoMaterno,String predio, String codigoTrato,String sueldo){
        this.tipoTrato= tipoTrato;
        this.rut = rut;
        this.nombre = nombre;
        this.apellidoPaterno = apellidoPaterno;
        this.apellidoMaterno = apellidoMaterno;
        this.predio = predio;
        this.codigoTrato = codigoTrato;
        this.sueldo = sueldo;
    }

    /**
     * Same as the previous constructor without sueldo, so getSueldo on such an entry returns null.
     */
    public LaborEntry (String tipoTrato,String rut, String nombre, String apellidoPaterno, String apellidoMaterno,String predio, String codigoTrato){
        this.tipoTrato= tipoTrato;
        this.rut = rut;
        this.nombre = nombre;
        this.apellidoPaterno = apellidoPaterno;
        this.apellidoMaterno = apellidoMaterno;
        this.predio = predio;
        this.codigoTrato = codigoTrato;
    }

    /**
     * Form for selection lists: it sets identity and the selected flag and leaves codigoTrato at
     * "1" and observacion at "".
     */
    public LaborEntry (String rut, String nombre, String apellidoPaterno, String apellidoMaterno,boolean selected){
        this.rut = rut;
        this.nombre = nombre;
        this.apellidoPaterno = apellidoPaterno;
        this.apellidoMaterno = apellidoMaterno;
        this.selected = selected;
    }

    public LaborEntry() {
    }

    public String getApellidoMaterno() {
        return apellidoMaterno;
    }

    public String getApellidoPaterno() {
        return apellidoPaterno;
    }

    public String getWelnolin() {
        return welnolin;
    }

    public String getHilera() {
        return hilera;
    }

    public String getBandeja() {
        return bandeja;
    }

    public int getCantidad() {
        return cantidad;
    }

    public String getRendimientoReal() {
        return rendimientoReal;
    }

    public int getValorTrato() {
        return valorTrato;
    }

    public String getHorasDia() {
        return horasDia;
    }

    public String getJornada() {
        return jornada;
    }

    public String getCampo() {
        return campo;
    }

    public String getTipoTrato() {
        return tipoTrato;
    }

    public int getIdServer(){return idServer;}

    /**
     * Normalizes numeric text through Double: "1500" becomes "1500.0" and "1500.50" becomes
     * "1500.5". Text that does not parse, and null, come back unchanged because the exception is
     * caught.
     */
    public String getSueldo() {
        try{
            return "" + Double.valueOf(sueldo);
        }catch (Exception e){
            return sueldo;
        }
    }

    public String getNombre() {
        return nombre;
    }

    public String getHoraExtra() {
        return horaExtra;
    }

    public String getTotal() {
        return total;
    }

    public String getPredio() {
        return predio;
    }

    public String getRut() {
        return rut;
    }

    public String getObservacion() {
        return observacion;
    }

    public String getCodigoGps() {
        return codigoGps;
    }

    public String getHora() {
        return hora;
    }

    public String getFechaIngreso() {
        return fechaIngreso;
    }

    public String getCodigoTrato() {
        return codigoTrato;
    }

    @Override
    public String toString() {
        // Joins the three name parts with single spaces; a missing part prints as null, so an
        // entry with only nombre "Ana" prints "Ana null null".
        return this.nombre + " " + this.apellidoPaterno + " " + this.apellidoMaterno;
    }

    public void setApellidoMaterno(String apellidoMaterno) {
        this.apellidoMaterno = apellidoMaterno;
    }

    public void setApellidoPaterno(String apellidoPaterno) {
        this.apellidoPaterno = apellidoPaterno;
    }
}
