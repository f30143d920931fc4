/*
 * Date-picker callback for the end date. It stores the picked year, month and day in the view
 * model and shows the formatted text in fechaFin.
 */
package cl.reset.guillermo.appsofia.vista.agenda_asesor.nuevo_tarea;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

final class EndDatePicked extends Lambda implements Function4 {
    final NuevaTarea actividad;

    EndDatePicked(NuevaTarea actividad) {
        super(4);
        this.actividad = actividad;
    }

    public final void onDateSet(String date, int anio, int mes, int dia) {
        // These are the same year, month and day fields StartDatePicked writes, so the next date
        // picker of either kind opens at this date.
        actividad.getViewModel().setAnio(anio);
        actividad.getViewModel().setMes(mes);
        actividad.getViewModel().setDia(dia);
        actividad.getBinding().fechaFin.setText(date);
    }

    @Override
    public Object invoke(Object date, Object anio, Object mes, Object dia) {
        onDateSet((String) date, ((Number) anio).intValue(), ((Number) mes).intValue(), ((Number) dia).intValue());
        return Unit.INSTANCE;
    }
}
