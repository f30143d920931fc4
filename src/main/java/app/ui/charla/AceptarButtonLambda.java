/*
 * Provides the content lambda for a button that shows the label "Aceptar". When Compose calls it
 * with a receiver, composer and change mask, it either skips or draws the label text through
 * O1_2.b, wrapped in optional trace markers. The stateless singleton is handed to
 * CharlaSeguridadSingletons, which wraps it once with a matching key.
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

final class AceptarButtonLambda extends Lambda implements Function3 {
    /**
     * The class holds no state, so this one shared instance serves every use.
     */
    public static final AceptarButtonLambda INSTANCE = new AceptarButtonLambda();

    AceptarButtonLambda() {
        // Declares an arity of 3, matching the three arguments that invoke unpacks.
        super(3);
    }

    public final void renderButton(RowScope $this$Button, Composer $composer, int $changed) {
        // A null receiver throws here, before the composer is touched.
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Nothing changed and the composer may skip this group
        if (($changed & 0x51) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Runs only while tracing is active. The key matches the one CharlaSeguridadSingletons
            // uses to wrap this lambda.
            ComposerKt.traceEventStart(-1077836533, $changed, -1, "com.example.fieldapp.vista.gestion.bpa.ComposableSingletons$CharlaSeguridadTrabajador2Kt.lambda-1.<anonymous> (CharlaSeguridadTrabajador2.kt:168)");
        }
        // Passes the literal label and the composer to O1_2.b, with every other argument null,
        // zero or false and the trailing integers as written.
        O1_2.b(
                "Aceptar",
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
        // Ends the trace section only when tracing is active, so each start stays paired with an
        // end.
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
