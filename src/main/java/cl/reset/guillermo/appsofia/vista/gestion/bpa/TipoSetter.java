/*
 * Dropdown callback that receives the chosen label and its value, and stores the value under
 * "tipo" as an int.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

final class TipoSetter extends Lambda implements Function2 {
    final PanelState state;

    TipoSetter(PanelState panelState) {
        super(2);
        this.state = panelState;
    }

    /**
     * name is ignored. A value that is an Integer is stored as is, while null or any other type is
     * stored as 0; for example, 1 stores 1.
     */
    public final void putTipo(String name, Object value) {
        PanelState panelState = state;
        Integer tipo = value instanceof Integer ? (Integer) value : null;
        panelState.put("tipo", tipo != null ? tipo.intValue() : 0);
    }

    @Override
    public Object invoke(Object name, Object value) {
        putTipo((String) name, value);
        return Unit.INSTANCE;
    }
}
