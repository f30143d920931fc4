/*
 * Composable body with the same shape as ComposableLambda1 but its own trace key, which matches
 * lambda2 in ComposableSingletons; when not skipped it only records a trace span.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda2 extends Lambda implements Function2 {
    public static final ComposableLambda2 INSTANCE = new ComposableLambda2();

    ComposableLambda2() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // Example: changed = 2 gives 2 & 11 = 2, so a skipping composer skips; changed = 3 gives 3
        // and the body runs.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1882602500, changed, -1, "com.example.app.ui.theme.ComposableSingletons$AppComposeKt.lambda-2.<anonymous> (AppCompose.kt:163)");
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
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
