/*
 * Composable content with a RowScope receiver that hands a localized string, in its stored case,
 * to TextKt.b. SignatureComposables wraps it as saveLambda.
 */
package ui.form;

import A.RowScope;
import F9.Function3;
import G9.Intrinsics;
import G9.Lambda;
import V.TextKt;
import Y.Composer;
import Y.ComposerKt;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import t9.Unit;

final class SignatureSaveLambda extends Lambda implements Function3 {
    public static final SignatureSaveLambda INSTANCE = new SignatureSaveLambda();

    SignatureSaveLambda() {
        super(3);
    }

    public final void invoke(RowScope $this$Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // With i = 16 the mask leaves 16, so a skipping composer skips the text. With i = 17, bit
        // 0 is set and the text call runs.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1663985665, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.ComposableSingletons$SofiaSignatureKt.lambda-3.<anonymous> (SofiaSignature.kt:168)");
        }
        // The string is looked up by numeric id through AppSofia.getAppContext() on every run of
        // the body. The null check below throws if the lookup returns null.
        String string = AppSofia.getAppContext().getString(2131886386);
        Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(R.string.Guardar)");
        TextKt.b(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The third argument must be a Number, or the cast throws. The call always returns Unit.
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
