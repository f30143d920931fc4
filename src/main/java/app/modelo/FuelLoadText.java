/*
 * Shows the fixed title "Carga de combustible" as a two-argument composable body stored in
 * ReporteDiarioMaquinaSingletons as fuelLoadText. invoke unboxes the change mask before calling
 * Content.
 */
package app.modelo;

import F9.Function2;

import G9.Lambda;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class FuelLoadText extends Lambda implements Function2 {
    public static final FuelLoadText INSTANCE = new FuelLoadText();

    FuelLoadText() {
        super(2);
    }

    public final void Content(Composer composer, int changed) {
        // The text is drawn unless the masked flags equal exactly 2 and the composer reports
        // skipping. In that case the group is skipped and nothing is emitted.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Tracing runs only while a trace is in progress, and each traceEventStart is paired
            // with the traceEventEnd below.
            ComposerKt.traceEventStart(-517878192, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-6.<anonymous> (ReporteDiarioMaquina2.kt:373)");
        }
        TextKt.Text("Carga de combustible", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        Content((Composer) first, ((Number) second).intValue());
        return t9.Unit.INSTANCE;
    }
}
