/*
 * Composable content with no receiver whose body emits nothing. Past the skip check it only opens
 * and closes a trace event while tracing is on, and SignatureComposables wraps it as
 * signatureLambda.
 */
package ui.form;

import F9.Function2;
import G9.Lambda;
import Y.Composer;
import Y.ComposerKt;
import t9.Unit;

final class SignatureLambda extends Lambda implements Function2 {
    public static final SignatureLambda INSTANCE = new SignatureLambda();

    SignatureLambda() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // With i = 2, 2 & 11 = 2, so a skipping composer returns at once. Any other flags reach
        // the body.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-788505308, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.ComposableSingletons$SofiaSignatureKt.lambda-1.<anonymous> (SofiaSignature.kt:116)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
