/*
 * Renders one history row for a chlorine sheet record, called by the list with the screen, the
 * record, the composer and change flags. The row holds a single clickable element whose action is
 * a DetailClickAction bound to this activity and this record. InputConfigurer installs it as the
 * item content, so every record in the list is drawn through renderItem.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import A.T_2;
import A.W_2;

import I0.F_2;

import K0.g_2;

import V.k_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import androidx.compose.ui.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.concurrent.c_2;

import app.model2.ChlorineSheetRecord;

import screen.AppSofiaListActivity;

import ui.compose.ComposableSingletons;

final class ContentRenderer extends Lambda implements Function4 {

    final HistorialCloroLaminas2 laminas;

    ContentRenderer(HistorialCloroLaminas2 laminas) {
        super(4);
        this.laminas = laminas;
    }

    public final void renderItem(AppSofiaListActivity screen, ChlorineSheetRecord it, m_2 composer, int changed) {
        // Full-width column holding a button that opens the record's detail
        d_2 modifier = androidx.compose.foundation.layout.r_2.h(d_2.a_5, 0.0f, 1, null);
        A.b_2.e_2 vertical = A.b_2.a.c();
        F_2 measurePolicy = T_2.b(vertical, c_2.a.l(), composer, 6);
        int compositeKeyHash = j_2.a(composer, 0);
        y_2 localMap = composer.E();
        d_2 modifier2 = androidx.compose.ui.c_2.e(composer, modifier);
        g_2.a_2 companion = g_2.a_5;
        Function0 factory = companion.a();
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(factory);
        } else {
            composer.G();
        }
        m_2 composerConstructor = E1_2.a(composer);
        E1_2.b(composerConstructor, measurePolicy, companion.c());
        E1_2.b(composerConstructor, localMap, companion.e());
        Function2 setCompositeKeyHashCode = companion.b();
        // The key hash is written only when composerConstructor.n() is true or the stored f()
        // value differs from compositeKeyHash, so an unchanged hash is not written again.
        if (composerConstructor.n() || !Intrinsics.areEqual(composerConstructor.f(), compositeKeyHash)) {
            composerConstructor.J(compositeKeyHash);
            composerConstructor.g(compositeKeyHash, setCompositeKeyHashCode);
        }
        E1_2.b(composerConstructor, modifier2, companion.d());
        W_2 columnScope = W_2.a;
        // Each row builds its own DetailClickAction capturing this record, so a tap opens the
        // record that was tapped rather than one shared across rows.
        k_2.a(new DetailClickAction(laminas, it), null, false, null, null, null, null, null, null, ComposableSingletons.INSTANCE.getComposable(), composer, 805306368, 510);
        composer.R();
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        // Argument order is screen, record, composer, then the change flags, which arrive boxed as
        // a Number and are unboxed to int.
        renderItem((AppSofiaListActivity) o, (ChlorineSheetRecord) o1, (m_2) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
