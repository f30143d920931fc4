/*
 * Provides the content lambda for a button labelled "Ver". Each call skips when the composer
 * permits it. Otherwise it draws the label through O1_2.b inside optional trace markers. The
 * stateless singleton is wrapped once in HistorialCharlasSingletons, whose key equals the trace
 * key used here.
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

final class VerButtonLambda extends Lambda implements Function3 {
    /**
     * Holds no state, so one instance is shared by all callers.
     */
    public static final VerButtonLambda INSTANCE = new VerButtonLambda();

    VerButtonLambda() {
        // Arity 3 matches the three arguments that invoke unpacks.
        super(3);
    }

    public final void renderButton(RowScope $this$Button, Composer $composer, int $changed) {
        // A null receiver throws before any composer work.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Nothing changed and the composer may skip this group
        if (($changed & 0x51) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Runs only during tracing. The key matches the wrapper in HistorialCharlasSingletons.
            ComposerKt.traceEventStart(-598374939, $changed, -1, "com.example.fieldapp.vista.gestion.bpa.ComposableSingletons$HistorialCharlas2Kt.lambda-1.<anonymous> (HistorialCharlas2.kt:101)");
        }
        // Passes the literal label and the composer to O1_2.b, with the rest null, zero or false
        // and the trailing integers as written.
        O1_2.b(
                "Ver",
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
        // Ends the trace section only when tracing is active, keeping the calls paired.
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
