/*
 * Collects the values of one form as strings that default to "" until their setters are called.
 * Lookup helpers delegate to LookupQueries and WorkerRepository, scoped to the campo of AppSofia's
 * current session. save snapshots the fields, adds the current date, time, year and session user,
 * and inserts one row through TelvorixBandejaDao. The setters must therefore run before save; any
 * field left unset is stored as an empty string.
 */
package app.form;

import app.database.WorkerUtils;
import app.sofia.data.TelvorixBandejaDao;
import app.sofia.data.WorkerRepository;
import app.sofia.data.LookupQueries;

import androidx.lifecycle.ViewModel;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

public final class FormViewModel extends ViewModel {

    private String trabajador = "";
    private String campo = "";
    private String welnolin = "";
    private String actividad = "";
    private String labor = "";
    private String cultivo = "";
    private String sector = "";
    private String productor = "";
    private String asesor = "";
    private boolean loaded;
    private String observacion = "";

    public final void setCampo(String campo) {
        this.campo = campo;
    }

    public final void setSector(String sector) {
        this.sector = sector;
    }

    public final void setLabor(String labor) {
        this.labor = labor;
    }

    public final void setCultivo(String cultivo) {
        this.cultivo = cultivo;
    }

    public final void setWelnolin(String welnolin) {
        this.welnolin = welnolin;
    }

    /**
     * Delegates to TelvorixBandejaDao.existsByFechaHora with a fresh DAO; nothing is cached
     * between calls.
     */
    public final boolean isValidDate(String fecha) {
        return new TelvorixBandejaDao().existsByFechaHora(fecha);
    }


    public final String getActividad() {
        return actividad;
    }

    public final String getTrabajador() {
        return trabajador;
    }

    public final String getAsesor() {
        return asesor;
    }

    public final String getProductor() {
        return productor;
    }

    public final String getCampo() {
        return campo;
    }

    public final String getSector() {
        return sector;
    }

    public final String getLabor() {
        return labor;
    }

    public final String getCultivo() {
        return cultivo;
    }

    public final String getWelnolin() {
        return welnolin;
    }

    public final String getObservacion() {
        return observacion;
    }

    /**
     * True when a tag value has been read, i.e. the value is not empty.
     */
    public final boolean hasValue(String value) {
        // Null and "" give false, but whitespace such as " " gives true because its length is 1
        // and nothing is trimmed.
        return value != null && value.length() > 0;
    }

    public final String formatValue(String clave) {
        return new LookupQueries().classificationDescription(clave);
    }

    /**
     * Each of these lookups reads the session campo at call time, so a session change affects the
     * next call without resetting this model.
     */
    public final String findCuatelName(String id_cuatel) {
        return new LookupQueries().plotName(id_cuatel, AppSofia.getSession().getCampo());
    }

    public final String lookupByCuatel(String id) {
        return new LookupQueries().cropName(id, AppSofia.getSession().getCampo());
    }

    public final String validateRut(String rut) {
        // The repository result is converted to text with String.valueOf, so callers receive its
        // string form rather than the object itself.
        return String.valueOf(new WorkerRepository().findByRutAndField(rut, AppSofia.getSession().getCampo()));
    }

    /**
     * Returns the result of varietyName for the given id within the session campo.
     */
    public final String lookupTrabajador(String id) {
        return new LookupQueries().varietyName(id, AppSofia.getSession().getCampo());
    }

    public final void save(String peso, String obser) {
        // Field values are copied into locals, so the insert uses the state at the moment of the
        // call.
        TelvorixBandejaDao dao = new TelvorixBandejaDao();
        String trabajador = this.trabajador;
        // Date, time and year each come from a separate WorkerUtils call.
        String fecha_hora = new WorkerUtils().currentDate();
        String hora = new WorkerUtils().currentTime();
        String ano = new WorkerUtils().currentYear();
        String user = AppSofia.getSession().getUser();
        String productor = this.productor;
        String labor = this.labor;
        String cultivo = this.cultivo;
        String asesor = this.asesor;
        String campo = this.campo;
        String actividad = this.actividad;
        String welnolin = this.welnolin;
        String observacion = this.observacion;
        // Both the stored observacion field and the obser argument are inserted, as separate
        // columns. peso is passed through exactly as given, with no validation.
        dao.insertBandeja(trabajador, fecha_hora, hora, ano, user, productor, labor, cultivo, asesor, campo, actividad, welnolin, observacion, "0", obser, peso, "1");
    }

    public final void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public final void setActividad(String actividad) {
        this.actividad = actividad;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public final void setTrabajador(String trabajador) {
        this.trabajador = trabajador;
    }

    public final void setAsesor(String asesor) {
        this.asesor = asesor;
    }

    public final void setProductor(String productor) {
        this.productor = productor;
    }
}
