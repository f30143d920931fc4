/*
 * Three-argument content callback that picks a label from the value held in $faenaSelectedDropdown
 * and passes it to O1_2.b, with the same early-return test and Y.p_2.Q/P bracketing as the other
 * content callbacks.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import A.V_2;

import G9.I_2;
import G9.p_2;
import G9.q_2;

import V.O1_2;

import Y.m_2;
import Y.r0_2;

import app.data.CatalogItem;

import t9.B_2;

final class TextButtonLabelContent extends q_2 implements F9.q_2 {
    final I_2 $faenaSelectedDropdown;

    TextButtonLabelContent(I_2 ref) {
        super(3);
        this.$faenaSelectedDropdown = ref;
    }

    public final void drawButtonText(V_2 $this$TextButton, m_2 composer, int changed) {
        String label;
        p_2.g($this$TextButton, "$this$TextButton");
        // Mask 81 keeps bits 0, 4 and 6; only a masked value of exactly 16 with composer.t()
        // returning true returns early.
        if ((changed & 81) == 16 && composer.t()) {
            composer.z();
            return;
        }
        if (Y.p_2.H()) {
            Y.p_2.Q(741268065, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.composableReporteDiario.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:193)");
        }
        // A null selection yields "Seleccionar faena"; otherwise the value is read again and cast
        // to CatalogItem, so any other type throws ClassCastException, and its valor2 becomes the
        // label.
        if (((r0_2) this.$faenaSelectedDropdown.x).getValue() == null) {
            label = "Seleccionar faena";
        } else {
            Object selected = ((r0_2) this.$faenaSelectedDropdown.x).getValue();
            p_2.d(selected);
            label = ((CatalogItem) selected).getValor2();
        }
        p_2.f(label, "if(faenaSelectedDropdown\u2026edDropdown.value!!.valor2");
        O1_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (Y.p_2.H()) {
            Y.p_2.P();
        }
    }

    @Override
    public Object h(Object p1, Object p2, Object p3) {
        drawButtonText((V_2) p1, (m_2) p2, ((Number) p3).intValue());
        return B_2.a;
    }
}
