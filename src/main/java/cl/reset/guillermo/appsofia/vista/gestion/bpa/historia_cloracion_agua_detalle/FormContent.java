/*
 * Renders the create and edit dialog for one water chlorination detail record as a Compose form,
 * prefilled from the record or with defaults when the record is null. It draws a date picker, then
 * inputs for sample point, measurement, new measurement and responsible, with a spacer between
 * each. Each input gets its own setter, and each setter writes into the same PanelState under the
 * key the submit handler in HistorialCloracionAguaDetalle2 reads. The activity reference is used
 * only to look up label strings.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;

import cl.reset.guillermo.appsofia.R;

import ui.form.DateForm;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import java.util.Calendar;
import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterChlorinationDetail;

final class FormContent extends Lambda implements Function4 {
    final HistorialCloracionAguaDetalle2 detalle;

    FormContent(HistorialCloracionAguaDetalle2 historialCloracionAguaDetalle2) {
        super(4);
        this.detalle = historialCloracionAguaDetalle2;
    }

    /**
     * The record may be null, which is the new-record case, so every field read below is
     * null-guarded. The PanelState must not be null. The int is the Compose change-tracking value,
     * passed on only to the trace call.
     */
    public final void render(PanelState panelState, WaterChlorinationDetail waterChlorinationDetail, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(panelState, "formDataState");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1008834233, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle.HistorialCloracionAguaDetalle2.onCreate.<anonymous>.<anonymous> (HistorialCloracionAguaDetalle2.kt:102)");
        }
        // Inlined rememberCoroutineScope(); the scope itself is not used further
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            Object compositionScopedCoroutineScopeCanceller = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
            composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
            rememberedValue = compositionScopedCoroutineScopeCanceller;
        }
        ((CompositionScopedCoroutineScopeCanceller) rememberedValue).getCoroutineScope();
        // A missing sample date becomes "" before it is parsed.
        String sampleDate = waterChlorinationDetail != null ? waterChlorinationDetail.getSampleDate() : null;
        if (sampleDate == null) {
            sampleDate = "";
        }
        Date dateOrNull = DateForm.parseDate(sampleDate, null, null, 2, null);
        // When parseDate gives null, the picker starts at the current time, so a new record or an
        // unparseable stored date shows today.
        DateForm.SofiaDate(dateOrNull == null ? Calendar.getInstance().getTime() : dateOrNull, null, null, false, null, null, new DateSetter(panelState), composer, 8, 62);
        SofiaFormKt.spacer(composer, 0);
        String samplePoint = waterChlorinationDetail != null ? waterChlorinationDetail.getSamplePoint() : null;
        if (samplePoint == null) {
            samplePoint = "";
        }
        String string = this.detalle.getString(R.string.punto_muestra);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.punto_muestra)");
        // The text typed here reaches the panel state only through PuntoMuestraSetter, under
        // "punto_muestra".
        SofiaInputKt.SofiaInput(samplePoint, string, NumberType.text, false, null, null, null, null, new PuntoMuestraSetter(panelState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        // Numbers are shown as Java renders doubles, so a stored 1.5 appears as "1.5" and a null
        // record shows "0.0" rather than an empty field.
        String valueOf = String.valueOf(waterChlorinationDetail != null ? waterChlorinationDetail.getMeasurement() : 0.0d);
        String string2 = this.detalle.getString(R.string.medicion);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.medicion)");
        SofiaInputKt.SofiaInput(valueOf, string2, NumberType.decimal, false, null, null, null, null, new MedicionSetter(panelState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        String valueOf2 = String.valueOf(waterChlorinationDetail != null ? waterChlorinationDetail.getNewMeasurement() : 0.0d);
        String string3 = this.detalle.getString(R.string.nueva_medicion);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.nueva_medicion)");
        SofiaInputKt.SofiaInput(valueOf2, string3, NumberType.decimal, false, null, null, null, null, new NuevaMedicionSetter(panelState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        String string4 = this.detalle.getString(R.string.resposable);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.resposable)");
        // Unlike the other inputs, the responsible field always starts with a null value, even
        // when editing a record that has a responsible name.
        SofiaInputKt.SofiaInput(null, string4, NumberType.text, false, null, null, null, null, new ResponsableSetter(panelState), composer, 384, 249);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The arguments arrive in order: panel state, record, composer, change-tracking int.
        render((PanelState) obj, (WaterChlorinationDetail) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }
}
