/*
 * Provides a composable body that shows the fixed text "Detalle" inside a row scope, shared
 * through a single INSTANCE. The generic invoke unboxes the arguments and delegates to the typed
 * overload, which draws the text or skips.
 */
package ui.screen;

import core.Unit;

import functions.Function3;

import internal.Intrinsics;
import internal.Lambda;

import layout.RowScope;

import material.TextKt;

import runtime.Composer;
import app.frame.ComposerKt;

final class DetailLambda extends Lambda implements Function3 {
    public static final DetailLambda INSTANCE = new DetailLambda();

    DetailLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        invoke((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // A null scope throws before anything is drawn.
        Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
        // The body is skipped only when the bits masked by 81 equal 16 and the composer is
        // skipping.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1848258207, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua.ComposableSingletons$HistorialCloracionAgua2Kt.lambda-1.<anonymous> (HistorialCloracionAgua2.kt:108)");
            }
            // 131070 has every bit but the lowest set, so all parameters after the text take their
            // defaults.
            TextKt.Text("Detalle", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
