/*
 * Composes the form for entering or editing one intake record: a date picker and five text inputs,
 * each followed by a spacer. Each field is prefilled from the given detail, or from an empty value
 * when the detail is null. Each field also gets a handler that writes edits into the shared
 * PanelState under a key that submit reads back: date, lugar, tipo_animal, cantidad, accion,
 * responsable. HistorialAnimalesDetalle2 registers it through setDialogCallback, wrapped with
 * -1721290940, the same number used at the start of composeForm.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle;

import F9.r_2;

import G9.p_2;
import G9.q_2;

import Y.m_2;

import app.model2.AnimalIntakeDetail;

import t9.B_2;

import ui.form.DateForm;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import java.util.Calendar;
import java.util.Date;

final class FormContent extends q_2 implements r_2 {
    final HistorialAnimalesDetalle2 detail;

    FormContent(HistorialAnimalesDetalle2 historialAnimalesDetalle2) {
        super(4);
        this.detail = historialAnimalesDetalle2;
    }

    public final void composeForm(PanelState formDataState, AnimalIntakeDetail detail2, m_2 $composer, int $changed) {
        p_2.g(formDataState, "formDataState");
        if (Y.p_2.H()) {
            Y.p_2.Q(-1721290940, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle.HistorialAnimalesDetalle2.onCreate.<anonymous>.<anonymous> (HistorialAnimalesDetalle2.kt:103)");
        }
        String str = null;
        String dateValue = detail2 != null ? detail2.getDate() : null;
        if (dateValue == null) {
            dateValue = "";
        }
        // When parseDate returns null, the picker starts on the current date and time instead.
        Date date = DateForm.parseDate(dateValue, null, null, 2, null);
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }
        DateForm.SofiaDate(date, null, null, false, null, null, new DateChangeHandler(formDataState), $composer, 8, 62);
        SofiaFormKt.FormSpacer($composer, 0);
        String placeValue = detail2 != null ? detail2.getPlace() : null;
        if (placeValue == null) {
            placeValue = "";
        }
        // Place uses the same label resource as the place row in DetailRowsBuilder, so the form
        // and the rows share wording.
        SofiaInputKt.SofiaInput(placeValue, this.detail.getString(2131887257), NumberType.text, false, null, null, null, null, new PlaceChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.FormSpacer($composer, 0);
        String animalTypeValue = detail2 != null ? detail2.getAnimalType() : null;
        if (animalTypeValue == null) {
            animalTypeValue = "";
        }
        SofiaInputKt.SofiaInput(animalTypeValue, this.detail.getString(2131887654), NumberType.text, false, null, null, null, null, new AnimalTypeChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.FormSpacer($composer, 0);
        // Quantity is prefilled as the double's text, so 5 becomes "5.0". With no detail it is the
        // integer 0, shown as "0". This is the only input marked NumberType.number.
        SofiaInputKt.SofiaInput((detail2 != null ? (Number) Double.valueOf(detail2.getQuantity()) : Integer.valueOf(0)).toString(), this.detail.getString(2131886169), NumberType.number, false, null, null, null, null, new QuantityChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.FormSpacer($composer, 0);
        String actionValue = detail2 != null ? detail2.getAction() : null;
        if (actionValue == null) {
            actionValue = "";
        }
        SofiaInputKt.SofiaInput(actionValue, this.detail.getString(2131886083), NumberType.text, false, null, null, null, null, new ActionChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.FormSpacer($composer, 0);
        // The responsible value goes through str, which starts as null, so a missing detail ends
        // up as an empty string like the other fields.
        if (detail2 != null) {
            str = detail2.getResponsible();
        }
        String responsibleValue = str;
        if (responsibleValue == null) {
            responsibleValue = "";
        }
        SofiaInputKt.SofiaInput(responsibleValue, this.detail.getString(2131887591), NumberType.text, false, null, null, null, null, new ResponsibleChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.FormSpacer($composer, 0);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object l(Object p1, Object p2, Object p3, Object p4) {
        composeForm((PanelState) p1, (AnimalIntakeDetail) p2, (m_2) p3, ((Number) p4).intValue());
        return B_2.a;
    }
}
