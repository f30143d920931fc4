/*
 * Stores the chosen temperature unit code under "tipo_temperatura" in the shared form state, where
 * SubmitHandler reads it and saves it as tipoTempHelada.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_evento_climaticos;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class TempTypeChangeHandler extends Lambda implements Function2 {
    final PanelState panelState;

    @Override
    public Object invoke(Object label, Object value) {
        onTempTypeChange((String) label, value);
        return Unit.INSTANCE;
    }

    public final void onTempTypeChange(String label, Object value) {
        // The label is ignored; a value that is null or not a String is stored as "s", the same
        // default that the form and SubmitHandler use.
        String selected = value instanceof String ? (String) value : null;
        panelState.put("tipo_temperatura", selected == null ? "s" : selected);
    }

    TempTypeChangeHandler(PanelState panelState) {
        super(2);
        this.panelState = panelState;
    }
}
