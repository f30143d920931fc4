/*
 * Singleton three-argument content whose receiver is labelled "$this$ElevatedButton". It hands
 * that receiver to Intrinsics.g and then passes the text "Indicar datos manualmente." to O1_2.b.
 * MenuTrabajador2Composables stores it as indicarDatosButtonLambda under key -1846189534, matching
 * the key that Content gives to ComposerKt.Q.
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

// MenuTrabajador2.kt:201
final class IndicarDatosButtonLambda extends Lambda implements Function3 {

    public static final IndicarDatosButtonLambda INSTANCE = new IndicarDatosButtonLambda();

    IndicarDatosButtonLambda() {
        super(3);
    }

    public final void Content(V_2 elevatedButton, Composer composer, int $changed) {
        Intrinsics.g(elevatedButton, "$this$ElevatedButton");
        // The receiver's own flag bits are not part of 0x51. Only the composer.t() result and the
        // masked value of 16 decide whether z() replaces the text.
        if (($changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1846189534, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuTrabajador2Kt.lambda-2.<anonymous> (MenuTrabajador2.kt:201)");
        }
        O1_2.b("Indicar datos manualmente.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The receiver is cast to V_2 before Content runs, so any other receiver type fails with
        // ClassCastException.
        Content((V_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.a;
    }
}
