/*
 * Singleton three-argument content that hands its receiver to Intrinsics.g, then draws the "link"
 * icon and the "Ver más" text. MenuAppComposables stores it as verMasTextButtonLambda under key
 * -765116253. Its calls match VerMasLinkLambda's exactly, so only the key passed to g0.c_2.c and
 * ComposerKt.Q tells the two apart.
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

// MenuApp.kt:1131
final class VerMasTextButtonLambda extends Lambda implements Function3 {

    public static final VerMasTextButtonLambda INSTANCE = new VerMasTextButtonLambda();

    VerMasTextButtonLambda() {
        super(3);
    }

    public final void Content(V_2 textButton, Composer composer, int $changed) {
        Intrinsics.g(textButton, "$this$TextButton");
        // When $changed masks to 16 and composer.t() returns true, z() is called and neither the
        // icon nor the text is emitted. The two are skipped together.
        if (($changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-765116253, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-5.<anonymous> (MenuApp.kt:1131)");
        }
        // Both the icon and the text go through the same composer in order, so the icon is emitted
        // before the text.
        v0_2.a(N0.c_2.c(2131230859, composer, 0), "link", null, 0L, composer, 56, 12);
        // o_2.m takes h_2.m(5) as its first value and 0.0f for the next three. The 14 and null
        // follow, and the resulting modifier goes to O1_2.b along with flags 54 and 131068.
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
