/*
 * Receives the type id, name and optional machinery picked in the modal, in the same shape as
 * HarvestSubmitAction's onSubmit, and opens the form with them.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import app.data.Maquinaria

internal class TaskSelectionHandler(private val activity: ListAutomatedHarvestActivity) : (String, String, Maquinaria?) -> Unit {
    override fun invoke(
        taskTypeId: String,
        taskName: String,
        maquinaria: Maquinaria?
    ) {
        AutomatedHarvestFormActivity.startWithTask(
            context = activity,
            taskTypeId = taskTypeId,
            taskName = taskName,
            machineryId = maquinaria?.id
        )
        // Hides the modal once the form has been started.
        activity.modalShown.value = false
    }
}
