/*
 * Provides the content lambda for a button labelled "Guardar". Each call either skips when the
 * composer allows it or draws the label through O1_2.b between optional trace markers. The
 * stateless singleton is wrapped once in CharlaSeguridadSingletons under the same key used for
 * tracing here.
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

final class GuardarButtonLambda extends Lambda implements Function3 {
    /**
     * No fields exist, so this one instance is shared by every caller.
     */
    public static final GuardarButtonLambda INSTANCE = new GuardarButtonLambda();

    GuardarButtonLambda() {
        // Arity 3 matches the receiver, composer and change mask that invoke passes on.
        super(3);
    }

    public final void renderButton(RowScope $this$Button, Composer $composer, int $changed) {
        // A null receiver throws before any composer call.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Nothing changed and the composer may skip this group
        if (($changed & 0x51) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Runs only during tracing. The key equals the wrapper key in
            // CharlaSeguridadSingletons.
            ComposerKt.traceEventStart(880737332, $changed, -1, "com.example.fieldapp.vista.gestion.bpa.ComposableSingletons$CharlaSeguridadTrabajador2Kt.lambda-2.<anonymous> (CharlaSeguridadTrabajador2.kt:206)");
        }
        // Passes only the literal label and the composer to O1_2.b. The rest are null, zero or
        // false, and the trailing integers are as written.
        O1_2.b(
                "Guardar",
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
        // Ends the trace section only when tracing is active, keeping start and end paired.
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
