/*
 * Shows the fixed section title "Objetivos generales" as a two-argument composable body stored in
 * ReporteDiarioMaquinaSingletons as generalObjectivesText. The composer and change mask arrive
 * through invoke.
 */
package app.modelo;

import F9.Function2;

import G9.Lambda;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class GeneralObjectivesText extends Lambda implements Function2 {
    public static final GeneralObjectivesText INSTANCE = new GeneralObjectivesText();

    GeneralObjectivesText() {
        super(2);
    }

    public final void Content(Composer composer, int changed) {
        // If the test passes, skipToGroupEnd is required before returning so the composer stays
        // aligned with the skipped group. For example, changed = 2 with skipping on takes this
        // path.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-816334429, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-1.<anonymous> (ReporteDiarioMaquina2.kt:168)");
        }
        TextKt.Text("Objetivos generales", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The mask is read with intValue, so any boxed Number is accepted.
        Content((Composer) first, ((Number) second).intValue());
        return t9.Unit.INSTANCE;
    }
}
