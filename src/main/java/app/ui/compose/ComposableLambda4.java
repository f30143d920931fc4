/*
 * Composable body exposed as lambda4 by ComposableSingletons, keyed with the same number it passes
 * to traceEventStart; its body consists only of the trace calls.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda4 extends Lambda implements Function2 {
    public static final ComposableLambda4 INSTANCE = new ComposableLambda4();

    ComposableLambda4() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1279538563, changed, -1, "com.example.app.ui.theme.ComposableSingletons$AppComposeKt.lambda-4.<anonymous> (AppCompose.kt:165)");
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
        // Adapter for callers holding it as a plain Function2: the int flags arrive boxed as any
        // Number, and the result is always Unit.
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
