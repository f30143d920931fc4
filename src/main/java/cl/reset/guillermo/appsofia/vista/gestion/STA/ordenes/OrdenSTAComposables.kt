package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import ui.form.NumberType
import ui.form.SofiaInput
import ui.form.sofiaCheckbox
import ui.modifier.ModifierExtensions.Companion.conFondo

class OrdenSTAComposables {

    // Acción que abre el modal asociado al estado
    fun ShowCuartelesModalAction(state: MutableState<Boolean>): () -> Unit {
        var expanded by state
        // The delegate writes through to state, so each call of the returned action sets it to
        // true and opens the modal; nothing changes until it is called.
        return { expanded = true }
    }

    // Modal con la protección del equipo, protección otros y lavado
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ProteccionLavado(
        viewModel: OrdenAplicacionViewModel,
        context: Context,
        state: MutableState<Boolean>,
    ) {
        // Reading expanded here during composition ties the modal's visibility to state, so
        // setting it from outside shows or hides this content.
        var expanded by state
        Modal(showModal = expanded) {
            LazyColumn(modifier = Modifier.padding(15.dp)) {
                item {
                    Text(
                        text = context.getString(R.string.Equipo_de_Protecion),
                        modifier = Modifier.padding(bottom = 15.dp),
                        fontWeight = FontWeight.Bold
                    )
                }
                item {
                    FlowRow {
                        val menu = viewModel.controlador.menu
                        // If menu.value or its items is null, no checkboxes are drawn, but the
                        // section title still shows.
                        menu.value?.items?.let {
                            for (entry in it) {
                                sofiaCheckbox(
                                    text = entry.value.texto,
                                    state = entry.value.estado(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .conFondo(MaterialTheme.colorScheme.surface),
                                    onCheckedChange = { entry.value.alCambiar(it) }
                                )
                            }
                        }
                    }
                }
            }
            // With no orden, the field starts empty and edits have nowhere to be stored.
            SofiaInput(
                input = viewModel.orden?.proteccionOtros ?: "",
                label = "Protección otros",
                type = NumberType.text,
                modifier = Modifier
                    .padding(vertical = 20.dp, horizontal = 10.dp),
                onTextChanged = {
                    viewModel.orden?.proteccionOtros = it
                })
            LazyColumn(
                modifier = Modifier
                    .padding(15.dp)
                    .padding(top = 20.dp)
            ) {
                item {
                    Text(
                        text = context.getString(R.string.lavado_equipo),
                        modifier = Modifier.padding(bottom = 15.dp),
                        fontWeight = FontWeight.Bold
                    )
                }
                item {
                    FlowRow {
                        val menu = viewModel.controlador.menu
                        // The washing section lists itemsAvanzados from the same menu, and the
                        // same null rules apply.
                        menu.value?.itemsAvanzados?.let {
                            for (entry in it) {
                                sofiaCheckbox(
                                    text = entry.value.texto,
                                    state = entry.value.estado(),
                                    modifier = Modifier
                                        .weight(1f)
                                        .conFondo(MaterialTheme.colorScheme.surface),
                                    onCheckedChange = { entry.value.alCambiar(it) }
                                )
                            }
                        }
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(15.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                // The text field stores each edit in orden as it is typed, so the save button only
                // hides the modal.
                Button(onClick = {
                    expanded = false
                }) {
                    Text(context.getString(R.string.Guardar))
                }
            }
        }
    }

    // Acción que abre el modal asociado al estado
    fun ShowResponsablesModalAction(state: MutableState<Boolean>): () -> Unit {
        // Same as the other action: it only sets the given state to true when invoked.
        var expanded by state
        return { expanded = true }
    }
}
