/*
 * Singleton three-argument content for a button that first hands its receiver to Intrinsics.g and
 * then passes the text "Cancelar" to O1_2.b. MenuTrabajador2Composables stores it as
 * cancelarButtonLambda under key 1123532195, which matches the key passed to ComposerKt.Q below.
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

// MenuTrabajador2.kt:333
final class CancelarButtonLambda extends Lambda implements Function3 {

    public static final CancelarButtonLambda INSTANCE = new CancelarButtonLambda();

    CancelarButtonLambda() {
        super(3);
    }

    public final void Content(V_2 button, Composer composer, int $changed) {
        Intrinsics.g(button, "$this$Button");
        // A $changed of 48 also yields 16 here, because bit 32 lies outside 0x51, so it reaches
        // the composer.t() test just as 16 does.
        if (($changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1123532195, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuTrabajador2Kt.lambda-3.<anonymous> (MenuTrabajador2.kt:333)");
        }
        // The trailing 6, 0 and 131070 are the same values used by the Cambiar, Instalar, Más
        // tarde and Indicar datos texts, so these five bodies differ only in their string.
        O1_2.b("Cancelar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
