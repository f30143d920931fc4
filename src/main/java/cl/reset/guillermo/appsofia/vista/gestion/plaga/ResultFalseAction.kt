/*
 * Records a false result for record. The key joins plaga.getPrefix() with record.internalId, and
 * "false" is stored under it in VarsStore before onResult receives false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import F9.a_2
import F9.l_2

import G9.q_2

import app.model2.InspectionRecord

import app.db.VarsStore

import t9.B_2

internal class ResultFalseAction(
    private val plaga: RegistroPlaga,
    private val record: InspectionRecord,
    private val onResult: l_2
) : a_2, q_2(0) {
    override fun e(): Any? {
        reportFalseResult()
        return B_2.a
    }

    fun reportFalseResult() {
        val key = "${plaga.getPrefix()}${record.internalId}"
        VarsStore[key] = "false"
        onResult.i(false)
    }
}
