/*
 * Singleton three-argument content for a text button. It hands its receiver to Intrinsics.g, then
 * emits an icon through v0_2.a, then emits the text "Ver más" through O1_2.b. MenuAppComposables
 * stores it as verMasLinkLambda under key 1203719802. VerMasTextButtonLambda makes the same calls
 * and differs only in that key.
 */
package app.menu.compose;

import A.V_2;

import F9.Function3;
import G9.Intrinsics;
import G9.Lambda;

import V.O1_2;
import V.v0_2;

import Y.Composer;
import Y.ComposerKt;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import t9.Unit;

// MenuApp.kt:1114
final class VerMasLinkLambda extends Lambda implements Function3 {

    public static final VerMasLinkLambda INSTANCE = new VerMasLinkLambda();

    VerMasLinkLambda() {
        super(3);
    }

    public final void Content(V_2 textButton, Composer composer, int $changed) {
        Intrinsics.g(textButton, "$this$TextButton");
        if (($changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1203719802, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-4.<anonymous> (MenuApp.kt:1114)");
        }
        // The icon comes first. Id 2131230859 is looked up through N0.c_2.c with the composer and
        // passed to v0_2.a labelled "link". AnuncioIconLambda makes the same kind of call with id
        // 2131230860.
        v0_2.a(N0.c_2.c(2131230859, composer, 0), "link", null, 0L, composer, 56, 12);
        O1_2.b("Ver m\u00e1s", o_2.m(d_2.a_5, h_2.m(5), 0.0f, 0.0f, 0.0f, 14, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 54, 0, 131068);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        Content((V_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.a;
    }
}
