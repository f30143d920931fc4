/*
 * Builds the cuartel selection card body: a heading, a list with one row per CheckItem whose
 * checked flag is mirrored into a remembered per-row state, and a row with two k_2.d calls bound
 * to ClearFlagAction and CheckSelectionAction. The list comes from the z1_2 held in $valores, and
 * each row's modifier and its u_2.a call both write the item and the row state through the two
 * Checked handlers. drawCard opens four nested nodes with one repeated sequence, and each open
 * must be closed by exactly one composer.R() in reverse order.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import A.T_2;
import A.V_2;
import A.W_2;
import A.b_2;
import A.g_2;
import A.i_2;

import F9.a_2;
import F9.l_2;

import G9.I_2;
import G9.p_2;
import G9.q_2;

import I0.F_2;

import V.O1_2;
import V.k_2;
import V.u_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.o1_2;
import Y.r0_2;
import Y.y_2;
import Y.z1_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.d_2;

import d1.h_2;

import java.util.List;

import app.concurrent.c_2;

import app.data.CheckItem;

import t9.B_2;

import app.modelo.ReporteDiarioMaquinaSingletons;

final class CuartelCardContent extends q_2 implements F9.q_2 {
    final l_2 $validaSeleccion;
    /**
     * Holder whose x must be a z1_2 whose value is a List of CheckItem or null; it is read on each
     * pass and handed on to CheckSelectionAction.
     */
    final I_2 $valores;
    /**
     * State passed to both button callbacks and used as the key that decides when the remembered
     * cancel action is rebuilt.
     */
    final r0_2 $visibleSnackBar;
    final d_2 $modifier;

    /**
     * Public entry the two Checked handlers use to write a row's state.
     */
    public static final void setFlagValue(r0_2 state, boolean value) {
        writeFlag(state, value);
    }

    /**
     * Unboxes the held value, so a state holding null throws NullPointerException; row states
     * created below always start from a Boolean.
     */
    private static final boolean readFlag(r0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    private static final void writeFlag(r0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    public final void drawCard(i_2 $this$Card, m_2 composer, int changed) {
        p_2.g($this$Card, "$this$Card");
        // Mask 81 keeps bits 0, 4 and 6 of changed; only a masked value of exactly 16 together
        // with composer.t() returning true makes the method call z() and return without emitting
        // anything.
        int dirty = changed & 81;
        if (dirty == 16 && composer.t()) {
            composer.z();
            return;
        }
        // The Q call here and the P call at the end are both guarded by H(), so they stay paired;
        // its key matches the one SelectorCuartelContent passes to c_2.b.
        if (Y.p_2.H()) {
            Y.p_2.Q(636789012, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.SelectorCuartel.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:292)");
        }
        d_2 cardModifier = r_2.d(o_2.i(this.$modifier, h_2.m(20)), 0.0f, 1, null);
        d_2 modifier = this.$modifier;
        I_2 ref = this.$valores;
        r0_2 mutableStateHolder = this.$visibleSnackBar;
        l_2 validator = this.$validaSeleccion;
        b_2.m_2 top = b_2.a.h();
        c_2.a_2 alignment = c_2.a;
        // Open sequence for the outer node: compute the policy, hash and local map, materialize
        // the modifier, then call N with the factory when composer.n() is true or G otherwise.
        F_2 columnPolicy = g_2.a(top, alignment.k(), composer, 0);
        int compositeKeyHash = j_2.a(composer, 0);
        y_2 localMap = composer.E();
        d_2 materialized = androidx.compose.ui.c_2.e(composer, cardModifier);
        K0.g_2.a_2 nodeCompanion = K0.g_2.a_5;
        a_2 factory = nodeCompanion.a();
        // j_2.c() runs only when composer.u() is null, and always before the node is opened.
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(factory);
        } else {
            composer.G();
        }
        m_2 updater = E1_2.a(composer);
        E1_2.b(updater, columnPolicy, nodeCompanion.c());
        E1_2.b(updater, localMap, nodeCompanion.e());
        F9.p_2 setHash = nodeCompanion.b();
        // The hash is stored and applied only when the updater reports n() true or its stored f()
        // differs, e.g. a stored 7 against a new 9 writes 9, while equal values skip both calls.
        if (updater.n() || !p_2.c(updater.f(), Integer.valueOf(compositeKeyHash))) {
            updater.J(Integer.valueOf(compositeKeyHash));
            updater.g(Integer.valueOf(compositeKeyHash), setHash);
        }
        E1_2.b(updater, materialized, nodeCompanion.d());
        A.j_2 columnScope = A.j_2.a;
        // Heading string, emitted before the list node is opened.
        O1_2.b("Seleccione los cuarteles", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        // The list node's modifier starts from the stored $modifier, not from cardModifier, and
        // adds the i_2.c and foundation m_2.f wrapping.
        d_2 scrollModifier = androidx.compose.foundation.m_2.f(i_2.c(columnScope, modifier, 1.0f, false, 2, null), androidx.compose.foundation.m_2.c(0, composer, 0, 1), false, null, false, 14, null);
        // Same open sequence as the outer node, for the node that holds the rows.
        F_2 listPolicy = g_2.a(b_2.a.h(), alignment.k(), composer, 0);
        int listKeyHash = j_2.a(composer, 0);
        y_2 listLocalMap = composer.E();
        d_2 listMaterialized = androidx.compose.ui.c_2.e(composer, scrollModifier);
        K0.g_2.a_2 listNodeCompanion = K0.g_2.a_5;
        a_2 listFactory = listNodeCompanion.a();
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(listFactory);
        } else {
            composer.G();
        }
        m_2 listUpdater = E1_2.a(composer);
        E1_2.b(listUpdater, listPolicy, listNodeCompanion.c());
        E1_2.b(listUpdater, listLocalMap, listNodeCompanion.e());
        F9.p_2 listSetHash = listNodeCompanion.b();
        if (listUpdater.n() || !p_2.c(listUpdater.f(), Integer.valueOf(listKeyHash))) {
            listUpdater.J(Integer.valueOf(listKeyHash));
            listUpdater.g(Integer.valueOf(listKeyHash), listSetHash);
        }
        E1_2.b(listUpdater, listMaterialized, listNodeCompanion.d());
        // A null value emits no rows, but the e/Q group around the loop is still opened and closed
        // so the structure stays balanced.
        List<CheckItem> list = (List<CheckItem>) ((z1_2) ref.x).getValue();
        composer.e(1247468753);
        if (list != null) {
            for (CheckItem checkItem : list) {
                // Each row reads its remembered slot; the sentinel m_2.a.a() means nothing is
                // stored yet, so a state seeded from checkItem.isChecked() is created and saved
                // with J. Later passes reuse the stored state, so the item's flag seeds it only
                // once: an item checked true at first draw starts true, and a later call with
                // false sets both state and item to false.
                Object obj = composer.f();
                if (obj == m_2.a.a()) {
                    Object localState = o1_2.g(Boolean.valueOf(checkItem.isChecked()), null, 2, null);
                    composer.J(localState);
                    obj = localState;
                }
                r0_2 state = (r0_2) obj;
                c_2.c_3 centerVertically = c_2.a.i();
                // The row modifier receives the current row flag and a CheckedSetNotifyHandler
                // bound to this item and its state.
                d_2 rowModifier = o_2.k(androidx.compose.foundation.selection.c_2.c(r_2.h(modifier, 0.0f, 1, null), readFlag(state), false, P0.h_2.h(P0.h_2.b.b()), new CheckedSetNotifyHandler(checkItem, state), 2, null), 0.0f, h_2.m(5), 1, null);
                // Per-row node opened with the same sequence; the composer.R() at the end of each
                // iteration closes it.
                F_2 rowPolicy = T_2.b(b_2.a.g(), centerVertically, composer, 48);
                int rowKeyHash = j_2.a(composer, 0);
                y_2 rowLocalMap = composer.E();
                d_2 rowMaterialized = androidx.compose.ui.c_2.e(composer, rowModifier);
                K0.g_2.a_2 rowNodeCompanion = K0.g_2.a_5;
                a_2 rowFactory = rowNodeCompanion.a();
                if (composer.u() == null) {
                    j_2.c();
                }
                composer.s();
                if (composer.n()) {
                    composer.N(rowFactory);
                } else {
                    composer.G();
                }
                m_2 rowUpdater = E1_2.a(composer);
                E1_2.b(rowUpdater, rowPolicy, rowNodeCompanion.c());
                E1_2.b(rowUpdater, rowLocalMap, rowNodeCompanion.e());
                F9.p_2 rowSetHash = rowNodeCompanion.b();
                if (rowUpdater.n() || !p_2.c(rowUpdater.f(), Integer.valueOf(rowKeyHash))) {
                    rowUpdater.J(Integer.valueOf(rowKeyHash));
                    rowUpdater.g(Integer.valueOf(rowKeyHash), rowSetHash);
                }
                E1_2.b(rowUpdater, rowMaterialized, rowNodeCompanion.d());
                W_2 rowScope = W_2.a;
                String nombre = checkItem.getNombre_cuartel();
                p_2.f(nombre, "itemCuartel.nombre_cuartel");
                // The name comes from getNombre_cuartel and is passed with a modifier built by
                // V_2.b on the row scope.
                O1_2.b(nombre, V_2.b(rowScope, modifier, 1.0f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068);
                // u_2.a gets the same row flag with CheckedNotifySetHandler, which writes the item
                // before the state, the reverse of the row handler; either way both end equal.
                u_2.a(readFlag(state), new CheckedNotifySetHandler(checkItem, state), null, false, null, null, composer, 0, 60);
                composer.R();
            }
            B_2 unit = B_2.a;
        }
        // Q closes the group opened before the loop; the R after it closes the list node.
        composer.Q();
        composer.R();
        // The buttons node starts from the shared d_2.a_5 base rather than from $modifier.
        d_2 buttonsModifier = o_2.m(r_2.h(d_2.a_5, 0.0f, 1, null), 0.0f, h_2.m(10), 0.0f, 0.0f, 13, null);
        F_2 buttonsPolicy = T_2.b(b_2.a.p(h_2.m(10), c_2.a.j()), c_2.a.l(), composer, 6);
        int buttonsKeyHash = j_2.a(composer, 0);
        y_2 buttonsLocalMap = composer.E();
        d_2 buttonsMaterialized = androidx.compose.ui.c_2.e(composer, buttonsModifier);
        K0.g_2.a_2 buttonsNodeCompanion = K0.g_2.a_5;
        a_2 buttonsFactory = buttonsNodeCompanion.a();
        if (composer.u() == null) {
            j_2.c();
        }
        composer.s();
        if (composer.n()) {
            composer.N(buttonsFactory);
        } else {
            composer.G();
        }
        m_2 buttonsUpdater = E1_2.a(composer);
        E1_2.b(buttonsUpdater, buttonsPolicy, buttonsNodeCompanion.c());
        E1_2.b(buttonsUpdater, buttonsLocalMap, buttonsNodeCompanion.e());
        F9.p_2 buttonsSetHash = buttonsNodeCompanion.b();
        if (buttonsUpdater.n() || !p_2.c(buttonsUpdater.f(), Integer.valueOf(buttonsKeyHash))) {
            buttonsUpdater.J(Integer.valueOf(buttonsKeyHash));
            buttonsUpdater.g(Integer.valueOf(buttonsKeyHash), buttonsSetHash);
        }
        E1_2.b(buttonsUpdater, buttonsMaterialized, buttonsNodeCompanion.d());
        W_2 buttonsScope = W_2.a;
        // A new ClearFlagAction is built and stored only when T reports that mutableStateHolder
        // changed or the slot still holds the sentinel, so passes with the same holder reuse one
        // instance.
        boolean stateChanged = composer.T(mutableStateHolder);
        Object cancelAction = composer.f();
        if (stateChanged || cancelAction == m_2.a.a()) {
            Object action = new ClearFlagAction(mutableStateHolder);
            composer.J(action);
            cancelAction = action;
        }
        k_2.d((a_2) cancelAction, null, false, null, null, null, null, null, null, ReporteDiarioMaquinaSingletons.INSTANCE.cancelButtonContent(), composer, 805306368, 510);
        // CheckSelectionAction is built on every pass and reads ref.x when invoked, not when
        // built, so it checks whatever list the holder has at that moment.
        k_2.d(new CheckSelectionAction(ref, validator, mutableStateHolder), null, false, null, null, null, null, null, null, ReporteDiarioMaquinaSingletons.INSTANCE.confirmButtonContent(), composer, 805306368, 510);
        // These two R calls close the buttons node and then the outer node, matching the opens
        // above in reverse.
        composer.R();
        composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    /**
     * super(3) matches the three-argument h below.
     */
    CuartelCardContent(d_2 modifier, I_2 ref, r0_2 mutableState, l_2 validator) {
        super(3);
        this.$modifier = modifier;
        this.$valores = ref;
        this.$visibleSnackBar = mutableState;
        this.$validaSeleccion = validator;
    }

    @Override
    public Object h(Object p1, Object p2, Object p3) {
        // Arguments arrive as scope, composer, changed; p3 must be a Number.
        drawCard((i_2) p1, (m_2) p2, ((Number) p3).intValue());
        return B_2.a;
    }
}
