/*
 * Returns the confirm action, which removes the record at index, hides the dialog through its
 * flag, then runs callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.MutableState

internal fun deleteConfirm(index: Int, callback: () -> Unit, viewModelOwner: Consumos2, flag: MutableState<Boolean>): () -> Unit = {

        viewModelOwner.viewModel.removeRecord(index)
        flag.setFlag(false)
        callback()

    }
