/*
 * Shows the fixed prompt "Seleccionar cuarteles" as a two-argument composable body stored in
 * ReporteDiarioMaquinaSingletons as selectQuartelesText. invoke unboxes the change mask, and
 * Content either skips or emits the prompt.
 */
package app.modelo;

import F9.Function2;

import G9.Lambda;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class SelectQuartelesText extends Lambda implements Function2 {
    public static final SelectQuartelesText INSTANCE = new SelectQuartelesText();

    SelectQuartelesText() {
        super(2);
    }

    public final void Content(Composer composer, int changed) {
        // When changed = 2 and the composer is skipping, nothing is emitted. When changed = 1, the
        // masked value is 1 and the prompt is drawn.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-500638898, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-2.<anonymous> (ReporteDiarioMaquina2.kt:271)");
        }
        TextKt.Text("Seleccionar cuarteles", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        // A wrong argument type fails with ClassCastException before any composition happens.
        Content((Composer) first, ((Number) second).intValue());
        return t9.Unit.INSTANCE;
    }
}
