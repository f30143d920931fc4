/*
 * Singleton three-argument body whose argument `it` is a w1_2 value that is forwarded to B1_2.d.
 * Before drawing, it fills in $changed bits for `it` when the caller left them empty.
 * MenuAppComposables holds it as itemLambda under key -1443916501.
 */
package app.menu.compose;

import F9.Function3;

import G9.Intrinsics;
import G9.Lambda;

import V.B1_2;
import V.w1_2;

import Y.Composer;
import Y.ComposerKt;

import t9.Unit;

// MenuApp.kt:605
final class ItemLambda extends Lambda implements Function3 {

    public static final ItemLambda INSTANCE = new ItemLambda();

    ItemLambda() {
        super(3);
    }

    public final void Content(w1_2 it, Composer composer, int $changed) {
        Intrinsics.g(it, "it");
        // When none of the 0x0e bits are set, composer.T(it) fills them: a true result adds 4 and
        // a false result adds 2. For example, $changed 0 with T returning false becomes 2.
        if (($changed & 0x0e) == 0) {
            $changed |= composer.T(it) ? 4 : 2;
        }
        // A $changed of 18 keeps its value through the step above, because 18 & 0x0e is 2. It then
        // masks to 18 and reaches composer.t(). The 2 from the earlier example masks to 2 and
        // always draws.
        if (($changed & 0x5b) == 18 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-1443916501, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuAppKt.lambda-2.<anonymous> (MenuApp.kt:605)");
        }
        // Only the 0x0e bits for `it` are forwarded, so a $changed of 4 forwards 4 and a $changed
        // of 18 forwards 2.
        B1_2.d(it, null, false, null, 0L, 0L, 0L, 0L, 0L, composer, $changed & 0x0e, 510);
        if (ComposerKt.H()) {
            ComposerKt.P();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        Content((w1_2) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.a;
    }
}
