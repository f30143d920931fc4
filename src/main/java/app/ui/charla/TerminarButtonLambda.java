/*
 * Provides the content lambda for a button labelled "Terminar charla". Each call skips when the
 * composer allows it. Otherwise it draws that text through O1_2.b, wrapped in trace markers that
 * run only when tracing is active. The stateless singleton is wrapped once in
 * CharlaSeguridadSingletons, keyed by the same integer used for tracing here.
 */
package app.ui.charla;

import V.O1_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TerminarButtonLambda extends Lambda implements Function3 {
    /**
     * The class carries no state, so one shared instance serves all uses.
     */
    public static final TerminarButtonLambda INSTANCE = new TerminarButtonLambda();

    TerminarButtonLambda() {
        // Arity 3 matches the three arguments unpacked in invoke.
        super(3);
    }

    public final void renderButton(RowScope $this$Button, Composer $composer, int $changed) {
        // A null receiver throws immediately.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Nothing changed and the composer may skip this group
        if (($changed & 0x51) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Runs only during tracing. The key matches this lambda's wrapper key.
            ComposerKt.traceEventStart(-561912105, $changed, -1, "com.example.fieldapp.vista.gestion.bpa.ComposableSingletons$CharlaSeguridadTrabajador2Kt.lambda-3.<anonymous> (CharlaSeguridadTrabajador2.kt:230)");
        }
        // Sends the literal label and the composer to O1_2.b, with all other arguments null, zero
        // or false and the trailing integers as written.
        O1_2.b(
                "Terminar charla",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                $composer,
                6,
                0,
                0x1FFFE
        );
        // Closes the trace section only when tracing is active, so each start has an end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        renderButton((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
