/*
 * Shows a save button while the shared editable flag is true and, when it is pressed, a modal
 * asking the user to confirm sending the record to the platform. DateFieldContent's edit action
 * sets editable, and registro holds the record that gets stored. Confirming stores registro.value
 * through the repository and closes the screen only when guardar returns a nonzero value.
 * Cancelling just hides the modal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import app.ui.modal.ModalHeaderConfig
import app.db.PestRecordRepository
import ui.Componentes

internal class DialogContent(
    private val plaga: RegistroPlaga,
    private val editable: MutableState<Boolean>,
    private val registro: MutableState<RegistroPlagaState>,
) {
    @Composable
    operator fun invoke() {
        // isOpen is kept with rememberSaveable, so a modal that is already open stays open when
        // the screen is recreated.
        var isOpen by rememberSaveable { mutableStateOf(false) }
        // While editable is false no button is drawn, so the modal cannot be opened from here.
        if (editable.value) {
            ExtendedFloatingActionButton(
                text = { Text(plaga.getString(R.string.Sincronizar)) },
                icon = { Icon(Icons.Default.Refresh, contentDescription = null) },
                onClick = { isOpen = true },
            )
        }
        // The modal is composed only while isOpen is true. isOpen is also passed in, and the
        // dismiss callback clears it.
        if (isOpen) {
            Componentes.Modal(
                isOpen,
                { isOpen = false },
                header = ModalHeaderConfig(plaga.getString(R.string.desea_guardar)),
            ) {
                // This text warns that saving sends the record to the platform, and that any
                // correction must be made before sending.
                Text(
                    "Al guardar, se enviar\u00e1 hacia la plataforma. Si desea corregir, puede hacerlo previo al env\u00edo hacia la plataforma.",
                    Modifier.padding(15.dp),
                )
                Row(
                    Modifier.padding(10.dp).fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Cancel only closes the modal. The record and the editable flag are left
                    // unchanged.
                    TextButton(
                        onClick = { isOpen = false },
                        modifier = Modifier.padding(end = 20.dp),
                    ) {
                        Text(plaga.getString(R.string.Cancelar))
                    }
                    // When guardar returns 0, the modal stays open and the screen stays in place,
                    // so the user can press again. Any other value, for example 1 or -1, ends the
                    // screen.
                    Button(
                        onClick = {
                            // The screen closes only when the record was stored
                            if (PestRecordRepository.guardar(registro.value) != 0) {
                                plaga.finish()
                            }
                        },
                    ) {
                        Text(plaga.getString(R.string.Guardar))
                    }
                }
            }
        }
    }
}
