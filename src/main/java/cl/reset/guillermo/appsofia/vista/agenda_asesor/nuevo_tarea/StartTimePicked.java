/*
 * Time-picker callback for the start time. It shows the formatted text in horaInicio and stores
 * the picked hour and minute in the view model.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

final class StartTimePicked extends Lambda implements Function3 {
    final NuevaTarea actividad;

    StartTimePicked(NuevaTarea actividad) {
        super(3);
        this.actividad = actividad;
    }

    public final void onTimeSet(String time, int hora, int minuto) {
        actividad.getBinding().horaInicio.setText(time);
        // These are the same shared fields EndTimePicked writes, so the last pick of either kind
        // sets both pickers' starting time.
        actividad.getViewModel().setHora(hora);
        actividad.getViewModel().setMinuto(minuto);
    }

    @Override
    public Object invoke(Object time, Object hora, Object minuto) {
        onTimeSet((String) time, ((Number) hora).intValue(), ((Number) minuto).intValue());
        return Unit.INSTANCE;
    }
}
