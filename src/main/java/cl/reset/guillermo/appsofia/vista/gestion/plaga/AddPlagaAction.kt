/*
 * Adds one tree to record. addNewItem picks the next id and stores a child through
 * PestRecordRepository. It then passes the enlarged array to onTreesChanged and the new id to
 * onIdChanged, in that order.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import F9.a_2
import F9.l_2

import G9.q_2

import app.model2.InspectionRecord

import android.location.Location

import app.db.PestRecordRepository

import t9.B_2

internal class AddPlagaAction(
    private val trees: Array<RegistroPlaga.Tree>,
    private val record: InspectionRecord,
    private val location: Location?,
    private val onTreesChanged: l_2,
    private val onIdChanged: l_2
) : a_2, q_2(0) {
    override fun e(): Any? {
        addNewItem()
        return B_2.a
    }

    fun addNewItem() {
        // One past the highest id: ids 1, 4, 2 give 5, and an empty array gives 1. Gaps are never
        // refilled.
        val id = (trees.maxByOrNull { it.id }?.id ?: 0) + 1
        // A null location stores 0.0 for both coordinates.
        PestRecordRepository.queries.createChild(
            record,
            id.toLong(),
            location?.latitude ?: 0.0,
            location?.longitude ?: 0.0
        )
        val tree = RegistroPlaga.Tree(id = id)
        // trees is left as is, and the callback gets a new array with the tree appended last.
        onTreesChanged.i(trees.toMutableList().apply { add(tree) }.toTypedArray())
        onIdChanged.i(tree.id)
    }
}
