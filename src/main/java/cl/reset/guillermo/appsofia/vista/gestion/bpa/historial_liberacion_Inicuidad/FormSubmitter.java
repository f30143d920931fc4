/*
 * Saves the form when the dialog is submitted. It reads every field the change handlers stored,
 * turns missing text into "", and turns missing or false checkboxes into 0. If the date is empty,
 * it rejects the save and sets a message. Otherwise it clears the reader and builds a new record.
 * The record is inserted when editingParentId is negative, and otherwise updated using the
 * existing record's internal id. The Boolean result tells the caller whether the save went ahead.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import app.database.WorkerUtils;
import app.model2.InocuityReleaseRecord;
import app.sofia.data.FoodSafetyReleaseDao;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.StateDataReader;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

/**
 * Validates the form and inserts a new record (negative index) or updates the edited one.
 */
final class FormSubmitter extends Lambda implements Function3 {
    final FoodSafetyReleaseDao dao;

    FormSubmitter(FoodSafetyReleaseDao dao) {
        super(3);
        this.dao = dao;
    }

    /**
     * Returns FALSE only for a missing or empty date. Every other path calls the DAO and returns
     * TRUE.
     */
    public final Boolean submitForm(StateDataReader $this$submit, int editingParentId,
                                    InocuityReleaseRecord existing) {
        Intrinsics.checkNotNullParameter($this$submit, "$this$submit");
        // The date is not defaulted, so both null and "" reach the check below.
        String string = $this$submit.getString("date");
        String string2 = $this$submit.getString("codigo");
        if (string2 == null) {
            string2 = "";
        }
        String string3 = $this$submit.getString("area");
        if (string3 == null) {
            string3 = "";
        }
        String string4 = $this$submit.getString("razon_social");
        if (string4 == null) {
            string4 = "";
        }
        String string5 = $this$submit.getString("de");
        if (string5 == null) {
            string5 = "";
        }
        String string6 = $this$submit.getString("para");
        if (string6 == null) {
            string6 = "";
        }
        String string7 = $this$submit.getString("observacion");
        if (string7 == null) {
            string7 = "";
        }
        String string8 = $this$submit.getString("revisor");
        if (string8 == null) {
            string8 = "";
        }
        // Checkbox keys become ints: true gives 1, while false or a box never touched (null) gives
        // 0. The key spelling "precencia" matches PresenciaChangeHandler.
        Boolean boxed_presencia = $this$submit.getBoolean("precencia");
        int v0;
        if (boxed_presencia != null) {
            v0 = boxed_presencia.booleanValue() ? 1 : 0;
        } else {
            v0 = 0;
        }
        Boolean boxed_presencia_mayores = $this$submit.getBoolean("precencia_mayores");
        int v1;
        if (boxed_presencia_mayores != null) {
            v1 = boxed_presencia_mayores.booleanValue() ? 1 : 0;
        } else {
            v1 = 0;
        }
        Boolean boxed_pozas = $this$submit.getBoolean("pozas");
        int v2;
        if (boxed_pozas != null) {
            v2 = boxed_pozas.booleanValue() ? 1 : 0;
        } else {
            v2 = 0;
        }
        Boolean boxed_contacto = $this$submit.getBoolean("contacto");
        int v3 = 0;
        if (boxed_contacto != null) {
            v3 = boxed_contacto.booleanValue() ? 1 : 0;
        }
        // Signatures and photos stay null when absent, unlike the text fields.
        String string9 = $this$submit.getString("firma_responsable");
        String string10 = $this$submit.getString("firma_evaluado");
        String string11 = $this$submit.getString("image0");
        String string12 = $this$submit.getString("image1");
        String string13 = $this$submit.getString("image2");
        // Validation happens before clear(), so on rejection only the message is set and the
        // reader is not cleared.
        if (string == null || string.length() == 0) {
            $this$submit.setMessage("La fecha no puede ser nula");
            return Boolean.FALSE;
        }
        $this$submit.clear();
        new WorkerUtils();
        // A negative editingParentId means a new record. For example, -1 inserts, while 0 or more
        // updates.
        if (editingParentId < 0) {
            InocuityReleaseRecord item = new InocuityReleaseRecord();
            // parseInt throws NumberFormatException if the session user id is not a decimal
            // integer. In that case the save stops before any DAO call.
            item.setPropertyId(Integer.parseInt(AppSofia.getSession().getUserId()));
            item.setUserName(AppSofia.getSession().getUserName());
            item.setCode(string2);
            item.setArea(string3);
            item.setCompanyName(string4);
            item.setFromPerson(string5);
            item.setToPerson(string6);
            item.setStartDate(string);
            item.setCreatedDate(new WorkerUtils().currentDate());
            item.setPresence(v0);
            item.setPresenceAdults(v1);
            item.setPools(v2);
            item.setContact(v3);
            item.setObservations(string7);
            item.setResponsibleSignature(string9);
            item.setChiefSignature(string10);
            item.setReviewer(string8);
            // Only this insert branch sets the date-time stamp.
            item.setDateTime(new WorkerUtils().currentDateTimeStamp());
            item.setPhoto1(string11);
            item.setPhoto2(string12);
            item.setPhoto3(string13);
            // State is written as 1 in both branches, so MarkedPredicate reports every record
            // saved here as marked.
            item.setState(1);
            this.dao.insert(item);
        } else {
            InocuityReleaseRecord item_1 = new InocuityReleaseRecord();
            item_1.setPropertyId(Integer.parseInt(AppSofia.getSession().getUserId()));
            item_1.setUserName(AppSofia.getSession().getUserName());
            item_1.setCode(string2);
            item_1.setArea(string3);
            item_1.setCompanyName(string4);
            item_1.setFromPerson(string5);
            item_1.setToPerson(string6);
            item_1.setStartDate(string);
            item_1.setCreatedDate(new WorkerUtils().currentDate());
            item_1.setPresence(v0);
            item_1.setPresenceAdults(v1);
            item_1.setPools(v2);
            item_1.setContact(v3);
            item_1.setObservations(string7);
            item_1.setResponsibleSignature(string9);
            item_1.setChiefSignature(string10);
            item_1.setReviewer(string8);
            item_1.setPhoto1(string11);
            item_1.setPhoto2(string12);
            item_1.setPhoto3(string13);
            item_1.setState(1);
            // The update targets the passed record's internal id. When no record is passed, the id
            // becomes -1.
            item_1.setInternalId(existing != null ? existing.getInternalId() : -1);
            this.dao.update(item_1);
        }
        // Reached after both the insert and the update.
        return Boolean.TRUE;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The second argument arrives boxed and is narrowed to int.
        return this.submitForm((StateDataReader)obj, ((Number)obj2).intValue(), (InocuityReleaseRecord)obj3);
    }
}
