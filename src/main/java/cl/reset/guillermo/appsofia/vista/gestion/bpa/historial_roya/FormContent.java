/*
 * Draws the six numeric input fields of the rust form in Compose, prefilled from the
 * CoffeeRustControl being edited, or blank when no item is given. Each field's change callback is
 * a small setter class that writes the raw text into the shared PanelState under the key that
 * SubmitHandler in HistorialRoya2 later reads and parses. Labels come from the activity's string
 * resources, and a separator is drawn between consecutive fields.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import app.model2.CoffeeRustControl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;

import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import cl.reset.guillermo.appsofia.R;

import kotlin.Unit;

final class FormContent extends Lambda implements Function4 {
    /**
     * Used here only to resolve the label strings.
     */
    final HistorialRoya2 activity;

    FormContent(HistorialRoya2 historialRoya2) {
        super(4);
        this.activity = historialRoya2;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The fourth argument arrives boxed as a Number and is unboxed before being handed on to
        // the trace call.
        content((PanelState) obj, (CoffeeRustControl) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    public final void content(PanelState formDataState, CoffeeRustControl item, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(formDataState, "formDataState");
        // Start and end are guarded by the same check, so a started trace event is always closed
        // at the end of the method.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(944479857, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_roya.HistorialRoya2.onCreate.<anonymous>.<anonymous> (HistorialRoya2.kt:115)");
        }
        // Coroutine scope remembered across recompositions
        Object objF = composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // On the first composition the remembered slot is empty, so a composition-bound coroutine
        // scope is created and wrapped in a canceller that the runtime cancels when this content
        // leaves the composition. Later recompositions skip this block and reuse the stored
        // canceller.
        if (objF == companion.getEmpty()) {
            CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
            composer.updateRememberedValue(canceller);
            objF = canceller;
        }
        ((CompositionScopedCoroutineScopeCanceller) objF).getCoroutineScope();
        // A null item yields an empty field, while an item whose getTotalRamaA is 7 yields "7".
        // Each field below is prefilled the same way from its own getter.
        String string = (item != null ? Integer.valueOf(item.getTotalRamaA()) : "").toString();
        String string2 = this.activity.getString(R.string.hoja_a).toString();
        // All six fields share the INTEGER number type.
        NumberType numberType = NumberType.INTEGER;
        // SetHojasA stores every edit under hojas_a, the key that SubmitHandler reads for the A
        // leaf total. Each later field pairs with its own setter and key in the same way.
        SofiaInputKt.SofiaInput(string, string2, numberType, false, null, null, null, null, new SetHojasA(formDataState), composer, 384, 248);
        SofiaFormKt.FormSeparator(composer, 0);
        String string3 = (item != null ? Integer.valueOf(item.getTotalRoyaA()) : "").toString();
        String string4 = this.activity.getString(R.string.hojas_roya_a).toString();
        SofiaInputKt.SofiaInput(string3, string4, numberType, false, null, null, null, null, new SetRoyaA(formDataState), composer, 384, 248);
        SofiaFormKt.FormSeparator(composer, 0);
        String string5 = (item != null ? Integer.valueOf(item.getTotalRamaB()) : "").toString();
        String string6 = this.activity.getString(R.string.hoja_b).toString();
        SofiaInputKt.SofiaInput(string5, string6, numberType, false, null, null, null, null, new SetHojasB(formDataState), composer, 384, 248);
        SofiaFormKt.FormSeparator(composer, 0);
        String string7 = (item != null ? Integer.valueOf(item.getTotalRoyaB()) : "").toString();
        String string8 = this.activity.getString(R.string.hojas_roya_b).toString();
        SofiaInputKt.SofiaInput(string7, string8, numberType, false, null, null, null, null, new SetRoyaB(formDataState), composer, 384, 248);
        SofiaFormKt.FormSeparator(composer, 0);
        String string9 = (item != null ? Integer.valueOf(item.getTotalOjoPollo()) : "").toString();
        String string10 = this.activity.getString(R.string.ojo_pollo).toString();
        SofiaInputKt.SofiaInput(string9, string10, numberType, false, null, null, null, null, new SetOjoPollo(formDataState), composer, 384, 248);
        SofiaFormKt.FormSeparator(composer, 0);
        // The Araneo label and the SetAraneo setter pair with the model's getTotalAranero. No
        // separator follows this last field.
        String string11 = (item != null ? Integer.valueOf(item.getTotalAranero()) : "").toString();
        String string12 = this.activity.getString(R.string.Araneo).toString();
        SofiaInputKt.SofiaInput(string11, string12, numberType, false, null, null, null, null, new SetAraneo(formDataState), composer, 384, 248);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
