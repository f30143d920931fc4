/*
 * Passes to o1_2.g a flag that is true only when option is 1, status is not 0 and position is at
 * least 0. For example, option 1, status 1 and position 3 give true, while status 0 gives false.
 */
package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import Y.o1_2
import Y.r0_2
import app.data.DailyCalendarTask

@Suppress("DEPRECATION", "UNCHECKED_CAST")
internal class EditableState(
    private val visit: DailyCalendarTask,
    private val position: Int
) : () -> r0_2 {
    override fun invoke(): r0_2 =
        o1_2.g(visit.option == 1 && visit.status != 0 && position >= 0, null, 2, null)
}
