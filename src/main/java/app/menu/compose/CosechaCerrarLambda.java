/*
 * Singleton two-argument body that emits the "Cerrar" label through v0_2.b with r_2.a applied to
 * P.a_2.b_2.a. MenuCosecha2Composables holds it as cerrarLambda under key 1554897596, the same key
 * Content passes to ComposerKt.Q.
 */
package app.menu.compose;

import F9.Function2;
import G9.Lambda;

import S.r_2;

import V.v0_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuCosecha2.kt:183
final class CosechaCerrarLambda extends Lambda implements Function2 {

    public static final CosechaCerrarLambda INSTANCE = new CosechaCerrarLambda();

    CosechaCerrarLambda() {
        super(2);
    }

    public final void Content(Composer composer, int $changed) {
        // With $changed 10, the result 10 & 0x0b is 10, not 2, so this body draws even if
        // composer.t() would return true.
        if (($changed & 0x0b) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(1554897596, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuCosecha2Kt.lambda-1.<anonymous> (MenuCosecha2.kt:183)");
        }
        v0_2.b(r_2.a(P.a_2.b_2.a), "Cerrar", null, 0L, composer, 48, 12);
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
