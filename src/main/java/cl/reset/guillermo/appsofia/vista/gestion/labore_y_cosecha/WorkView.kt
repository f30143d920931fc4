package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import logging.Result
import scale.showErrorMessage
import scale.showMessage
import ui.Notifier

suspend fun saveWork(
    result: Result,
    notifier: Notifier,
    lookup: (Any?) -> Unit,
    onSaved: () -> Unit
) {
    when (result) {
        is Result.Error -> notifier.showErrorMessage(result.message)
        is Result.Success -> {
            // On success, lookup gets null first, then onSaved runs, then the confirmation shows.
            lookup(null)
            onSaved()
            notifier.showMessage("Rendimiento guardado")
        }
    }
}
