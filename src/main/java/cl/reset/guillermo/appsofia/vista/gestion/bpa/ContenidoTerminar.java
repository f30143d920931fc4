/*
 * Draws the end-of-talk modal body: a time field and a button. The chosen time goes into a string
 * state that starts as "" and is written only by EscribirHoraTermino, the callback given to
 * rememberSofiaTimeState. TerminarCharla reads that state when the button is pressed to close the
 * talk. The field's starting text is SofiaTimeState's default formatted time.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import A.T_2;
import A.W_2;
import A.g_2;
import A.i_2;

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

import app.ui.charla.CharlaSeguridadSingletons;

import d1.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.concurrent.c_2;

import ui.form.SofiaFormKt;
import ui.form.SofiaTimeKt;
import ui.form.SofiaTimeState;

final class ContenidoTerminar extends Lambda implements Function3 {
    final CharlaSeguridadTrabajador2 this$0;

    ContenidoTerminar(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(3);
        this.this$0 = charlaSeguridadTrabajador2;
    }

    public static final String access$invoke$lambda$1(r0_2 mutableState$delegate) {
        return invoke$lambda$1(mutableState$delegate);
    }

    public static final void access$invoke$lambda$2(r0_2 mutableState$delegate, String str) {
        invoke$lambda$2(mutableState$delegate, str);
    }

    private static final String invoke$lambda$1(r0_2 mutableState$delegate) {
        return (String) mutableState$delegate.getValue();
    }

    private static final void invoke$lambda$2(r0_2 mutableState$delegate, String str) {
        mutableState$delegate.setValue(str);
    }

    /**
     * Reads the SofiaTimeState held in the object rememberSofiaTimeState returns.
     */
    private static final SofiaTimeState invoke$lambda$4(r0_2 mutableState$delegate) {
        return (SofiaTimeState) mutableState$delegate.getValue();
    }

    public final void invoke(i_2 $this$Modal, m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Modal, "$this$Modal");
        // Only bits 0, 4 and 6 count: changed 16 gives 16 & 0x51 = 16 and may exit early when
        // composer.t() is true, while changed 17 always draws.
        if ((changed & 0x51) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(1787012417, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.bpa.CharlaSeguridadTrabajador2.onCreate.<anonymous>.<anonymous>.<anonymous> (CharlaSeguridadTrabajador2.kt:138)");
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier padding = o_2.i(companion, h_2.m(20));
        CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2 = this.this$0;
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
        // The state starts as "" and is created only when composer.f() returns m_2.a.a();
        // otherwise the object f() returned is reused.
        if (remembered == composerCompanion.a()) {
            remembered = o1_2.g("", null, 2, null);
            composer.J(remembered);
        }
        r0_2 horaState = (r0_2) remembered;
        // The $default call passes null with mask 1, the Kotlin way of leaving the first parameter
        // at its default.
        String horaInicial = SofiaTimeState.Companion.formatDefault$default(SofiaTimeState.Companion, null, 1, null);
        // A new callback is built when composer.T(horaState) is true or nothing is stored; it is
        // the only writer of horaState in this code.
        boolean invalid = composer.T(horaState);
        Object onHoraChange = composer.f();
        if (invalid || onHoraChange == composerCompanion.a()) {
            onHoraChange = new EscribirHoraTermino(horaState);
            composer.J(onHoraChange);
        }
        SofiaTimeState horaTermino = invoke$lambda$4(SofiaTimeKt.rememberSofiaTimeState(horaInicial, (Function1) onHoraChange, composer, 0, 0));
        // The field label comes from a resource id.
        String string = charlaSeguridadTrabajador2.getString(2131887140);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.hora_t_rmino)");
        SofiaTimeKt.SofiaTime(horaTermino, string, null, false, composer, 0, 12);
        SofiaFormKt.spacer(composer, 0);
        Modifier rowModifier = r_2.h(o_2.i(companion, h_2.m(5)), 0.0F, 1, null);
        I0.F_2 rowPolicy = T_2.b(arrangement.c(), alignment.l(), composer, 6);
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
        // TerminarCharla captures horaState, so the stored end time is the value at press time; if
        // EscribirHoraTermino never ran, that value is "".
        k_2.a(new TerminarCharla(charlaSeguridadTrabajador2, horaState), null, false, null, null, null, null, null, null,
                CharlaSeguridadSingletons.INSTANCE.getTerminarButton(), composer, 805306368, 510);
        // The two R() calls end the blocks in reverse order of opening.
        composer.R();
        composer.R();
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((i_2) obj, (m_2) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
