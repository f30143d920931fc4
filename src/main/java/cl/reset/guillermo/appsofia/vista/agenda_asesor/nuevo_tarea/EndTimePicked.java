/*
 * Time-picker callback for the end time. It shows the formatted text in horaFin and stores the
 * picked hour and minute in the view model.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class EndTimePicked extends Lambda implements Function3 {
    final NuevaTarea actividad;

    EndTimePicked(NuevaTarea actividad) {
        super(3);
        this.actividad = actividad;
    }

    public final void onTimeSet(String time, int hora, int minuto) {
        actividad.getBinding().horaFin.setText(time);
        // These are the same hour and minute fields StartTimePicked writes, so either time picker
        // next opens at the last pick.
        actividad.getViewModel().setHora(hora);
        actividad.getViewModel().setMinuto(minuto);
    }

    @Override
    public Object invoke(Object time, Object hora, Object minuto) {
        onTimeSet((String) time, ((Number) hora).intValue(), ((Number) minuto).intValue());
        return Unit.INSTANCE;
    }
}
