/*
 * Callback that saves the current record and calls plaga.finish() only when save returns a nonzero
 * value; a zero result leaves plaga running.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import data.InspectionRepository
import app.model2.InspectionRecord

internal class FinishIfRequested(
    private val plaga: RegistroPlaga,
    private val record: MutableState<InspectionRecord?>
) : () -> Unit {

    override fun invoke() {
        finishIfRequested()
    }

    fun finishIfRequested() {
        if (InspectionRepository.save(record.value) != 0) {
            plaga.finish()
        }
    }
}
