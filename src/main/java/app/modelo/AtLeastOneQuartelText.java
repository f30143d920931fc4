/*
 * Shows the fixed message that at least one cuartel must be chosen, as a two-argument composable
 * body stored in ReporteDiarioMaquinaSingletons. That registration uses the same key that this
 * class traces with. invoke unboxes the change mask and passes it to Content, which may skip
 * drawing.
 */
package app.modelo;

import F9.Function2;

import G9.Lambda;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class AtLeastOneQuartelText extends Lambda implements Function2 {
    public static final AtLeastOneQuartelText INSTANCE = new AtLeastOneQuartelText();

    /**
     * Passes 2 to Lambda, matching the two parameters of invoke.
     */
    AtLeastOneQuartelText() {
        super(2);
    }

    public final void Content(Composer composer, int changed) {
        // When changed is 2, 2 & 0xb gives 2, so a skipping composer jumps past the group and
        // emits nothing. When changed is 3, the masked value is 3 and the text is drawn again.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1694300433, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-3.<anonymous> (ReporteDiarioMaquina2.kt:277)");
        }
        TextKt.Text("Requiere seleccionar al menos un cuartel.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second) {
        // The second argument must be a Number, or the cast throws before anything is composed.
        Content((Composer) first, ((Number) second).intValue());
        return t9.Unit.INSTANCE;
    }
}
