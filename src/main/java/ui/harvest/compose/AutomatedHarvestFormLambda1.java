/*
 * Draws one message with colours that depend on its text. It checks whether data.b().a() starts
 * with "ERROR:", picks a container colour and a content colour from the theme on that basis, and
 * passes the message and both colours to B1_2.d. Only the shared INSTANCE is used, and h unboxes
 * its generic arguments and forwards them to render.
 */
package ui.harvest.compose;

import G9.p_2;
import G9.q_2;

import P9.n_2;

import V.B1_2;
import V.G0_2;
import V.w1_2;

import Y.m_2;

import t9.B_2;

final class AutomatedHarvestFormLambda1 extends q_2 implements F9.q_2 {
    public static final AutomatedHarvestFormLambda1 INSTANCE = new AutomatedHarvestFormLambda1();

    AutomatedHarvestFormLambda1() {
        super(3);
    }

    public final void render(w1_2 data, m_2 $composer, int $changed) {
        p_2.g(data, "data");
        // If $changed has no bits under mask 14, they are filled from $composer.T(data): 4 when it
        // returns true, 2 otherwise. For example, $changed 0 becomes 4 or 2.
        if ((($changed & 14) == 0)) {
            $changed |= $composer.T(data) ? 4 : 2;
        }
        // The body is skipped only when ($changed & 91) is exactly 18 and $composer.t() is true.
        // In every other case both colours are resolved and the message is drawn.
        if ((($changed & 91) == 18) && $composer.t()) {
            $composer.z();
        } else {
            if (Y.p_2.H()) {
                Y.p_2.Q(679372547, $changed, -1, "com.example.fieldtools.vista.gestion.cosecha_automatizada.ComposableSingletons$AutomatedHarvestFormActivityKt.lambda-1.<anonymous> (AutomatedHarvestFormActivity.kt:98)");
            }
            // Messages starting with "ERROR:" get the error colours
            boolean isError = n_2.t(data.b().a(), "ERROR:", false, 2, null);
            long containerColor;
            if (isError) {
                // Each branch calls $composer.e with its own key, and the single $composer.Q()
                // after the if/else follows whichever branch ran.
                $composer.e(701560172);
                containerColor = G0_2.a.a($composer, G0_2.b).s();
            } else {
                $composer.e(701560209);
                containerColor = G0_2.a.a($composer, G0_2.b).K();
            }
            $composer.Q();
            long contentColor;
            if (isError) {
                $composer.e(701560300);
                contentColor = G0_2.a.a($composer, G0_2.b).y();
            } else {
                $composer.e(701560339);
                contentColor = G0_2.a.a($composer, G0_2.b).A();
            }
            $composer.Q();
            // Only the data bits ($changed & 14) are forwarded, so flags for the other arguments
            // start at zero.
            B1_2.d(data, null, false, null, containerColor, contentColor, 0L, 0L, 0L, $composer, $changed & 14, 462);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
    }

    @Override
    public Object h(Object obj, Object obj2, Object obj3) {
        // A third argument that is null or not a Number throws here. B_2.a is returned only after
        // render finishes.
        render((w1_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return B_2.a;
    }
}
