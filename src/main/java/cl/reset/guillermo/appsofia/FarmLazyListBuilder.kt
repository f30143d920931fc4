/*
 * Adds one list entry per farm to the scope passed to i; a null farms array becomes empty, so no
 * rows are added.
 */
package cl.reset.guillermo.appsofia

import B.x_2
import F9.l_2
import G9.q_2
import g0.c_2
import t9.B_2

internal class FarmLazyListBuilder(private val farms: Array<Login2.Farm>?, private val onSelect: l_2, private val index: Int) : q_2(1), l_2 {
    fun buildFarmList(lazyColumn: x_2) {
        val farmList: Array<Any?> = (this.farms ?: arrayOf()) as Array<Any?>
        // Every row shares one FarmItemContent under key -1043393750, and its content type comes
        // from NoKeyProvider, which returns null for each item.
        lazyColumn.d(
            farmList.size,
            null,
            ItemContentTypeLookup(NoKeyProvider, farmList),
            c_2.c(-1043393750, true, FarmItemContent(farmList, onSelect, index))
        )
    }

    override fun i(o: Any?): Any {
        buildFarmList(o as x_2)
        return B_2.a
    }
}
