/*
 * Draws the talk summary. A first row holds the talk date and, for estado 2, a button that opens
 * the end-of-talk modal; the signature-mode line and the theme line follow. The signature-mode
 * text comes from the state object ContenidoBotones builds and passes in. The date and theme are
 * read from the activity's CharlaData each time this runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import A.T_2;
import A.V_2;
import A.W_2;
import A.g_2;

import V.G0_2;
import V.O1_2;
import V.k_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.r0_2;
import Y.y_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.Modifier;

import app.ui.charla.CharlaSeguridadSingletons;
import app.ui.compose.SofiaCompose;

import d1.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.concurrent.c_2;

final class ContenidoEstado extends Lambda implements Function2 {
    /**
     * The state from ContenidoBotones, holding "Si", "Firma digital" or "Sin firma".
     */
    final r0_2 $estado;
    final CharlaSeguridadTrabajador2 this$0;

    ContenidoEstado(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2, r0_2 estado) {
        super(2);
        this.this$0 = charlaSeguridadTrabajador2;
        this.$estado = estado;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((m_2) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(m_2 composer, int changed) {
        // Only bits 0, 1 and 3 of changed count. Changed 2 gives 2 & 0xb = 2 and may exit early
        // when composer.t() is true, while changed 3 gives 3 and always draws.
        if ((changed & 0xb) == 2 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(-544889166, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.bpa.CharlaSeguridadTrabajador2.onCreate.<anonymous>.<anonymous>.<anonymous> (CharlaSeguridadTrabajador2.kt:223)");
        }
        SofiaCompose.Companion sofiaCompose = SofiaCompose.Companion;
        Modifier.Companion companion = Modifier.Companion;
        Modifier background = SofiaCompose.Companion.backgroundColor$default(sofiaCompose, companion,
                G0_2.a.a(composer, G0_2.b).J(), false, 2, null);
        float vertical = h_2.m(20);
        Modifier padding = o_2.j(background, h_2.m(10), vertical);
        CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2 = this.this$0;
        r0_2 estado = this.$estado;
        A.b_2 arrangement = A.b_2.a;
        A.b_2.m_2 top = arrangement.h();
        c_2.a_2 alignment = c_2.a;
        I0.F_2 columnPolicy = g_2.a(top, alignment.k(), composer, 0);
        int columnKeyHash = j_2.a(composer, 0);
        y_2 columnLocals = composer.E();
        Modifier columnModifier = androidx.compose.ui.c_2.e(composer, padding);
        K0.g_2.a_2 node = K0.g_2.a_5;
        Function0 columnFactory = node.a();
        if (composer.u() == null) {
            j_2.c();
        }
        // Two blocks are opened with the same sequence of steps, the first with padding and the
        // second with fillMaxWidth; each s() is later matched by one of the two R() calls.
        composer.s();
        if (composer.n()) {
            composer.N(columnFactory);
        } else {
            composer.G();
        }
        m_2 columnUpdater = E1_2.a(composer);
        E1_2.b(columnUpdater, columnPolicy, node.c());
        E1_2.b(columnUpdater, columnLocals, node.e());
        Function2 setColumnKeyHash = node.b();
        // The key hash is written again only when n() is true or the stored value differs; a
        // matching stored hash skips both J and g.
        if (columnUpdater.n() || !Intrinsics.areEqual(columnUpdater.f(), columnKeyHash)) {
            columnUpdater.J(columnKeyHash);
            columnUpdater.g(columnKeyHash, setColumnKeyHash);
        }
        E1_2.b(columnUpdater, columnModifier, node.d());
        A.j_2 columnScope = A.j_2.a;
        Modifier fillMaxWidth = r_2.h(companion, 0.0F, 1, null);
        I0.F_2 rowPolicy = T_2.b(arrangement.g(), alignment.l(), composer, 0);
        int rowKeyHash = j_2.a(composer, 0);
        y_2 rowLocals = composer.E();
        Modifier rowModifier = androidx.compose.ui.c_2.e(composer, fillMaxWidth);
        Function0 rowFactory = node.a();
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
        E1_2.b(rowUpdater, rowPolicy, node.c());
        E1_2.b(rowUpdater, rowLocals, node.e());
        Function2 setRowKeyHash = node.b();
        if (rowUpdater.n() || !Intrinsics.areEqual(rowUpdater.f(), rowKeyHash)) {
            rowUpdater.J(rowKeyHash);
            rowUpdater.g(rowKeyHash, setRowKeyHash);
        }
        E1_2.b(rowUpdater, rowModifier, node.d());
        W_2 rowScope = W_2.a;
        O1_2.b("Fecha: " + charlaSeguridadTrabajador2.getData().getFecha(), V_2.b(rowScope, companion, 1.0F, false, 2, null),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068);
        // e() and the Q() after it wrap the conditional button on both branches, so the call
        // sequence stays the same whether estado is 2 or not.
        composer.e(-1743455816);
        CharlaSeguridadTrabajador2 charlaSeguridadTrabajador22;
        // MostrarFirmaDigital sets showTerminar, which opens the end-of-talk modal drawn by
        // ContenidoBotones.
        if (charlaSeguridadTrabajador2.isTipoDigital()) {
            k_2.a(new MostrarFirmaDigital(charlaSeguridadTrabajador22 = charlaSeguridadTrabajador2), null, false, null,
                    null, null, null, null, null, CharlaSeguridadSingletons.INSTANCE.getFirmaButton(), composer,
                    805306368, 510);
        } else {
            // Both branches assign the same activity, which the two texts below use.
            charlaSeguridadTrabajador22 = charlaSeguridadTrabajador2;
        }
        composer.Q();
        // This R() ends the second block, so the two texts below follow the first row inside the
        // outer block.
        composer.R();
        // access$invoke$lambda$1 reads the current value of the state from ContenidoBotones.
        O1_2.b("Utiliza firma: " + ContenidoBotones.access$invoke$lambda$1(estado), null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        // The label comes from a resource id and is followed by ": " and the talk's tematica.
        O1_2.b(charlaSeguridadTrabajador22.getString(2131886710) + ": " + charlaSeguridadTrabajador22.getData().getTematica(),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }
}
