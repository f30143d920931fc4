/*
 * Singleton two-argument composable body that hands the "anterior" label and a value that a_2.a
 * builds from P.a_2.a_3.b_2.a to v0_2.b. MenuAppComposables stores it under key 1529817488, the
 * same key Content gives to ComposerKt.Q.
 */
package app.menu.compose;

import F9.Function2;
import G9.Lambda;

import V.v0_2;

import R.a_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuApp.kt:1143
final class AnteriorIconLambda extends Lambda implements Function2 {

    public static final AnteriorIconLambda INSTANCE = new AnteriorIconLambda();

    AnteriorIconLambda() {
        super(2);
    }

    public final void Content(Composer composer, int $changed) {
        // Only the bits in 0x0b are compared. A $changed of 2 or 6 gives 2 and reaches the
        // composer.t() test. A $changed of 3 gives 3, so the icon is always drawn.
        if (($changed & 0x0b) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1529817488, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-6.<anonymous> (MenuApp.kt:1143)");
        }
        v0_2.b(a_2.a(P.a_2.a_3.b_2.a), "anterior", null, 0L, composer, 48, 12);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Content((Composer) p1, ((Number) p2).intValue());
        return Unit.a;
    }
}
