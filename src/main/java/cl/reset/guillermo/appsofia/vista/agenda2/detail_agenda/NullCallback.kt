/*
 * Invokes the given callback once, with null as its task.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import app.data.DailyCalendarTask

fun dispatchNull(callback: (DailyCalendarTask?) -> Unit) {
    callback.invoke(null)
}
