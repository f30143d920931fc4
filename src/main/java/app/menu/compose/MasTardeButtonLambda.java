/*
 * Singleton three-argument content that hands its receiver, labelled "$this$TextButton", to
 * Intrinsics.g and then passes the text "Más tarde" to O1_2.b. MenuAppComposables stores it as
 * masTardeButtonLambda under key -1811331532, which Content also hands to ComposerKt.Q.
 */
package app.menu.compose;

import A.V_2;

import F9.Function3;

import G9.Intrinsics;
import G9.Lambda;

import V.O1_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuApp.kt:1418
final class MasTardeButtonLambda extends Lambda implements Function3 {

    public static final MasTardeButtonLambda INSTANCE = new MasTardeButtonLambda();

    MasTardeButtonLambda() {
        super(3);
    }

    public final void Content(V_2 textButton, Composer composer, int $changed) {
        Intrinsics.g(textButton, "$this$TextButton");
        if (($changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1811331532, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-9.<anonymous> (MenuApp.kt:1418)");
        }
        O1_2.b("Más tarde", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // All three arguments are cast before the call, so a wrong type surfaces here, not inside
        // O1_2.b.
        Content((V_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.a;
    }
}
