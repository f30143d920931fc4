/*
 * Row-scoped composable body registered as lambda8 in ComposableSingletons. Each time it is not
 * skipped it reads the Aceptar string through AppSofia.getAppContext and passes it, with the
 * composer, to O1_2.b between trace start and end.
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

final class ComposableLambda8 extends Lambda implements Function3 {
    public static final ComposableLambda8 INSTANCE = new ComposableLambda8();

    ComposableLambda8() {
        super(3);
    }

    public final void invoke(RowScope rowScope, Composer composer, int changed) {
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(446365109, changed, -1, "com.example.app.ui.theme.ComposableSingletons$AppComposeKt.lambda-8.<anonymous> (AppCompose.kt:341)");
            }
            // Button label: accept
            String string = AppSofia.getAppContext().getString(R.string.Aceptar);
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
        // Generic three-argument entry: the row scope is cast and forwarded, the flags unboxed,
        // and Unit returned.
        invoke((RowScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
