/*
 * Singleton two-argument body that emits the "Cerrar" icon through v0_2.b, using a value r_2.a
 * builds from P.a_2.b_2.a. MenuAppComposables stores it as cerrarDialogLambda under key
 * 1598235102, the same key Content passes to ComposerKt.Q.
 */
package app.menu.compose;

import F9.Function2;
import G9.Lambda;

import S.r_2;

import V.v0_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuApp.kt:1391
final class CerrarDialogLambda extends Lambda implements Function2 {

    public static final CerrarDialogLambda INSTANCE = new CerrarDialogLambda();

    CerrarDialogLambda() {
        super(2);
    }

    public final void Content(Composer composer, int $changed) {
        if (($changed & 0x0b) == 2 && composer.t()) {
            composer.z();
            return;
        }
        // The closing ComposerKt.P() call is guarded by the same H() test as this Q() call, so the
        // two run as a pair.
        if (ComposerKt.H()) {
            ComposerKt.Q(1598235102, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-8.<anonymous> (MenuApp.kt:1391)");
        }
        v0_2.b(r_2.a(P.a_2.b_2.a), "Cerrar", null, 0L, composer, 48, 12);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unit.a is returned so that the call meets the Object-returning signature of Function2.
        // Content itself produces no value.
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }
}
