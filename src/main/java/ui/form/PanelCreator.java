/*
 * Factory passed to the embedding call in SignatureModalContent. Given a Context, it builds a
 * PanelFirma and records it in panelState, where the clear and save actions later read it through
 * readPanel.
 */
package ui.form;

import Y.r0_2;

import android.content.Context;

import cl.reset.guillermo.appsofia.controlador.asesor.PanelFirma;

final class PanelCreator extends G9.q_2 implements F9.l_2 {
    final r0_2 panelState;

    PanelCreator(r0_2 panelState) {
        super(1);
        this.panelState = panelState;
    }

    public final PanelFirma createPanel(Context it) {
        G9.p_2.g(it, "it");
        final var panelFirma = new PanelFirma(it);
        SignatureModalContent.writePanel(panelState, panelFirma);
        return panelFirma;
    }

    @Override
    public Object i(Object o) {
        return createPanel((Context) o);
    }
}
