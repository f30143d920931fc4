/*
 * Singleton two-argument body that draws, through v0_2.b, the "Cerrar" label with a value that
 * r_2.a builds from P.a_2.b_2.a. CerrarDialogLambda, CerrarIconLambda and CosechaCerrarLambda make
 * this same v0_2.b call, and each is registered under its own key.
 */
package app.menu.compose;

import F9.Function2;
import G9.Lambda;

import S.r_2;

import V.v0_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuApp.kt:1208
final class CerrarButtonLambda extends Lambda implements Function2 {

    public static final CerrarButtonLambda INSTANCE = new CerrarButtonLambda();

    CerrarButtonLambda() {
        super(2);
    }

    public final void Content(Composer composer, int $changed) {
        // A $changed of 2 or 6 masks to 2 and may skip through z(). A $changed of 0 or 1 never
        // skips.
        if (($changed & 0x0b) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1411531378, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-7.<anonymous> (MenuApp.kt:1208)");
        }
        v0_2.b(r_2.a(P.a_2.b_2.a), "Cerrar", null, 0L, composer, 48, 12);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p2 is unboxed with intValue(), so a null second argument throws NullPointerException
        // instead of reaching Content.
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }
}
