/*
 * Singleton three-argument content for a button that hands its receiver to Intrinsics.g and then
 * passes the text "Instalar ahora" to O1_2.b. MenuAppComposables stores it as instalarButtonLambda
 * under key -3821087, the same key Content gives to ComposerKt.Q.
 */
package app.menu.compose;

import A.V_2;

import F9.Function3;
import G9.Lambda;
import G9.Intrinsics;

import V.O1_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuApp.kt:1421
final class InstalarButtonLambda extends Lambda implements Function3 {

    public static final InstalarButtonLambda INSTANCE = new InstalarButtonLambda();

    InstalarButtonLambda() {
        super(3);
    }

    public final void Content(V_2 button, Composer composer, int $changed) {
        Intrinsics.g(button, "$this$Button");
        // For example, $changed 80 gives 80 & 0x51 = 80, which is not 16, so the text is drawn
        // without consulting composer.t().
        if (($changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-3821087, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-10.<anonymous> (MenuApp.kt:1421)");
        }
        O1_2.b("Instalar ahora", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Content returns nothing, so invoke always answers Unit.a after the call completes.
        Content((V_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.a;
    }
}
