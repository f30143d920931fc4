/*
 * Text-field callback that stores the materials text under "materiales"; the submit step writes it
 * to the materiales column, using an empty string when it is missing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

final class MaterialesSetter extends Lambda implements Function1 {
    final PanelState state;

    MaterialesSetter(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void putMateriales(String it) {
        // A null string fails this check before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        state.put("materiales", it);
    }

    @Override
    public Object invoke(Object value) {
        putMateriales((String) value);
        return Unit.INSTANCE;
    }
}
