/*
 * Draws the record screen's top bar, with the record's date as its subtitle and actions to delete
 * the record or unlock editing. It reads the shared registro state and writes the shared editable
 * flag, which DialogContent reads to decide whether its save button appears. Deleting removes the
 * record through the repository and then calls finish on plaga.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import cl.reset.guillermo.appsofia.R
import fechas.DateUtils
import app.db.PestRecordRepository
import ui.Componentes

internal class DateFieldContent(
    private val plaga: RegistroPlaga,
    private val registro: MutableState<RegistroPlagaState>,
    private val editable: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // fecha comes from registro.value.fecha, passed through DateUtils.formatear, and is shown
        // as the top bar subtitle.
        val fecha by DateUtils.rememberVisualDate(DateUtils.formatear(registro.value.fecha))
        Componentes.TopbarDefault(
            plaga,
            actions = {
                var mostrarBorrar by rememberSaveable { mutableStateOf(false) }
                Row(
                    Modifier.weight(1.0f),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // This button only raises mostrarBorrar, and deletion waits for the dialog
                    // below. rememberSaveable keeps a pending confirmation across recreation of
                    // the screen.
                    IconButton(onClick = { mostrarBorrar = true }) {
                        Icon(Icons.Default.Delete, contentDescription = null)
                    }
                    // Editing is offered only while estado equals 1. For any other value the bar
                    // has no edit action.
                    if (registro.value.estado == 1) {
                        // Setting editable to true is what makes DialogContent show its save
                        // button. Nothing in this bar sets it back to false.
                        IconButton(onClick = { editable.value = true }) {
                            Icon(Icons.Default.Edit, contentDescription = null)
                        }
                    }
                }
                // Asks for confirmation before the record is deleted
                Componentes.DialogoConfirmacion(
                    mostrarBorrar,
                    plaga.getString(R.string.Esta_seguro_quiere_borrar2),
                    { mostrarBorrar = false },
                    {
                        // The record is removed before finish is called, and the result of
                        // eliminar is not checked, unlike the result of guardar when saving.
                        PestRecordRepository.eliminar(registro.value)
                        plaga.finish()
                    },
                )
            },
            subtitulo = fecha,
        )
    }
}
