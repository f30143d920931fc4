/*
 * Text-field callback that stores the instructor name under "instructor"; the submit step writes
 * it to the instructor column, using an empty string when it is missing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

final class InstructorSetter extends Lambda implements Function1 {
    final PanelState state;

    InstructorSetter(PanelState panelState) {
        super(1);
        this.state = panelState;
    }

    public final void putInstructor(String it) {
        // A null string fails this check before anything is stored.
        Intrinsics.checkNotNullParameter(it, "it");
        state.put("instructor", it);
    }

    @Override
    public Object invoke(Object value) {
        putInstructor((String) value);
        return Unit.INSTANCE;
    }
}
