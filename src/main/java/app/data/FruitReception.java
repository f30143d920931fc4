/*
 * Models one external fruit reception: weights, supplier, lot, machinery and container counts,
 * filled through setters or the eight-argument constructor. toJson sends these values under
 * camelCase keys. markUploaded reads idInterno back out of that JSON and resets estado from 1 to 0
 * on the matching predio_trabajos_agricola_cosecha_externa row. Unlike the records that open their
 * own helper, it reaches the database through AppSofia.getWritableDb(), and toString lists the
 * same fields for logging.
 */
package app.data;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import org.json.JSONException;
import org.json.JSONObject;

public class FruitReception {

    int idPredio;
    String rutProveedor;
    String proveedorPredio;
    String cuartelLote;
    int idCultivo;
    int idMaquinaria;
    int idFormatoEnvase;
    int cantidadEnvases;
    String fechaHoraRegistro;
    String fechaHoraPesoNeto;
    String usuario;
    int origenProveedor;
    int idInterno;
    String fechaRecepcion;
    String patenteMaquinaria;
    String nombreConductor;
    double pesoBruto;
    double pesoNeto;
    int estado;
    String observacion;

    /**
     * Sets the eight fields known when a reception is first recorded. The supplier, crop,
     * machinery id, container and registration-time fields stay at 0 or null until their setters
     * run.
     */
    public FruitReception(int idInterno, String fechaRecepcion, String patenteMaquinaria, String nombreConductor, double pesoBruto, double pesoNeto, int estado, String observacion) {
        this.idInterno = idInterno;
        this.fechaRecepcion = fechaRecepcion;
        this.patenteMaquinaria = patenteMaquinaria;
        this.nombreConductor = nombreConductor;
        this.pesoBruto = pesoBruto;
        this.pesoNeto = pesoNeto;
        this.estado = estado;
        this.observacion = observacion;
    }

    public void setFechaRecepcion(String fechaRecepcion) {
        this.fechaRecepcion = fechaRecepcion;
    }

    public void setIdCultivo(int idCultivo) {
        this.idCultivo = idCultivo;
    }

    public void setIdFormatoEnvase(int idFormatoEnvase) {
        this.idFormatoEnvase = idFormatoEnvase;
    }

    public void setIdInterno(int idInterno) {
        this.idInterno = idInterno;
    }

    public void setIdMaquinaria(int idMaquinaria) {
        this.idMaquinaria = idMaquinaria;
    }

    public void setIdPredio(int idPredio) {
        this.idPredio = idPredio;
    }

    public void setNombreConductor(String nombreConductor) {
        this.nombreConductor = nombreConductor;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public void setOrigenProveedor(int origenProveedor) {
        this.origenProveedor = origenProveedor;
    }

    public void setPatenteMaquinaria(String patenteMaquinaria) {
        this.patenteMaquinaria = patenteMaquinaria;
    }

    public void setPesoBruto(double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public void setPesoNeto(double pesoNeto) {
        this.pesoNeto = pesoNeto;
    }

    public void setProveedorPredio(String proveedorPredio) {
        this.proveedorPredio = proveedorPredio;
    }

    public void setRutProveedor(String rutProveedor) {
        this.rutProveedor = rutProveedor;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    /**
     * getString converts the int stored by toJson, so an idInterno of 17 is bound as "17". Only a
     * missing key returns false; an error from the UPDATE itself is not caught and propagates to
     * the caller. Rows whose estado is not 1 are left alone, so a repeat call changes nothing.
     */
    public boolean markUploaded(JSONObject params) {

        String idRecepcion;

        try {
            idRecepcion = params.getString("idInterno");
        } catch (Exception e) {
            return false;
        }

        AppSofia.getWritableDb().execSQL("UPDATE predio_trabajos_agricola_cosecha_externa SET estado = 0 where id_interno=? and estado = 1", new Object[]{idRecepcion});

        return true;
    }

    public int getCantidadEnvases() {
        return this.cantidadEnvases;
    }

    public String getCuartelLote() {
        return this.cuartelLote;
    }

    public int getEstado() {
        return this.estado;
    }

    public String getFechaHoraPesoNeto() {
        return this.fechaHoraPesoNeto;
    }

    public String getFechaHoraRegistro() {
        return this.fechaHoraRegistro;
    }

    public String getFechaRecepcion() {
        return this.fechaRecepcion;
    }

    public int getIdCultivo() {
        return this.idCultivo;
    }

    public int getIdFormatoEnvase() {
        return this.idFormatoEnvase;
    }

    public int getIdInterno() {
        return this.idInterno;
    }

    public int getIdMaquinaria() {
        return this.idMaquinaria;
    }

    public int getIdPredio() {
        return this.idPredio;
    }

    public String getNombreConductor() {
        return this.nombreConductor;
    }

    public String getObservacion() {
        return this.observacion;
    }

    public int getOrigenProveedor() {
        return this.origenProveedor;
    }

    public String getPatenteMaquinaria() {
        return this.patenteMaquinaria;
    }

    public double getPesoBruto() {
        return this.pesoBruto;
    }

    public double getPesoNeto() {
        return this.pesoNeto;
    }

    public String getProveedorPredio() {
        return this.proveedorPredio;
    }

    public String getRutProveedor() {
        return this.rutProveedor;
    }

    public String getUsuario() {
        return this.usuario;
    }

    /**
     * Keeps the RecepcionFruta label and wraps the string fields in single quotes, so a null
     * string prints as 'null'.
     */
    @Override
    public String toString() {
        return "RecepcionFruta{idInterno=" + this.idInterno + ", idPredio=" + this.idPredio + ", fechaRecepcion=\'" + this.fechaRecepcion + '\'' + ", rutProveedor=\'" + this.rutProveedor + '\'' + ", proveedorPredio=\'" + this.proveedorPredio + '\'' + ", cuartelLote=\'" + this.cuartelLote + '\'' + ", idCultivo=" + this.idCultivo + ", idMaquinaria=" + this.idMaquinaria + ", patenteMaquinaria=\'" + this.patenteMaquinaria + '\'' + ", nombreConductor=\'" + this.nombreConductor + '\'' + ", pesoBruto=" + this.pesoBruto + ", idFormatoEnvase=" + this.idFormatoEnvase + ", cantidadEnvases=" + this.cantidadEnvases + ", fechaHoraRegistro=\'" + this.fechaHoraRegistro + '\'' + ", pesoNeto=" + this.pesoNeto + ", observacion=\'" + this.observacion + '\'' + ", fechaHoraPesoNeto=\'" + this.fechaHoraPesoNeto + '\'' + ", usuario=\'" + this.usuario + '\'' + ", estado=" + this.estado + '}';
    }

    /**
     * Keys are camelCase and match the field names. markUploaded depends on the idInterno key,
     * which is present whenever an object is returned, because it is an int. A pesoBruto or
     * pesoNeto that is NaN or infinite makes put throw, and the whole result becomes null. Null
     * string fields such as usuario are omitted rather than sent as JSON null.
     */
    public JSONObject toJson() {

        JSONObject params = new JSONObject();

        try {
            params.put("idInterno", this.idInterno);
            params.put("idPredio", this.idPredio);
            params.put("fechaRecepcion", this.fechaRecepcion);
            params.put("rutProveedor", this.rutProveedor);
            params.put("proveedorPredio", this.proveedorPredio);
            params.put("cuartelLote", this.cuartelLote);
            params.put("idCultivo", this.idCultivo);
            params.put("idMaquinaria", this.idMaquinaria);
            params.put("patenteMaquinaria", this.patenteMaquinaria);
            params.put("nombreConductor", this.nombreConductor);
            params.put("pesoBruto", this.pesoBruto);
            params.put("idFormatoEnvase", this.idFormatoEnvase);
            params.put("cantidadEnvases", this.cantidadEnvases);
            params.put("fechaHoraRegistro", this.fechaHoraRegistro);
            params.put("pesoNeto", this.pesoNeto);
            params.put("observacion", this.observacion);
            params.put("fechaHoraPesoNeto", this.fechaHoraPesoNeto);
            params.put("origenProveedor", this.origenProveedor);
            params.put("usuario", this.usuario);
            // estado is sent exactly as the caller set it. markUploaded later changes the stored
            // row only while its estado is 1.
            params.put("estado", this.estado);
        } catch (JSONException e) {
            return null;
        }

        return params;
    }

    public void setCantidadEnvases(int cantidadEnvases) {
        this.cantidadEnvases = cantidadEnvases;
    }

    public void setCuartelLote(String cuartelLote) {
        this.cuartelLote = cuartelLote;
    }

    public void setEstado(int estado) {
        this.estado = estado;
    }

    public void setFechaHoraPesoNeto(String fechaHoraPesoNeto) {
        this.fechaHoraPesoNeto = fechaHoraPesoNeto;
    }

    public void setFechaHoraRegistro(String fechaHoraRegistro) {
        this.fechaHoraRegistro = fechaHoraRegistro;
    }

    /**
     * Leaves every number at 0 and every string null, so toJson on such an instance emits only the
     * numeric keys.
     */
    public FruitReception() {
    }
}
