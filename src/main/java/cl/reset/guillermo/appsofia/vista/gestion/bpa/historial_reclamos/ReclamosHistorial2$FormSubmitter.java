/*
 * Validates the claim form and writes it to the database through ClaimDao. It reads every field
 * the form content stored in the panel state, replacing missing strings with empty strings and
 * missing ints with 0. It refuses to save when the detection date is null or empty. Otherwise it
 * clears the reader and takes one of two paths. It inserts a new record tagged with the session's
 * property, user and state 1, or it updates a record keyed by the given record's internal id. The
 * returned Boolean reports whether the save went ahead.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.sofia.data.ClaimDao;

import app.database.WorkerUtils;

import ui.form.StateDataReader;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.ClaimRecord;

final class ReclamosHistorial2$FormSubmitter extends Lambda implements Function3 {
    final ClaimDao $claimDao;

    ReclamosHistorial2$FormSubmitter(ClaimDao claimDao) {
        super(3);
        this.$claimDao = claimDao;
    }

    /**
     * Returns FALSE only for a missing detection date. Every other path returns TRUE once insert
     * or update has been called, and DAO failures are not caught here.
     */
    public final Boolean submitForm(StateDataReader stateDataReader, int i, ClaimRecord claimRecord) {
        Boolean bool;
        Intrinsics.checkNotNullParameter(stateDataReader, "$this$submit");
        // Both dates stay nullable. Only the detection date is checked, and the evaluation date is
        // saved exactly as read, possibly null.
        String string = stateDataReader.getString("date");
        String string2 = stateDataReader.getString("date-evaluation");
        // Dropdown ints default to 0 when absent. After the one added below, this matches choosing
        // the first option.
        Integer integer = stateDataReader.getInt("fuente");
        int intValue = integer != null ? integer.intValue() : 0;
        Integer integer2 = stateDataReader.getInt("tipo");
        int intValue2 = integer2 != null ? integer2.intValue() : 0;
        Integer integer3 = stateDataReader.getInt("concepto_evaluacion");
        int intValue3 = integer3 != null ? integer3.intValue() : 0;
        // The remaining strings are normalised from null to an empty string: the text fields, the
        // three photo slots, their captions and both signatures. So none of them reaches the
        // record as null.
        String string3 = stateDataReader.getString("detector");
        if (string3 == null) {
            string3 = "";
        }
        String string4 = stateDataReader.getString("descripcion");
        if (string4 == null) {
            string4 = "";
        }
        String string5 = stateDataReader.getString("responsable");
        if (string5 == null) {
            string5 = "";
        }
        String string6 = stateDataReader.getString("identificacion");
        if (string6 == null) {
            string6 = "";
        }
        String string7 = stateDataReader.getString("accion");
        if (string7 == null) {
            string7 = "";
        }
        String string8 = stateDataReader.getString("responsable_evaluador");
        if (string8 == null) {
            string8 = "";
        }
        String string9 = stateDataReader.getString("observacion");
        if (string9 == null) {
            string9 = "";
        }
        String string10 = stateDataReader.getString("image0");
        if (string10 == null) {
            string10 = "";
        }
        String string11 = stateDataReader.getString("desc-image0");
        if (string11 == null) {
            string11 = "";
        }
        String string12 = stateDataReader.getString("image1");
        if (string12 == null) {
            string12 = "";
        }
        String string13 = stateDataReader.getString("desc-image1");
        if (string13 == null) {
            string13 = "";
        }
        String string14 = stateDataReader.getString("image2");
        if (string14 == null) {
            string14 = "";
        }
        String string15 = stateDataReader.getString("desc-image2");
        if (string15 == null) {
            string15 = "";
        }
        String string16 = stateDataReader.getString("firma_responsable");
        if (string16 == null) {
            string16 = "";
        }
        String string17 = stateDataReader.getString("firma_evaluado");
        if (string17 == null) {
            string17 = "";
        }
        // An empty string counts as missing just like null. For example, a "date" of "" sets the
        // flag and the save is refused.
        if (string != null && string.length() != 0) {
            bool = Boolean.FALSE;
        } else {
            bool = Boolean.TRUE;
        }
        // The message is set and FALSE returned before clear and before any DAO call. So a
        // rejected form writes nothing to the database.
        if (bool != null && bool.booleanValue()) {
            stateDataReader.setMessage("La fecha de deteccion no puede ser nula");
            return Boolean.FALSE;
        }
        // Clearing happens only after every value has been copied into locals and validation has
        // passed.
        stateDataReader.clear();
        new WorkerUtils();
        // A negative position means a new record; otherwise the selected one is updated
        if (i < 0) {
            ClaimRecord claimRecord2 = new ClaimRecord();
            // Dropdown values are stored shifted by one. Source 0 to 4 becomes 1 to 5, type 0 to 2
            // becomes 1 to 3, and concept 0 to 1 becomes 1 to 2. DetailFieldsMapper subtracts one
            // again to find the source label.
            claimRecord2.setSource(intValue + 1);
            claimRecord2.setDetector(string3);
            claimRecord2.setDetectionDate(string);
            claimRecord2.setDescription(string4);
            claimRecord2.setResponsible(string5);
            claimRecord2.setResponsibleSignature(string16);
            claimRecord2.setIdentification(string6);
            claimRecord2.setAction(string7);
            claimRecord2.setType(intValue2 + 1);
            claimRecord2.setEvaluator(string8);
            claimRecord2.setEvaluatedSignature(string17);
            claimRecord2.setEvaluationConcept(intValue3 + 1);
            claimRecord2.setEvaluationDate(string2);
            claimRecord2.setObservations(string9);
            claimRecord2.setPhoto1(string10);
            claimRecord2.setPhoto2(string12);
            claimRecord2.setPhoto3(string14);
            claimRecord2.setPhotoObservation1(string11);
            claimRecord2.setPhotoObservation2(string13);
            claimRecord2.setPhotoObservation3(string15);
            // Integer.parseInt throws NumberFormatException when the session's property id is not
            // a decimal integer. The exception then leaves this method before insert is called.
            claimRecord2.setPropertyId(Integer.parseInt(AppSofia.getSession().getPropertyId()));
            claimRecord2.setUser(AppSofia.getSession().getUser());
            // New records get state 1, which NonZeroPredicate reports as nonzero.
            claimRecord2.setState(1);
            this.$claimDao.insert(claimRecord2);
        } else {
            // This path copies the same form values as the insert path plus the internal id. It
            // does not set property id, user or state on the record it passes to update.
            ClaimRecord claimRecord3 = new ClaimRecord();
            claimRecord3.setSource(intValue + 1);
            claimRecord3.setDetector(string3);
            claimRecord3.setDetectionDate(string);
            claimRecord3.setDescription(string4);
            claimRecord3.setResponsible(string5);
            claimRecord3.setResponsibleSignature(string16);
            claimRecord3.setIdentification(string6);
            claimRecord3.setAction(string7);
            claimRecord3.setType(intValue2 + 1);
            claimRecord3.setEvaluator(string8);
            claimRecord3.setEvaluatedSignature(string17);
            claimRecord3.setEvaluationConcept(intValue3 + 1);
            claimRecord3.setEvaluationDate(string2);
            claimRecord3.setObservations(string9);
            claimRecord3.setPhoto1(string10);
            claimRecord3.setPhoto2(string12);
            claimRecord3.setPhoto3(string14);
            claimRecord3.setPhotoObservation1(string11);
            claimRecord3.setPhotoObservation2(string13);
            claimRecord3.setPhotoObservation3(string15);
            // The internal id picks the row to update. When no record was given, it is -1.
            claimRecord3.setInternalId(claimRecord != null ? claimRecord.getInternalId() : -1);
            this.$claimDao.update(claimRecord3);
        }
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The position arrives boxed as a Number and is unboxed to int. The record argument may be
        // null.
        return submitForm((StateDataReader) obj, ((Number) obj2).intValue(), (ClaimRecord) obj3);
    }
}
