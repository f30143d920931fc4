/*
 * Composable body of the entry form. Given the form's PanelState and an optional record being
 * edited, it lays out a date picker, the cuartel dropdown, five text inputs, a signature pad and a
 * photo gallery, with spacers between them. Each widget is seeded from the record, or from a
 * default when the record or the field is null, and gets a setter lambda that writes edits back
 * into that PanelState under a fixed key, which SubmitHandler later reads. Gallery changes go to
 * the controller through FormStateUpdater, and photo paths go to PanelState through
 * PhotoPathSaver.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import Y.m_2;
import Y.r0_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.Modifier;

import cl.reset.guillermo.appsofia.R;

import d1.h_2;

import ui.form.DateForm;
import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaGalleryKt;
import ui.form.SofiaGalleryState;
import ui.form.SofiaInputKt;
import ui.form.SofiaSignatureKt;

import factory.history.PermissionRationaleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.model2.AnimalIntakeRecord;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

final class FormFieldsContent extends Lambda implements Function4 {
	/**
	 * Holds the label-to-cuartel-id map built in onCreate, read as a Map to build the dropdown
	 * items.
	 */
	final Ref.ObjectRef formRef;
	final HistorialIngresoAnimales2 activity;
	/**
	 * Controller handed over by FormBuilderScope; gallery updates are dispatched to it.
	 */
	final PermissionRationaleController configRef;

	FormFieldsContent(Ref.ObjectRef objectRef, HistorialIngresoAnimales2 animales, PermissionRationaleController controller) {
		super(4);
		this.formRef = objectRef;
		this.activity = animales;
		this.configRef = controller;
	}

	public final void Content(PanelState formDataState, AnimalIntakeRecord record, m_2 composerParam, int i) {
		Intrinsics.checkNotNullParameter(formDataState, "formDataState");
		if (Y.p_2.H()) {
			Y.p_2.Q(605243117, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales.HistorialIngresoAnimales2.onCreate.<anonymous>.<anonymous> (HistorialIngresoAnimales2.kt:100)");
		}
		// A missing record or date is parsed as an empty string. Whenever parsing returns null,
		// the picker below falls back to the current time.
		Date fecharecord = DateForm.parseDate$default(record == null || record.getDate() == null ? "" : record.getDate(), null, null, 2, null);
		DateForm.DatePickerField(fecharecord == null ? Calendar.getInstance().getTime() : fecharecord, null, null, false, null, null, new DateSetter(formDataState), composerParam, 8, 62);
		SofiaFormKt.FormSpacer(composerParam, 0);
		// Dropdown items come from the map held in formRef. formItems reads the remembered
		// holder's value on each composition.
		r0_2 itemsState = SofiaDropdownKt.rememberDropdownItems((Map) formRef.element, null, composerParam, 8, 2);
		// The dropdown is seeded with the record's remarks text rather than an id, and
		// CuartelSetter stores whatever value is chosen.
		SofiaDropdownKt.SofiaDropdown(record == null ? null : record.getRemarks(), formItems(itemsState), activity.getString(R.string.cuartellote), false, null, false, null, null, new CuartelSetter(formDataState), composerParam, 0x40, 248);
		SofiaFormKt.FormSpacer(composerParam, 0);
		// Each text input starts as an empty string for a new record or a null field, and its
		// setter writes to its own key.
		SofiaInputKt.SofiaInput(record == null || record.getCode() == null ? "" : record.getCode(), activity.getString(R.string.Codigo), NumberType.text, false, null, null, null, null, new CodigoSetter(formDataState), composerParam, 0x180, 248);
		SofiaFormKt.FormSpacer(composerParam, 0);
		SofiaInputKt.SofiaInput(record == null || record.getArea() == null ? "" : record.getArea(), activity.getString(R.string.Area), NumberType.text, false, null, null, null, null, new AreaSetter(formDataState), composerParam, 0x180, 248);
		SofiaFormKt.FormSpacer(composerParam, 0);
		SofiaInputKt.SofiaInput(record == null || record.getReviewer() == null ? "" : record.getReviewer(), activity.getString(R.string.Revisa), NumberType.text, false, null, null, null, null, new RevisorSetter(formDataState), composerParam, 0x180, 248);
		SofiaFormKt.FormSpacer(composerParam, 0);
		SofiaInputKt.SofiaInput(record == null || record.getSupervisor() == null ? "" : record.getSupervisor(), activity.getString(R.string.supervisor), NumberType.text, false, null, null, null, null, new SupervisorSetter(formDataState), composerParam, 0x180, 248);
		SofiaFormKt.FormSpacer(composerParam, 0);
		SofiaInputKt.SofiaInput(record == null || record.getObservations() == null ? "" : record.getObservations(), activity.getString(R.string.Observacion_), NumberType.text, false, null, null, null, null, new ObservacionSetter(formDataState), composerParam, 0x180, 248);
		SofiaFormKt.FormSpacer(composerParam, 0);
		// The signature starts from the record's stored signature path, or null for a new record.
		SofiaSignatureKt.SofiaSignature(record == null ? null : record.getSignaturePath(), r_2.l(Modifier.Companion, h_2.m(250)), "Firma revisor", new FirmaSetter(formDataState), composerParam, 432, 0);
		SofiaFormKt.FormSpacer(composerParam, 0);
		// Gallery state is built around the activity's camera result observer, which onCreate adds
		// to the lifecycle.
		r0_2 galleryStateHolder = SofiaGalleryKt.rememberGalleryState(activity, activity.getFormState(), 3, null, false, null, null, composerParam, 0x1c8, 120);
		// The gallery starts from an empty path array. Each photo path reaches PanelState as
		// "image" plus its index, and SubmitHandler reads image0 to image2.
		SofiaGalleryKt.SofiaGallery(new String[0], galleryState(galleryStateHolder), new FormStateUpdater(configRef), new PhotoPathSaver(formDataState), composerParam, 72);
		SofiaFormKt.FormSpacer(composerParam, 0);
		if (Y.p_2.H()) {
			Y.p_2.P();
		}
	}

	/**
	 * Unwraps the remembered holder; the cast assumes the holder contains a DropdownItems.
	 */
	private static final DropdownItems formItems(r0_2 state) {
		return (DropdownItems) state.getValue();
	}

	/**
	 * Same unwrapping for the gallery holder, cast to SofiaGalleryState.
	 */
	private static final SofiaGalleryState galleryState(r0_2 state) {
		return (SofiaGalleryState) state.getValue();
	}

	@Override
	public Object invoke(Object o, Object o1, Object o2, Object o3) {
		// The fourth argument arrives boxed and is unboxed before delegating to Content.
		Content((PanelState) o, (AnimalIntakeRecord) o1, (m_2) o2, ((Number) o3).intValue());
		return Unit.INSTANCE;
	}
}
