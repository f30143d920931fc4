/*
 * Callback that passes the current record, possibly null, to InspectionRepository.delete and sets
 * confirmedDelete to true only after delete returns.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import data.InspectionRepository
import app.model2.InspectionRecord

internal class DeleteAndConfirm(
    private val record: MutableState<InspectionRecord?>,
    private val confirmedDelete: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        deleteAndConfirm()
    }

    fun deleteAndConfirm() {
        InspectionRepository.delete(record.value)
        confirmedDelete.value = true
    }
}
