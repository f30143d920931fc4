/*
 * Composes the screen body that ContentLambda in MenuInfoDetails wraps and passes to
 * SofiaCompose.Screen. invoke opens one column with its own scroll state and calls
 * composeInfoDetails inside it with the activity's info items. When the changed bits equal 16 and
 * composer.t() is true, it calls composer.z() instead.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu;

import A.b_2;
import A.g_2;

import F9.a_2;

import G9.p_2;
import G9.q_2;

import I0.F_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import androidx.compose.ui.d_2;

import t9.B_2;

final class ScaffoldContent extends q_2 implements F9.q_2 {

    /**
     * The activity whose items and error list are composed; it is set once in the constructor.
     */
    final MenuInfoDetails menuDetails;

    /**
     * Adapts the untyped three-argument entry point to invoke and returns B_2.a.
     */
    @Override
    public Object h(Object scope, Object composer, Object changed) {
        invoke((A.i_2) scope, (m_2) composer, ((Number) changed).intValue());
        return B_2.a;
    }

    ScaffoldContent(MenuInfoDetails menuInfoDetails) {
        super(3);
        this.menuDetails = menuInfoDetails;
    }

    public final void invoke(A.i_2 screenScope, m_2 composer, int changed) {
        // The column is emitted unless (changed & 81) equals 16 and composer.t() is true.
        if ((changed & 81) != 16 || !composer.t()) {
            if (Y.p_2.H()) {
                Y.p_2.Q(1234327767, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.menu.MenuInfoDetails.onCreate.<anonymous>.<anonymous> (MenuInfoDetails.kt:130)");
            }
            // The scroll state comes from m_2.c and belongs only to this outer column. The error
            // box inside composeInfoDetails creates its own.
            d_2 scrollModifier = androidx.compose.foundation.m_2.f(d_2.a_5, androidx.compose.foundation.m_2.c(0, composer, 0, 1), false, null, false, 14, null);
            MenuInfoDetails menuInfoDetails = this.menuDetails;
            // Scrollable column wrapping the technical information
            F_2 measurePolicy = g_2.a(b_2.a.h(), l0.c_2.a.k(), composer, 0);
            int compositeKeyHash = j_2.a(composer, 0);
            y_2 localMap = composer.E();
            d_2 materializedModifier = androidx.compose.ui.c_2.e(composer, scrollModifier);
            K0.g_2.a_2 nodeCompanion = K0.g_2.a_5;
            a_2 constructor = nodeCompanion.a();
            if (composer.u() == null) {
                j_2.c();
            }
            composer.s();
            if (composer.n()) {
                composer.N(constructor);
            } else {
                composer.G();
            }
            m_2 updater = E1_2.a(composer);
            E1_2.b(updater, measurePolicy, nodeCompanion.c());
            E1_2.b(updater, localMap, nodeCompanion.e());
            F9.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.n() || !p_2.c(updater.f(), compositeKeyHash)) {
                updater.J(compositeKeyHash);
                updater.g(compositeKeyHash, setCompositeKeyHash);
            }
            E1_2.b(updater, materializedModifier, nodeCompanion.d());
            A.j_2 columnScope = A.j_2.a;
            // Passes null with defaults 2, so composeInfoDetails uses d_2.a_5 as its base
            // modifier, and 520 as its changed flags.
            menuInfoDetails.composeInfoDetails(menuInfoDetails.getInfoItems(), null, composer, 520, 2);
            // Closes the column opened above, after composeInfoDetails has closed all of its own
            // nodes.
            composer.R();
            if (Y.p_2.H()) {
                Y.p_2.P();
                return;
            }
            return;
        }
        composer.z();
    }
}
