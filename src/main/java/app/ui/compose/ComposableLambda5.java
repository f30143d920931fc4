/*
 * Composable body registered as lambda5 in ComposableSingletons; when not skipped it makes a
 * single v0_2.b call with the value from Q.a_2.a applied to P.a_2.a_3.a_4.a and the text back,
 * inside an optional trace span.
 */
package app.ui.compose;

import V.v0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda5 extends Lambda implements Function2 {
    public static final ComposableLambda5 INSTANCE = new ComposableLambda5();

    ComposableLambda5() {
        super(2);
    }

    public final void invoke(Composer composer, int changed) {
        // A skipped call emits nothing and moves the composer to the group end; the v0_2.b call
        // happens only on the running path.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1817320121, changed, -1, "com.example.app.ui.theme.ComposableSingletons$AppComposeKt.lambda-5.<anonymous> (AppCompose.kt:213)");
            }
            // Back arrow icon
            v0_2.b(Q.a_2.a(P.a_2.a_3.a_4.a), "back", null, 0L, composer, 48, 12);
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
