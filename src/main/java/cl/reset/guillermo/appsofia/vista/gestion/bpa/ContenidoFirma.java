/*
 * Draws the signature modal's body: the selected worker's rut and full name, a signature pad and a
 * save button. The pad's output goes into a string state that starts as "" and is written by
 * EscribirFirma. GuardarFirma reads that same state when the button is pressed, inserts the
 * attendance row and closes the modal. The worker shown is whatever selectedTrabajador holds
 * during this pass, set by the activity's result callback before showFirma is raised.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import A.T_2;
import A.W_2;
import A.g_2;
import A.i_2;

import I0.F_2;

import V.O1_2;
import V.k_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.o1_2;
import Y.r0_2;
import Y.y_2;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.Modifier;

import app.data.Worker;
import app.ui.charla.CharlaSeguridadSingletons;

import d1.h_2;

import factory.history.FactoryHistoryRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.concurrent.c_2;

import ui.form.SofiaFormKt;
import ui.form.SofiaSignatureKt;

final class ContenidoFirma extends Lambda implements Function3 {
    /**
     * Passed on to GuardarFirma, so saving can refresh the factory's list.
     */
    final FactoryHistoryRecord $this_factory;
    final CharlaSeguridadTrabajador2 this$0;

    ContenidoFirma(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2, FactoryHistoryRecord factoryHistoryRecord) {
        super(3);
        this.this$0 = charlaSeguridadTrabajador2;
        this.$this_factory = factoryHistoryRecord;
    }

    public static final String access$invoke$lambda$11(r0_2 mutableState$delegate) {
        return invoke$lambda$11(mutableState$delegate);
    }

    public static final void access$invoke$lambda$12(r0_2 mutableState$delegate, String str) {
        invoke$lambda$12(mutableState$delegate, str);
    }

    private static final String invoke$lambda$11(r0_2 mutableState$delegate) {
        return (String) mutableState$delegate.getValue();
    }

    private static final void invoke$lambda$12(r0_2 mutableState$delegate, String str) {
        mutableState$delegate.setValue(str);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((i_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(i_2 $this$Modal, m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Modal, "$this$Modal");
        // Only bits 0, 4 and 6 count with 0x51. Changed 16 gives 16 & 0x51 = 16 and may exit early
        // when composer.t() is true, while changed 17 gives 17 and always draws.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(926541546, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.bpa.CharlaSeguridadTrabajador2.onCreate.<anonymous>.<anonymous>.<anonymous> (CharlaSeguridadTrabajador2.kt:181)");
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier padding = o_2.i(companion, h_2.m(20));
        CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2 = this.this$0;
        FactoryHistoryRecord factoryHistoryRecord = this.$this_factory;
        A.b_2 arrangement = A.b_2.a;
        A.b_2.m_2 top = arrangement.h();
        c_2.a_2 alignment = c_2.a;
        F_2 columnPolicy = g_2.a(top, alignment.k(), composer, 0);
        int columnKeyHash = j_2.a(composer, 0);
        y_2 columnLocals = composer.E();
        Modifier columnModifier = androidx.compose.ui.c_2.e(composer, padding);
        K0.g_2.a_2 node = K0.g_2.a_5;
        Function0 columnFactory = node.a();
        if (composer.u() == null) {
            j_2.c();
        }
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
        if (columnUpdater.n() || !Intrinsics.areEqual(columnUpdater.f(), columnKeyHash)) {
            columnUpdater.J(columnKeyHash);
            columnUpdater.g(columnKeyHash, setColumnKeyHash);
        }
        E1_2.b(columnUpdater, columnModifier, node.d());
        A.j_2 columnScope = A.j_2.a;
        Object remembered = composer.f();
        m_2.a_2 composerCompanion = m_2.a;
        // The state is created with "" only when composer.f() returns m_2.a.a(); otherwise the
        // object f() returned is used.
        if (remembered == composerCompanion.a()) {
            remembered = o1_2.g("", null, 2, null);
            composer.J(remembered);
        }
        r0_2 firmaState = (r0_2) remembered;
        Worker worker = charlaSeguridadTrabajador2.getSelectedTrabajador();
        String rutNombre;
        if (worker != null) {
            rutNombre = worker.getRut();
        } else {
            rutNombre = null;
        }
        // With no selected worker the rut line shows "-".
        if (rutNombre == null) {
            rutNombre = "-";
        } else {
            Intrinsics.checkNotNullExpressionValue(rutNombre, "selectTrabajador?.rut ?: \"-\"");
        }
        Modifier fillMaxWidth = r_2.h(companion, 0.0F, 1, null);
        c1.j_2.a_2 textAlign = c1.j_2.b;
        O1_2.b(rutNombre, fillMaxWidth, 0L, 0L, null, null, null, 0L, null, c1.j_2.h(textAlign.a()), 0L, 0, false, 0, 0,
                null, null, composer, 48, 0, 130556);
        Worker it = charlaSeguridadTrabajador2.getSelectedTrabajador();
        String nombres = it != null ? it.getNombre() : null;
        Worker it2 = charlaSeguridadTrabajador2.getSelectedTrabajador();
        String apellidoPaterno = it2 != null ? it2.getApellidoPaterno() : null;
        Worker it3 = charlaSeguridadTrabajador2.getSelectedTrabajador();
        // Unlike the rut line, null name parts are not replaced, so with no selected worker this
        // shows "null null null".
        O1_2.b(nombres + " " + apellidoPaterno + " " + (it3 != null ? it3.getApellidoMaterno() : null),
                r_2.h(companion, 0.0F, 1, null), 0L, 0L, null, null, null, 0L, null, c1.j_2.h(textAlign.a()), 0L, 0,
                false, 0, 0, null, null, composer, 48, 0, 130556);
        SofiaFormKt.spacer(composer, 0);
        Modifier height = r_2.i(companion, h_2.m(250));
        // A new EscribirFirma is built when composer.T(firmaState) is true or nothing is stored
        // yet; otherwise the stored one is passed again.
        boolean invalid = composer.T(firmaState);
        Object onFirmaChange = composer.f();
        if (invalid || onFirmaChange == composerCompanion.a()) {
            onFirmaChange = new EscribirFirma(firmaState);
            composer.J(onFirmaChange);
        }
        // The pad reports through EscribirFirma, which copies each value into firmaState.
        SofiaSignatureKt.SofiaSignature(null, height, null, (Function1) onFirmaChange, composer, 48, 5);
        Modifier rowModifier = r_2.h(o_2.i(companion, h_2.m(5)), 0.0F, 1, null);
        F_2 rowPolicy = T_2.b(arrangement.c(), alignment.l(), composer, 6);
        int rowKeyHash = j_2.a(composer, 0);
        y_2 rowLocals = composer.E();
        Modifier rowMaterialized = androidx.compose.ui.c_2.e(composer, rowModifier);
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
        E1_2.b(rowUpdater, rowMaterialized, node.d());
        W_2 rowScope = W_2.a;
        // GuardarFirma captures firmaState itself, so it reads the signature value at press time,
        // not at draw time.
        k_2.a(new GuardarFirma(charlaSeguridadTrabajador2, factoryHistoryRecord, firmaState), null, false, null, null,
                null, null, null, null, CharlaSeguridadSingletons.INSTANCE.getGuardarFirmaButton(), composer, 805306368,
                510);
        // The two R() calls end the blocks in reverse order of opening: the second block first,
        // then the first.
        composer.R();
        composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }
}
