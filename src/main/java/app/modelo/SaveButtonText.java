/*
 * Supplies the "Guardar" label for an outlined button's row, as a three-argument composable body
 * stored in ReporteDiarioMaquinaSingletons as saveButton. invoke casts its arguments and passes
 * them to Content, which follows the same skip test as the cancel label.
 */
package app.modelo;

import A.RowScope;

import G9.Intrinsics;
import G9.Lambda;

import F9.Function3;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class SaveButtonText extends Lambda implements Function3 {
    public static final SaveButtonText INSTANCE = new SaveButtonText();

    SaveButtonText() {
        super(3);
    }

    public final void Content(RowScope outlinedButton, Composer composer, int changed) {
        // The row scope is never read; it is checked only so that a null receiver fails early.
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        // changed = 16 with skipping on leaves the label as it was. changed = 0 masks to 0, so the
        // label is drawn.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1483550313, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-5.<anonymous> (ReporteDiarioMaquina2.kt:348)");
        }
        TextKt.Text("Guardar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The change mask is unboxed from the third argument; a non-Number value throws here.
        Content((RowScope) first, (Composer) second, ((Number) third).intValue());
        return t9.Unit.INSTANCE;
    }
}
