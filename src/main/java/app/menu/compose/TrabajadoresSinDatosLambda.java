/*
 * Singleton two-argument body that draws the "Trabajadores sin datos" text through O1_2.b. Its
 * modifier chain and one further argument come from lookups on G0_2 that take the composer.
 * MenuTrabajador2Composables stores it under key -460748489, the same key Content gives to
 * ComposerKt.Q.
 */
package app.menu.compose;

import F9.Function2;
import G9.Lambda;

import V.G0_2;
import V.O1_2;

import Y.Composer;
import Y.ComposerKt;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import t9.Unit;

// MenuTrabajador2.kt:155
final class TrabajadoresSinDatosLambda extends Lambda implements Function2 {

    public static final TrabajadoresSinDatosLambda INSTANCE = new TrabajadoresSinDatosLambda();

    TrabajadoresSinDatosLambda() {
        super(2);
    }

    public final void Content(Composer composer, int $changed) {
        if (($changed & 0x0b) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (ComposerKt.H()) {
            ComposerKt.Q(-460748489, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.ComposableSingletons$MenuTrabajador2Kt.lambda-1.<anonymous> (MenuTrabajador2.kt:155)");
        }
        // The companion a3.d_2.a_5 is the first argument to a3.d_2.a_2.h on the next line.
        a3.d_2.a_2 companion = a3.d_2.a_5;
        // The chain starts from d_2.a_5 and passes through r_2.h(…, 0.0f, 1, null). a3.d_2.a_2.h
        // then combines the result with the J() value of G0_2.a.a(composer, G0_2.b). Because that
        // lookup needs the composer, it is repeated on each call that is not skipped.
        d_2 modifier = a3.d_2.a_2.h(companion, r_2.h(d_2.a_5, 0.0f, 1, null), G0_2.a.a(composer, G0_2.b).J(), false, 2, null);
        // o_2.i adds h_2.m(15) to the modifier before it reaches O1_2.b. The argument just before
        // composer comes from G0_2.a.c(composer, G0_2.b).m(). The last flag here is 65532, rather
        // than the 131070 passed by the plain button texts.
        O1_2.b("Trabajadores sin datos", o_2.i(modifier, h_2.m(15)), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, G0_2.a.c(composer, G0_2.b).m(), composer, 6, 0, 65532);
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
