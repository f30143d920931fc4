/*
 * Composable body registered as lambda3 in ComposableSingletons under the key it also traces with;
 * INSTANCE is the one shared object.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda3 extends Lambda implements Function2 {
    public static final ComposableLambda3 INSTANCE = new ComposableLambda3();

    ComposableLambda3() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // The body runs whenever the flags masked with 11 differ from 2 or the composer cannot
        // skip; on that path only the trace start and end calls happen, each guarded by its own
        // tracing check.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(656369188, changed, -1, "com.example.app.ui.theme.ComposableSingletons$AppComposeKt.lambda-3.<anonymous> (AppCompose.kt:164)");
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
