/*
 * Text-field callback that stores the topic under "tematica"; the submit step writes it to the
 * tematica column, using an empty string when it is missing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

final class TematicaSetter extends Lambda implements Function1 {
    final PanelState state;

    TematicaSetter(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void putTematica(String it) {
        // A null string fails this check before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        state.put("tematica", it);
    }

    @Override
    public Object invoke(Object value) {
        putTematica((String) value);
        return Unit.INSTANCE;
    }
}
