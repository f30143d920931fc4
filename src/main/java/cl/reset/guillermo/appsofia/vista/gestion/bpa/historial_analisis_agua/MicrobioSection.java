/*
 * Composable body of the microbiological panel, with decimal inputs for total coliforms and E.
 * coli. Each input starts from the loaded record when formData is set, else from the PanelState
 * text, else 0. Its listener writes edits back under 'coliformes_totales' or 'escherichia_coli',
 * the keys the submit handler reads.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterAnalysis;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cl.reset.guillermo.appsofia.R;

import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import kotlin.Unit;

/**
 * Total coliform and E. coli inputs.
 */
final class MicrobioSection extends Lambda implements Function2 {
    final AnalisisAguaHistorial2 historial;
    final PanelState state;

    MicrobioSection(AnalisisAguaHistorial2 analisisAguaHistorial2, PanelState panelState) {
        super(2);
        this.historial = analisisAguaHistorial2;
        this.state = panelState;
    }

    public final void compose(Composer composer, int i) {
        // Skips the whole body when the changed flags show nothing new and the composer allows
        // skipping.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The trace key is the same as the composableLambda key FormFieldsContent uses for
            // this panel.
            ComposerKt.traceEventStart(407713363, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua.AnalisisAguaHistorial2.onCreate.<anonymous>.<anonymous>.<anonymous> (AnalisisAguaHistorial2.kt:133)");
        }
        WaterAnalysis it = this.historial.getFormData();
        Object coliforms;
        // A loaded record wins over typed text; for example, totalColiforms 3.0 shows "3.0". With
        // no record and no key, the Integer 0 shows "0".
        if (it != null) {
            coliforms = it.getTotalColiforms();
        } else {
            coliforms = this.state.getString("coliformes_totales");
            if (coliforms == null) {
                coliforms = 0;
            }
        }
        String califormes_totales = coliforms.toString();
        String string = this.historial.getString(R.string.Califormes_Totales);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.Califormes_Totales)");
        NumberType decimal = NumberType.decimal;
        // ColiformsListener writes into this section's PanelState, the same one the submit
        // handler's keys come from.
        SofiaInputKt.SofiaInput(califormes_totales, string, decimal, false, null, null, null, null, new ColiformsListener(this.state), composer, 384, 248);
        SofiaFormKt.Spacer(composer, 0);
        WaterAnalysis it2 = this.historial.getFormData();
        Object ecoli;
        // E. coli follows the same order: record first, then panel state, then 0.
        if (it2 != null) {
            ecoli = it2.getEcoli();
        } else {
            ecoli = this.state.getString("escherichia_coli");
            if (ecoli == null) {
                ecoli = 0;
            }
        }
        String escherichia_coli = ecoli.toString();
        String string2 = this.historial.getString(R.string.Escherichia_Coli);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.Escherichia_Coli)");
        SofiaInputKt.SofiaInput(escherichia_coli, string2, decimal, false, null, null, null, null, new EColiListener(this.state), composer, 384, 248);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Bridge for Function2: casts the composer and unboxes the flags through Number.intValue.
        compose((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
