/*
 * Calls the callback once with the given task and returns nothing.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import app.data.DailyCalendarTask

fun onTaskAlt(callback: (DailyCalendarTask) -> Unit, task: DailyCalendarTask) {
    callback.invoke(task)
}
