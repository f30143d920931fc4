/*
 * Invokes the given callback once, passing the task unchanged.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import app.data.DailyCalendarTask

fun onTask(callback: (DailyCalendarTask) -> Unit, task: DailyCalendarTask) {
    callback.invoke(task)
}
