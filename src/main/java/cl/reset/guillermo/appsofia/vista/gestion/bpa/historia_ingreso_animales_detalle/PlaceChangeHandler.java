/*
 * Copies each edited place text into the shared form state. FormContent attaches it to the place
 * input.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle;

import F9.l_2;

import G9.p_2;
import G9.q_2;

import t9.B_2;

import ui.form.PanelState;

final class PlaceChangeHandler extends q_2 implements l_2 {
    final PanelState $formDataState;

    PlaceChangeHandler(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    public final void onValueChange(String it) {
        p_2.g(it, "it");
        // The key must match the "lugar" that submit reads; if it does not, the saved place
        // becomes empty.
        this.$formDataState.put("lugar", it);
    }

    @Override
    public Object i(Object obj) {
        onValueChange((String) obj);
        return B_2.a;
    }
}
