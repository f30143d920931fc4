/*
 * Checkbox callback that stores the digital-signature choice as a boolean under "firma_digital";
 * the submit step turns it into 1 or 0 for the nlila column.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

final class FirmaDigitalSetter extends Lambda implements Function1 {
    final PanelState state;

    FirmaDigitalSetter(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void putFirmaDigital(boolean it) {
        state.put("firma_digital", it);
    }

    @Override
    public Object invoke(Object value) {
        putFirmaDigital(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }
}
