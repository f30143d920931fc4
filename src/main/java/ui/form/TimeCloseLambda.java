/*
 * Composable content with a RowScope receiver that hands the fixed literal "Cerrar" to TextKt.b
 * with no resource lookup. TimeComposables wraps it as closeLambda.
 */
package ui.form;

import A.RowScope;
import F9.Function3;
import G9.Intrinsics;
import G9.Lambda;
import V.TextKt;
import Y.Composer;
import Y.ComposerKt;
import t9.Unit;

final class TimeCloseLambda extends Lambda implements Function3 {
    public static final TimeCloseLambda INSTANCE = new TimeCloseLambda();

    TimeCloseLambda() {
        super(3);
    }

    public final void invoke(RowScope $this$TextButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
        // With i = 16, 16 & 81 = 16, so a skipping composer skips the text. With i = 17, bit 0 is
        // set and the text call runs.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1432590130, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.ComposableSingletons$SofiaTimeKt.lambda-3.<anonymous> (SofiaTime.kt:77)");
        }
        // The literal goes in with flag value 6, where the resource-backed texts pass 0.
        TextKt.b("Cerrar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Unboxes the runtime's untyped arguments. The third must be a Number, or the cast throws.
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
