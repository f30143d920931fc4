/*
 * Supplies the "Cancelar" label drawn inside an outlined button's row, as a three-argument
 * composable body stored in ReporteDiarioMaquinaSingletons as cancelButton. invoke casts the row
 * scope, composer and change mask and passes them to Content. Content skips or draws using the
 * usual mask test.
 */
package app.modelo;

import A.RowScope;

import G9.Intrinsics;
import G9.Lambda;

import F9.Function3;

import V.TextKt;

import Y.Composer;
import Y.ComposerKt;

final class CancelButtonText extends Lambda implements Function3 {
    public static final CancelButtonText INSTANCE = new CancelButtonText();

    CancelButtonText() {
        super(3);
    }

    public final void Content(RowScope outlinedButton, Composer composer, int changed) {
        // The row scope is only checked for null and never read; a null receiver throws before any
        // composition work starts.
        Intrinsics.checkNotNullParameter(outlinedButton, "$this$OutlinedButton");
        // With mask 0x51 and target 16, changed = 16 skips when the composer is skipping. changed
        // = 17 masks to 17, so the label is drawn again.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1695768800, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-4.<anonymous> (ReporteDiarioMaquina2.kt:340)");
        }
        TextKt.Text("Cancelar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // A wrong argument type here throws ClassCastException instead of reaching Content.
        Content((RowScope) first, (Composer) second, ((Number) third).intValue());
        return t9.Unit.INSTANCE;
    }
}
