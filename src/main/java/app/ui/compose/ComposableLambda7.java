/*
 * Row-scoped composable body registered as lambda7 in ComposableSingletons. When it runs it looks
 * up the Cancelar string through AppSofia.getAppContext and hands it with the composer to O1_2.b
 * inside an optional trace span; otherwise it skips to the group end.
 */
package app.ui.compose;

import V.O1_2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class ComposableLambda7 extends Lambda implements Function3 {
    public static final ComposableLambda7 INSTANCE = new ComposableLambda7();

    ComposableLambda7() {
        super(3);
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        // This lambda masks with 81 and compares with 16: changed = 16 gives 16 & 81 = 16 and can
        // skip, while changed = 17 gives 17 and always runs.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1751568500, changed, -1, "com.example.app.ui.theme.ComposableSingletons$AppComposeKt.lambda-7.<anonymous> (AppCompose.kt:335)");
            }
            // Button label: cancel
            String string = AppSofia.getAppContext().getString(R.string.Cancelar);
            O1_2.b(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        invoke((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
