/*
 * Composable content with a RowScope receiver that hands one localized string, upper-cased, to
 * TextKt.b. GalleryComposables wraps the singleton INSTANCE as acceptLambda under the same key
 * that its trace event uses. The runtime calls the generic invoke, which unboxes the arguments and
 * forwards them to the typed invoke.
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
import java.util.Locale;
import t9.Unit;

final class GalleryAcceptLambda extends Lambda implements Function3 {
    public static final GalleryAcceptLambda INSTANCE = new GalleryAcceptLambda();

    GalleryAcceptLambda() {
        super(3);
    }

    public final void invoke(RowScope $this$Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // With i = 16, 16 & 81 = 16, so a skipping composer skips the body. With i = 17, bit 0
        // stays set, the masked value is 17 and the body runs.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1083495906, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.ComposableSingletons$SofiaGalleryKt.lambda-3.<anonymous> (SofiaGallery.kt:199)");
        }
        String string = AppSofia.getAppContext().getString(2131886084);
        Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(R.string.Aceptar)");
        // Locale.ROOT keeps the case mapping the same whatever language the device uses.
        String upper = string.toUpperCase(Locale.ROOT);
        TextKt.b(upper, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
