package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import F9.Function1;

import G9.Intrinsics;
import G9.Lambda;

import ui.form.PanelState;

import t9.Unit;

/**
 * Stores the picked date string under "date". SubmitHandler refuses to save when this key is
 * missing or empty.
 */
final class DateChangeHandler extends Lambda implements Function1 {
    final PanelState panelState;

    @Override
    public Object invoke(Object o) {
        onChange((String) o);
        return Unit.INSTANCE;
    }

    public final void onChange(String it) {
        Intrinsics.g(it, "it");
        this.panelState.put("date", it);
    }

    DateChangeHandler(PanelState panelState) {
        super(1);
        this.panelState = panelState;
    }
}
