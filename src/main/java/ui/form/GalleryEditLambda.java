/*
 * Composable content with a RowScope receiver that makes two calls in order: an icon call, then a
 * localized, upper-cased string handed to TextKt.b. Because of that emission order the icon comes
 * before the text in the receiving row, and GalleryComposables wraps the class as editLambda.
 */
package ui.form;

import A.RowScope;
import F9.Function3;
import G9.Intrinsics;
import G9.Lambda;
import P.Icons;
import V.IconKt;
import V.TextKt;
import Y.Composer;
import Y.ComposerKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;
import d1.Dp;
import java.util.Locale;
import t9.Unit;

final class GalleryEditLambda extends Lambda implements Function3 {
    public static final GalleryEditLambda INSTANCE = new GalleryEditLambda();

    GalleryEditLambda() {
        super(3);
    }

    public final void invoke(RowScope $this$Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // With i = 16, the masked value is 16 and a skipping composer skips both calls. With i =
        // 17, bit 0 is set and both calls run.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1083409049, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.ComposableSingletons$SofiaGalleryKt.lambda-2.<anonymous> (SofiaGallery.kt:192)");
        }
        // The icon's modifier is built from Modifier.Companion with a 25 dp and a 5 dp value, and
        // the icon carries the text "Boton editar".
        IconKt.b(S.B_2.a(Icons.Filled.INSTANCE), "Boton editar", PaddingKt.m(SizeKt.r(Modifier.Companion, Dp.m(25)), 0.0f, 0.0f, Dp.m(5), 0.0f, 11, null), 0L, composer, 432, 8);
        String string = AppSofia.getAppContext().getString(2131886999);
        Intrinsics.checkNotNullExpressionValue(string, "getAppContext().getString(R.string.editar)");
        // Upper-casing with Locale.ROOT gives the same result under every device locale.
        String upper = string.toUpperCase(Locale.ROOT);
        TextKt.b(upper, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
