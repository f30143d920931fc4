/*
 * Renders the create/edit form inside the dialog opened from the history screen, in a fixed order
 * separated by spacers. The order is: a date picker, five text inputs, four checkboxes, two more
 * text inputs, two signature pads and a three-photo gallery. When a record is being edited, its
 * values prefill each control. When editing is null, the controls start empty, unchecked or at the
 * current date. Each control gets its own change handler bound to the same PanelState, so all
 * edits collect under the keys FormSubmitter later reads. The gallery also receives the
 * controller, so permission rationale requests reach the dialog.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import java.util.Calendar;
import java.util.Date;

import Y.r0_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;

import app.model2.InocuityReleaseRecord;
import d1.h_2;
import factory.history.PermissionRationaleController;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import ui.form.DateForm;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaCheckboxKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaGalleryKt;
import ui.form.SofiaGalleryState;
import ui.form.SofiaInputKt;
import ui.form.SofiaSignatureKt;

import cl.reset.guillermo.appsofia.R;

/**
 * Form used to create or edit a food-safety release record.
 */
final class FormContent extends Lambda implements Function4 {
    /**
     * Activity used for string resources, and as the gallery's context and source of the camera
     * result observer.
     */
    final HistorialLiberacionInocuidad2 activity;
    /**
     * Dialog controller that receives permission rationale events from the gallery through
     * StateUpdateHandler.
     */
    final PermissionRationaleController controller;

    FormContent(HistorialLiberacionInocuidad2 activity, PermissionRationaleController controller) {
        super(4);
        this.activity = activity;
        this.controller = controller;
    }

    /**
     * Unwraps the holder returned by rememberGalleryState. The cast assumes the holder contains a
     * SofiaGalleryState.
     */
    private static final SofiaGalleryState formStateOf(r0_2 holder) {
        return (SofiaGalleryState)holder.getValue();
    }

    /**
     * editing is null when creating a record. formDataState is the shared store that every change
     * handler writes into. Controls are emitted in the same order on each call, which the
     * composer's positional slots depend on.
     */
    public final void renderForm(PanelState formDataState, InocuityReleaseRecord editing,
                                 Composer composer, int i) {
        String string;
        Intrinsics.checkNotNullParameter(formDataState, "formDataState");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1219158518, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad.HistorialLiberacionInocuidad2.onCreate.<anonymous>.<anonymous> (HistorialLiberacionInocuidad2.kt:135)");
        }
        // Remembers one composition-scoped coroutine scope. On the first composition the slot is
        // empty, so the scope is created and stored. Later recompositions find and reuse the
        // stored holder.
        Object v1 = composer.rememberedValue();
        if (v1 == Composer.Companion.getEmpty()) {
            CoroutineScope coroutineScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE,
                composer);
            CompositionScopedCoroutineScopeCanceller scopeHolder = new CompositionScopedCoroutineScopeCanceller(coroutineScope);
            composer.updateRememberedValue(scopeHolder);
            v1 = scopeHolder;
        }
        CompositionScopedCoroutineScopeCanceller dialogScope = (CompositionScopedCoroutineScopeCanceller)v1;
        dialogScope.getCoroutineScope();
        // Date prefill: a null start date, as with a new record, becomes "" before parsing. If
        // parsing yields null, the picker shows the current moment from Calendar.getInstance().
        string = editing != null ? editing.getStartDate() : null;
        Date date = DateForm.parseDateDefault(string == null ? "" : string, null, null, 2, null);
        DateForm.SofiaDate(date == null ? Calendar.getInstance().getTime() : date,
            null, null, false,
            null, null, new DateChangeHandler(formDataState), composer, 8, 62);
        SofiaFormKt.spacer(composer, 0);
        // Each text input follows the same pattern. The value is the record's field, or "" when
        // there is no record or the field is null. It is shown with a localized label and a
        // handler that writes to one key.
        String string2 = editing != null ? editing.getCode() : null;
        if (string2 == null) {
            string2 = "";
        }
        String l_codigo = this.activity.getString(R.string.Codigo);
        Intrinsics.checkNotNullExpressionValue(l_codigo, "getString(R.string.Codigo)");
        // The same flag value 384 is passed to every SofiaInput call below.
        int i2 = 384;
        SofiaInputKt.SofiaInput(string2, l_codigo, NumberType.text, false, null, null, null, null, new CodigoChangeHandler(formDataState), composer, i2, 248);
        SofiaFormKt.spacer(composer, 0);
        String string3 = editing != null ? editing.getArea() : null;
        if (string3 == null) {
            string3 = "";
        }
        String l_area = this.activity.getString(R.string.Area);
        Intrinsics.checkNotNullExpressionValue(l_area, "getString(R.string.Area)");
        SofiaInputKt.SofiaInput(string3, l_area, NumberType.text, false, null, null, null, null, new AreaChangeHandler(formDataState), composer, i2, 248);
        SofiaFormKt.spacer(composer, 0);
        String string4 = editing != null ? editing.getCompanyName() : null;
        if (string4 == null) {
            string4 = "";
        }
        String l_razonsocial = this.activity.getString(R.string.RazonSocial);
        Intrinsics.checkNotNullExpressionValue(l_razonsocial, "getString(R.string.RazonSocial)");
        SofiaInputKt.SofiaInput(string4, l_razonsocial, NumberType.text, false, null, null, null, null, new RazonSocialChangeHandler(formDataState), composer, i2, 248);
        SofiaFormKt.spacer(composer, 0);
        String string5 = editing != null ? editing.getFromPerson() : null;
        if (string5 == null) {
            string5 = "";
        }
        String l_de = this.activity.getString(R.string.de);
        Intrinsics.checkNotNullExpressionValue(l_de, "getString(R.string.de)");
        SofiaInputKt.SofiaInput(string5, l_de, NumberType.text, false, null, null, null, null, new DeChangeHandler(formDataState), composer, i2, 248);
        SofiaFormKt.spacer(composer, 0);
        String string6 = editing != null ? editing.getToPerson() : null;
        if (string6 == null) {
            string6 = "";
        }
        String l_para = this.activity.getString(R.string.para);
        Intrinsics.checkNotNullExpressionValue(l_para, "getString(R.string.para)");
        SofiaInputKt.SofiaInput(string6, l_para, NumberType.text, false, null, null, null, null, new ParaChangeHandler(formDataState), composer, i2, 248);
        SofiaFormKt.spacer(composer, 0);
        // A checkbox is checked only when the stored int equals exactly 1. Any other value, or no
        // record, leaves it unchecked, which matches the 1 or 0 that FormSubmitter writes.
        boolean v2 = (editing != null && editing.getPresence() == 1);
        String l_evidencia_fecas = this.activity.getString(R.string.evidencia_fecas_animales_fruta);
        Intrinsics.checkNotNullExpressionValue(l_evidencia_fecas, "getString(R.string.evidencia_fecas_animales_fruta)");
        SofiaCheckboxKt.sofiaCheckbox(l_evidencia_fecas, v2, null, new PresenciaChangeHandler(formDataState), composer, 0, 4);
        SofiaFormKt.spacer(composer, 0);
        // The remaining three checkbox labels are fixed Spanish text rather than string resources,
        // and they pass 6 instead of 0 as the flag argument.
        String v3 = "Se observa y hay evidencia de fecas de animales mayores (caballos, Vacas, Corderos , etc) del Cuartel a liberar";
        boolean v4 = (editing != null && editing.getPresenceAdults() == 1);
        int n6 = 6;
        SofiaCheckboxKt.sofiaCheckbox(v3, v4, null, new PresenciaMayoresChangeHandler(formDataState), composer, n6, 4);
        SofiaFormKt.spacer(composer, 0);
        boolean v5 = (editing != null && editing.getPools() == 1);
        SofiaCheckboxKt.sofiaCheckbox("Se observa y hay evidencia de pozas de agua.", v5, null, new PozasChangeHandler(formDataState), composer, n6, 4);
        SofiaFormKt.spacer(composer, 0);
        boolean v6 = (editing != null && editing.getContact() == 1);
        SofiaCheckboxKt.sofiaCheckbox("Se observa fruta que tenga contacto directo con el suelo", v6,
            null, new ContactoChangeHandler(formDataState), composer, n6, 4);
        SofiaFormKt.spacer(composer, 0);
        String string7 = editing != null ? editing.getObservations() : null;
        if (string7 == null) {
            string7 = "";
        }
        String l_observacion = this.activity.getString(R.string.observacion);
        Intrinsics.checkNotNullExpressionValue(l_observacion, "getString(R.string.observacion)");
        SofiaInputKt.SofiaInput(string7, l_observacion, NumberType.text, false, null, null, null, null, new ObservacionChangeHandler(formDataState), composer, i2, 248);
        SofiaFormKt.spacer(composer, 0);
        String string8 = editing != null ? editing.getReviewer() : null;
        if (string8 == null) {
            string8 = "";
        }
        String l_revisor = this.activity.getString(R.string.revisor);
        Intrinsics.checkNotNullExpressionValue(l_revisor, "getString(R.string.revisor)");
        SofiaInputKt.SofiaInput(string8, l_revisor, NumberType.text, false, null, null, null, null, new RevisorChangeHandler(formDataState), composer, i2, 248);
        SofiaFormKt.spacer(composer, 0);
        // Each signature pad receives the stored signature string, which stays null for a new
        // record. Both pads use the same 200 value, passed through h_2.m and applied with r_2.i.
        String string9 = editing != null ? editing.getResponsibleSignature() : null;
        Modifier.Companion companion = Modifier.Companion;
        float f1 = 200;
        float v7 = h_2.m(f1);
        SofiaSignatureKt.SofiaSignature(string9, r_2.i(companion, v7), null,
            new FirmaResponsableChangeHandler(formDataState), composer, 48, 4);
        SofiaFormKt.spacer(composer, 0);
        String string10 = editing != null ? editing.getChiefSignature() : null;
        float v8 = h_2.m(f1);
        SofiaSignatureKt.SofiaSignature(string10, r_2.i(companion, v8), null,
            new FirmaEvaluadoChangeHandler(formDataState), composer, 48, 4);
        SofiaFormKt.spacer(composer, 0);
        HistorialLiberacionInocuidad2 context = this.activity;
        // The gallery state is built from the activity and its camera result observer. The 3 lines
        // up with the three photo slots passed in the array below.
        r0_2 galleryStateHolder = SofiaGalleryKt.rememberGalleryState(context, context.getState(), 3,
            null, false, null, null, composer, 456, 120);
        // Photo slots are in the fixed order photo1, photo2, photo3. All three are null when
        // creating a record.
        String[] array = new String[]{
            editing != null ? editing.getPhoto1() : null,
            editing != null ? editing.getPhoto2() : null,
            editing != null ? editing.getPhoto3() : null
        };
        SofiaGalleryState galleryState = formStateOf(galleryStateHolder);
        // Forwards rationale data from the gallery to the dialog controller.
        StateUpdateHandler stateUpdateHandler = new StateUpdateHandler(this.controller);
        int n9 = 72;
        // ImagePathHandler stores each picture path as "image" plus its slot index. FormSubmitter
        // reads these back as image0 to image2.
        SofiaGalleryKt.SofiaGallery(array, galleryState, stateUpdateHandler,
            new ImagePathHandler(formDataState), composer, n9);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Unpacks the four untyped arguments: the state, the record being edited (which may be
        // null), the composer and the boxed int flags.
        this.renderForm((PanelState)obj,
            (InocuityReleaseRecord)obj2,
            (Composer)obj3,
            ((Number)obj4).intValue());
        return Unit.INSTANCE;
    }
}
