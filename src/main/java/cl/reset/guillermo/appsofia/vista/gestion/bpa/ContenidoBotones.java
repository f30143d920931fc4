/*
 * Draws the talk screen's extra content inside the factory. It adds two modals, one to end the
 * talk and one to sign, shown from the activity's showTerminar and showFirma flags, followed by a
 * block built by ContenidoEstado. It also keeps the text that describes the signature mode, which
 * ContenidoEstado reads through access$invoke$lambda$1.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import V.E1_2;

import Y.m_2;
import Y.o1_2;
import Y.r0_2;

import app.ui.compose.SofiaCompose;
import app.ui.modal.ModalHeaderConfig;

import factory.history.FactoryHistoryRecord;

import g0.c_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ContenidoBotones extends Lambda implements Function3 {
    final CharlaSeguridadTrabajador2 this$0;

    ContenidoBotones(CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2) {
        super(3);
        this.this$0 = charlaSeguridadTrabajador2;
    }

    public static final String access$invoke$lambda$1(r0_2 mutableState$delegate) {
        return invoke$lambda$1(mutableState$delegate);
    }

    private static final String invoke$lambda$1(r0_2 mutableState$delegate) {
        return (String) mutableState$delegate.getValue();
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((FactoryHistoryRecord) obj, (m_2) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(FactoryHistoryRecord $this$null, m_2 composer, int changed) {
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        // Q runs only when H() is true, and the matching P at the end checks H() again.
        if (Y.p_2.H()) {
            Y.p_2.Q(-1342132755, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.bpa.CharlaSeguridadTrabajador2.onCreate.<anonymous>.<anonymous> (CharlaSeguridadTrabajador2.kt:132)");
        }
        SofiaCompose.Companion sofiaCompose = SofiaCompose.Companion;
        // Each modal gets a callback that clears only its own flag: OcultarFirma clears
        // showTerminar and OcultarFirmaDialogo clears showFirma.
        sofiaCompose.modal(this.this$0.getShowTerminar(), new OcultarFirma(this.this$0), null,
                new ModalHeaderConfig("Terminar charla", null, false, 6, null), false, false,
                c_2.b(composer, 1787012417, true, new ContenidoTerminar(this.this$0)), composer, 14155776, 52);
        // ContenidoFirma also receives the factory, so its save button can refresh the list.
        sofiaCompose.modal(this.this$0.getShowFirma(), new OcultarFirmaDialogo(this.this$0), null,
                new ModalHeaderConfig("Firma", null, false, 6, null), false, false,
                c_2.b(composer, 926541546, true, new ContenidoFirma(this.this$0, $this$null)), composer, 14155776, 52);
        CharlaSeguridadTrabajador2 charlaSeguridadTrabajador2 = this.this$0;
        Object value = composer.f();
        // The text is chosen only when composer.f() returns m_2.a.a(); otherwise the value f()
        // returned is reused. Firma true with firmaDigital false gives "Si", both true give "Firma
        // digital", and firma false gives "Sin firma".
        if (value == m_2.a.a()) {
            value = o1_2.g(charlaSeguridadTrabajador2.getData().getFirma() && !charlaSeguridadTrabajador2.getData().getFirmaDigital() ? "Si"
                    : charlaSeguridadTrabajador2.getData().getFirma() && charlaSeguridadTrabajador2.getData().getFirmaDigital() ? "Firma digital" : "Sin firma",
                    null, 2, null);
            composer.J(value);
        }
        r0_2 estado = (r0_2) value;
        E1_2.a(null, null, 0L, 0L, 0.0F, 0.0F, null,
                c_2.b(composer, -544889166, true, new ContenidoEstado(this.this$0, estado)), composer, 12582912, 127);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }
}
