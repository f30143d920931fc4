/*
 * Shows a delete icon that opens a confirmation modal for the record at index. The modal's
 * visibility lives in a remembered boolean state. The icon sets it true, cancel sets it false, and
 * confirm clears it after removing the record.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import cl.reset.guillermo.appsofia.R
import app.ui.compose.SofiaCompose

// Diálogo de confirmación de eliminación.
@Composable
internal fun DeleteDialog(index: Int, viewModelOwner: Consumos2, callback: () -> Unit, ) {
    // Solo se muestra para un índice válido.
    if (index < 0) return

    // Remembered so the open or closed state survives recomposition; the dialog starts hidden.
    val deleteDialogVisible = remember { mutableStateOf(false) }
    // Keying remember on the state object keeps the same lambda across recompositions.
    IconButton(onClick = remember(deleteDialogVisible) { setFlagTrue(deleteDialogVisible) }) {
        Icon(imageVector = Icons.Default.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
    }
    SofiaCompose.ModalConfirm(
        visible = deleteDialogVisible.getFlag(),
        title = viewModelOwner.getString(R.string.Esta_seguro_quiere_borrar2),
        onCancel = remember(deleteDialogVisible) { setFlagFalse(deleteDialogVisible) },
        onConfirm = deleteConfirm(index, callback, viewModelOwner, deleteDialogVisible),
    )
}

// Lectura y escritura de la bandera de visibilidad.

private fun MutableState<Boolean>.getFlag(): Boolean = value

/**
 * Internal because deleteConfirm and the flag actions in this package also write the flag through
 * it.
 */
internal fun MutableState<Boolean>.setFlag(value: Boolean) { this.value = value }
