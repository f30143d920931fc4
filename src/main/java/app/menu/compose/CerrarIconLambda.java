/*
 * Singleton two-argument body that passes the "Cerrar" label, with a value r_2.a makes from
 * P.a_2.b_2.a, to v0_2.b. MenuAppComposables keeps it as cerrarIconLambda under key -442622812,
 * which Content also hands to ComposerKt.Q.
 */
package app.menu.compose;

import F9.Function2;
import G9.Lambda;

import S.r_2;

import V.v0_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuApp.kt:1036
final class CerrarIconLambda extends Lambda implements Function2 {

    public static final CerrarIconLambda INSTANCE = new CerrarIconLambda();

    CerrarIconLambda() {
        super(2);
    }

    public final void Content(Composer composer, int $changed) {
        // Skipping needs both conditions: the flags masked with 0x0b must equal 2, and
        // composer.t() must return true. If either fails, the icon is emitted.
        if (($changed & 0x0b) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-442622812, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-3.<anonymous> (MenuApp.kt:1036)");
        }
        v0_2.b(r_2.a(P.a_2.b_2.a), "Cerrar", null, 0L, composer, 48, 12);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument is cast to Composer and the second is unboxed, so wrong argument
        // types fail here with ClassCastException.
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }
}
