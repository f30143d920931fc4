/*
 * Each invocation forwards the visit captured at construction to onItemAction, turning the
 * per-item callback into a no-argument function.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import app.data.DailyCalendarTask

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class ItemActionTwo(
    private val onItemAction: (DailyCalendarTask) -> Unit,
    private val visit: DailyCalendarTask
) : () -> Unit {
    override fun invoke() =
        onItemAction(visit)
}
