/*
 * Singleton two-argument composable body that looks up id 2131230860 through N0.c_2.c with the
 * current composer and passes the result, labelled "Anuncio", to v0_2.a. MenuAppComposables stores
 * it under key 1696371667, which Content also passes to ComposerKt.Q.
 */
package app.menu.compose;

import F9.Function2;

import G9.Lambda;

import V.v0_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuApp.kt:710
final class AnuncioIconLambda extends Lambda implements Function2 {

    public static final AnuncioIconLambda INSTANCE = new AnuncioIconLambda();

    AnuncioIconLambda() {
        super(2);
    }

    public final void Content(Composer composer, int $changed) {
        // When the masked flags equal 2 and composer.t() returns true, z() is called and nothing
        // below runs. In every other case the id lookup is repeated, because it needs the
        // composer.
        if (($changed & 0x0b) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1696371667, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-1.<anonymous> (MenuApp.kt:710)");
        }
        v0_2.a(N0.c_2.c(2131230860, composer, 0), "Anuncio", null, 0L, composer, 56, 12);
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
