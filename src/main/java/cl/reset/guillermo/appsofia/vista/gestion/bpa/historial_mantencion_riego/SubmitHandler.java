/*
 * Saves the form. It reads the values the change handlers put into the form state and refuses to
 * save without a date. Otherwise it builds a new IrrigationMaintenanceRecord and either inserts it
 * or uses it to update an existing row. It returns false with a message when rejected and true
 * after writing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import app.database.WorkerUtils;

import app.sofia.data.IrrigationMaintenanceDao;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.IrrigationMaintenanceRecord;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import ui.form.StateDataReader;

final class SubmitHandler extends Lambda implements Function3 {
    final IrrigationMaintenanceDao dao;

    SubmitHandler(IrrigationMaintenanceDao dao) {
        super(3);
        this.dao = dao;
    }

    /**
     * registro is the record being edited and may be null. In that case the update path falls back
     * to property id 0 and internal id -1.
     */
    public final Boolean submit(StateDataReader reader, int id, IrrigationMaintenanceRecord registro) {
        Intrinsics.checkNotNullParameter(reader, "$this$submit");
        String date = reader.getString("date");
        String supervisor = reader.getString("supervisor");
        Integer cuartel = reader.getInt("cuartel");
        String nSala = reader.getString("n_sala");
        String centroCosto = reader.getString("centro_costo");
        Integer tipoTrabajo = reader.getInt("tipo_trabajo");
        String trabajoRealizado = reader.getString("trabajo_realizado");
        String responsable = reader.getString("responsable");
        // Both a null date and an empty date reject the save, and clear() is reached only after
        // this check passes.
        if (date != null && date.length() == 0 || date == null) {
            reader.setMessage("La fecha no puede ser nula");
            return false;
        } else {
            reader.clear();
            IrrigationMaintenanceRecord data;
            // A negative id means a new record; otherwise the given one is updated
            if (id < 0) {
                data = new IrrigationMaintenanceRecord();
                // The property id is parsed from the session's campo, so a campo that is not a
                // decimal integer throws NumberFormatException here.
                data.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampo()));
                data.setUserName(AppSofia.getSession().getUserName());
                data.setCreatedDate(new WorkerUtils().currentDate());
                // The cuartel id is stored as text: id 7 becomes "7", and the -1 kept for an entry
                // without an id becomes "-1".
                data.setSite(String.valueOf(cuartel));
                data.setSupervisor(supervisor);
                data.setDate(date);
                data.setRoomNumber(nSala);
                data.setCostCenter(centroCosto);
                // A missing work type defaults to 0, the first entry of the activity's work-type
                // map.
                data.setWorkType(tipoTrabajo != null ? tipoTrabajo : 0);
                data.setWorkDone(trabajoRealizado);
                data.setResponsible(responsable != null ? responsable : "");
                // State 1 makes IsSavedPredicate report this new record as saved.
                data.setState(1);
                this.dao.insert(data);
            } else {
                data = new IrrigationMaintenanceRecord();
                data.setPropertyId(registro != null ? registro.getPropertyId() : 0);
                data.setUserName(AppSofia.getSession().getUserName());
                data.setCreatedDate(new WorkerUtils().currentDate());
                data.setSite(String.valueOf(cuartel));
                data.setSupervisor(supervisor);
                data.setDate(date);
                data.setRoomNumber(nSala);
                data.setCostCenter(centroCosto);
                data.setWorkType(tipoTrabajo != null ? tipoTrabajo : 0);
                data.setWorkDone(trabajoRealizado);
                data.setResponsible(responsable);
                // The internal id picks the stored row the update targets. The user name and
                // created date are taken fresh from the session and today's date on every edit.
                data.setInternalId(registro != null ? registro.getInternalId() : -1);
                this.dao.update(data);
            }

            return true;
        }
    }

    @Override
    public Object invoke(Object reader, Object id, Object registro) {
        return this.submit((StateDataReader) reader, ((Number) id).intValue(), (IrrigationMaintenanceRecord) registro);
    }
}
