/*
 * Captures one Login2.Farm and hands it to onSelect.i whenever e is called; FarmItemContent
 * creates and remembers one per row.
 */
package cl.reset.guillermo.appsofia

import F9.a_2
import F9.l_2
import G9.q_2
import t9.B_2

internal class SelectFarmOnClick(private val onSelect: l_2, private val farm: Login2.Farm) : q_2(0), a_2 {
    fun selectFarm() {
        onSelect.i(farm)
    }

    override fun e(): Any {
        selectFarm()
        return B_2.a
    }
}
