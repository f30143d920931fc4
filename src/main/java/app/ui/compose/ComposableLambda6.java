/*
 * Composable body exposed as lambda6 by ComposableSingletons; on the running path it passes r_2.a
 * applied to P.a_2.b_2.a, the text close and the current composer to v0_2.b.
 */
package app.ui.compose;

import S.r_2;

import V.v0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda6 extends Lambda implements Function2 {
    public static final ComposableLambda6 INSTANCE = new ComposableLambda6();

    ComposableLambda6() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // Example: changed = 2 masks to 2, so with skipping allowed the icon call is bypassed via
        // skipToGroupEnd; changed = 0 masks to 0 and the body runs.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(855837255, changed, -1, "com.example.app.ui.theme.ComposableSingletons$AppComposeKt.lambda-6.<anonymous> (AppCompose.kt:291)");
            }
            // Close icon
            v0_2.b(r_2.a(P.a_2.b_2.a), "close", null, 0L, composer, 48, 12);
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
