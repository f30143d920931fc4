/*
 * Composable body object taking a Composer and change flags, shared through INSTANCE and wrapped
 * by ComposableSingletons under the same key it traces with. When it runs, its only work is
 * opening and closing a trace event while tracing is active; otherwise it jumps to the group end.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda1 extends Lambda implements Function2 {
    public static final ComposableLambda1 INSTANCE = new ComposableLambda1();

    ComposableLambda1() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // Skips when the inputs are unchanged and the composer allows skipping
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2054595892, changed, -1, "com.example.app.ui.theme.ComposableSingletons$AppComposeKt.lambda-1.<anonymous> (AppCompose.kt:162)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Generic entry point: unboxes the flags from any Number and returns Unit.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
