/*
 * Validates the form state collected by the change handlers and saves it as a chlorine sheet log
 * row. It returns TRUE on success, or FALSE after setting a message on the reader. Values are read
 * under the same keys the handlers write, and missing strings become "". A negative id inserts a
 * new record with session data, timestamps and status 1; any other id updates a row by its
 * internal id.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.ChlorineLaminaLogDao;

import ui.form.StateDataReader;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.model2.ChlorineSheetRecord;

import app.database.WorkerUtils;

final class SubmitAction extends Lambda implements Function3 {

    public static final SubmitAction INSTANCE = new SubmitAction();

    SubmitAction() {
        super(3);
    }

    public final Boolean submit(StateDataReader reader, int id, ChlorineSheetRecord data) {

        String codigo = reader.getString("codigo");
        if (codigo == null) codigo = "";
        String area = reader.getString("area");
        if (area == null) area = "";
        // Both integers are read as boxed values so that an absent key can be checked as null; the
        // cuartel handler writes -1 when no valid option is chosen.
        Integer cuartel = reader.getInt("cuartel");
        Integer frecuencia = reader.getInt("frecuencia");
        String supervisor = reader.getString("supervisor");
        if (supervisor == null) supervisor = "";
        String observacion = reader.getString("observacion");
        if (observacion == null) observacion = "";
        String revisor = reader.getString("revisor");
        if (revisor == null) revisor = "";



            // For example, with no cuartel chosen the stored value is -1, so this branch sets the
            // message and returns FALSE before anything is written or the reader is cleared.
            if (cuartel == null || cuartel < 0) {
                reader.setMessage("Cuartel incorrecto");
                return Boolean.FALSE;
            }

            if (frecuencia == null || frecuencia < 0) {
                reader.setMessage("Frecuencia incorrecto");
                return Boolean.FALSE;
            }

            // Clearing happens only after both checks pass, so a rejected submit leaves the reader
            // state as it was.
            reader.clear();
            ChlorineLaminaLogDao mDao = new ChlorineLaminaLogDao();
            if(id < 0) {
                ChlorineSheetRecord mRecord = new ChlorineSheetRecord();
                mRecord.setCode(codigo);
                mRecord.setArea(area);
                // The cuartel id is saved as text through setSite.
                mRecord.setSite(cuartel.toString());
                mRecord.setFrequency(frecuencia);
                mRecord.setSupervisor(supervisor);
                mRecord.setObservations(observacion);
                mRecord.setReviewer(revisor);
                // parseInt throws NumberFormatException if the session campo is not a numeric
                // string.
                mRecord.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampo()));
                mRecord.setUser(AppSofia.getSession().getUsuario());
                mRecord.setCreatedDate(new WorkerUtils().currentDate());
                mRecord.setDateTime(new WorkerUtils().currentDateTimeStamp());
                mRecord.setStatus(1); // Initial status for new record

                mDao.insert(mRecord);
            } else {
                // The update row carries only the form fields, a new creation date and the
                // internal id; user, property, date-time and status are not set on this path.
                ChlorineSheetRecord mRecord = new ChlorineSheetRecord();
                mRecord.setCode(codigo);
                mRecord.setArea(area);
                mRecord.setSite(cuartel.toString());
                mRecord.setFrequency(frecuencia);
                mRecord.setSupervisor(supervisor);
                mRecord.setObservations(observacion);
                mRecord.setReviewer(revisor);
                mRecord.setCreatedDate(new WorkerUtils().currentDate());
                // With no record, the internal id sent to update is -1.
                mRecord.setIdInterno(data != null ? data.getIdInterno() : -1);

                mDao.update(mRecord);
            }
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object reader, Object id, Object data) {
        return submit((StateDataReader) reader, ((Number) id).intValue(), (ChlorineSheetRecord) data);
    }
}
