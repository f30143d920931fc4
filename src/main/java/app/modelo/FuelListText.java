/*
 * Shows the fixed heading "Lista de combustible para maquinas." as a two-argument composable body
 * stored in ReporteDiarioMaquinaSingletons as fuelListText. invoke unboxes the change mask, and
 * Content either skips or emits the text.
 */
package app.modelo;

import F9.Function2;

import G9.Lambda;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class FuelListText extends Lambda implements Function2 {
    public static final FuelListText INSTANCE = new FuelListText();

    FuelListText() {
        super(2);
    }

    public final void Content(Composer composer, int changed) {
        // changed = 2 masks to 2 and skips while the composer is skipping. changed = 10 masks to
        // 10, so the text is emitted.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // The trace key equals the key given to composableLambdaInstance for fuelListText, so
            // the two must be changed together.
            ComposerKt.traceEventStart(-929588947, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-7.<anonymous> (ReporteDiarioMaquina2.kt:379)");
        }
        TextKt.Text("Lista de combustible para maquinas.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
