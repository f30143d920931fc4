/*
 * Singleton three-argument content for a button, with the button receiver as its first argument.
 * It hands that receiver to Intrinsics.g and then passes the text "Cambiar" to O1_2.b.
 * MenuTrabajador2Composables stores it as cambiarButtonLambda under key -473497574, the key
 * Content also gives to ComposerKt.Q.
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

// MenuTrabajador2.kt:339
final class CambiarButtonLambda extends Lambda implements Function3 {

    public static final CambiarButtonLambda INSTANCE = new CambiarButtonLambda();

    CambiarButtonLambda() {
        super(3);
    }

    public final void Content(V_2 button, Composer composer, int $changed) {
        Intrinsics.g(button, "$this$Button");
        // The 0x51 mask leaves out the receiver's bits. A $changed of 16 gives 16 and may skip,
        // while 17 gives 17 and always draws the text.
        if (($changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-473497574, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuTrabajador2Kt.lambda-4.<anonymous> (MenuTrabajador2.kt:339)");
        }
        O1_2.b("Cambiar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // If p3 is not a Number, the cast fails with ClassCastException before Content runs.
        Content((V_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.a;
    }
}
