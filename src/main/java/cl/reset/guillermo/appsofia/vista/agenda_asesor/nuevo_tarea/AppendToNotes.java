/*
 * Speech-recognition callback that adds recognized text to the end of the activity's notes field.
 * invoke unwraps the generic one-argument call into append.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AppendToNotes extends Lambda implements Function1 {
    final NuevaTarea actividad;

    AppendToNotes(NuevaTarea actividad) {
        super(1);
        this.actividad = actividad;
    }

    public final void append(String it) {
        // Appends rather than replaces, so repeated dictation builds up the notes text.
        actividad.getBinding().notas.setText(actividad.getBinding().notas.getText() + it);
    }

    @Override
    public Object invoke(Object text) {
        append((String) text);
        return Unit.INSTANCE;
    }
}
