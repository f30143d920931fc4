package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.ChlorineLaminaLogDao;

import ui.form.StateDataReader;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import app.model2.ChlorineSheetRecord;

import app.database.WorkerUtils;

/**
 * Checks the form state, then inserts (id < 0) or updates a log entry. Returns FALSE with a
 * message when a check fails, TRUE after saving.
 */
final class SubmitAction extends Lambda implements Function3 {

    public static final SubmitAction INSTANCE = new SubmitAction();

    SubmitAction() {
        super(3);
    }

    public final Boolean submit(StateDataReader submit, int id, ChlorineSheetRecord data) {

        // Missing text fields become "", so only cuartel and frecuencia can fail the checks.
        String codigo = submit.getString("codigo");
        if (codigo == null) codigo = "";
        String area = submit.getString("area");
        if (area == null) area = "";
        Integer cuartel = submit.getInt("cuartel");
        Integer frecuencia = submit.getInt("frecuencia");
        String supervisor = submit.getString("supervisor");
        if (supervisor == null) supervisor = "";
        String observacion = submit.getString("observacion");
        if (observacion == null) observacion = "";
        String revisor = submit.getString("revisor");
        if (revisor == null) revisor = "";



            // A missing or negative id fails here. -1 is what CuartelChangeHandler stores for a
            // non-Integer choice.
            if (cuartel == null || cuartel < 0) {
                submit.setMessage("Cuartel incorrecto");
                return Boolean.FALSE;
            }

            if (frecuencia == null || frecuencia < 0) {
                submit.setMessage("Frecuencia incorrecto");
                return Boolean.FALSE;
            }

            // Reached only after both checks pass; a failed submit returns before the state is
            // cleared.
            submit.clear();
            ChlorineLaminaLogDao mDao = new ChlorineLaminaLogDao();
            // A negative id means a new entry. It gets the session's campo and user, the current
            // date and date-time, and status 1.
            if(id < 0) {
                ChlorineSheetRecord mRecord = new ChlorineSheetRecord();
                mRecord.setCode(codigo);
                mRecord.setArea(area);
                mRecord.setSite(cuartel.toString());
                mRecord.setFrequency(frecuencia);
                mRecord.setSupervisor(supervisor);
                mRecord.setObservations(observacion);
                mRecord.setReviewer(revisor);
                // parseInt throws NumberFormatException when the session campo is not a decimal
                // integer.
                mRecord.setPropertyId(Integer.parseInt(AppSofia.getSession().getCampo()));
                mRecord.setUser(AppSofia.getSession().getUsuario());
                mRecord.setCreatedDate(new WorkerUtils().currentDate());
                // This date-time is later passed to the detail screen and used as the parent key
                // for deleting child rows.
                mRecord.setDateTime(new WorkerUtils().currentDateTimeStamp());
                mRecord.setStatus(1); // Initial status for new record

                mDao.insert(mRecord);
            } else {
                ChlorineSheetRecord mRecord = new ChlorineSheetRecord();
                mRecord.setCode(codigo);
                mRecord.setArea(area);
                mRecord.setSite(cuartel.toString());
                mRecord.setFrequency(frecuencia);
                mRecord.setSupervisor(supervisor);
                mRecord.setObservations(observacion);
                mRecord.setReviewer(revisor);
                mRecord.setCreatedDate(new WorkerUtils().currentDate());
                // The update targets the row given by idInterno, or -1 when no record was passed.
                mRecord.setIdInterno(data != null ? data.getIdInterno() : -1);

                mDao.update(mRecord);
            }
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        return submit((StateDataReader) o, ((Number) o1).intValue(), (ChlorineSheetRecord) o2);
    }
}
