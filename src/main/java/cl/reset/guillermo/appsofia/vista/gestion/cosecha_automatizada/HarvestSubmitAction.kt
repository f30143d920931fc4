/*
 * Builds the submit callback for the task modal from its three selection states, reading their
 * current values only when invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.runtime.MutableState
import app.data.Maquinaria
import app.spray.Task
import app.spray.TaskType

internal class HarvestSubmitAction(
    private val selectedFarm: MutableState<TaskType?>,
    private val selectedLabor: MutableState<Task?>,
    private val onSubmit: (String, String, Maquinaria?) -> Unit,
    private val selectedItem: MutableState<Maquinaria?>
) : () -> Unit {
    override fun invoke() {
        // Does nothing unless both a farm and a labor are chosen. The machinery may still be null
        // and is passed on as is.
        selectedFarm.value?.let { farm ->
            selectedLabor.value?.let { labor ->
                onSubmit(
                    farm.typeId.toString(),
                    labor.treatmentUnit,
                    selectedItem.value
                )
            }
        }
    }
}
