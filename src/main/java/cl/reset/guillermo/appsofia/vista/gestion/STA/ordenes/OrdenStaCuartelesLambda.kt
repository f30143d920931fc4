/*
 * Builds the composable body that shows the view model's cuarteles for the current order, with a
 * header chosen by the order's sync state, a scrollable list and a close button. Everything is
 * read straight from OrdenAplicacionViewModel on each recomposition: the cuarteles list,
 * modoAvanzado, tieneProductos() and the controller configuration. Taps on rows or checkboxes go
 * back through viewModel.marcarCuartel, and the close button only writes false into the caller's
 * closeState. Because content is a ColumnScope extension, the caller must invoke it inside a
 * Column so the weight modifiers can apply.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import modelo.Orden
import util.ModifierUtils

/**
 * Content of the cuarteles modal: a summary header, the list of cuarteles and a close button.
 */
internal class OrdenStaCuartelesLambda(
    private val viewModel:      OrdenAplicacionViewModel,
    private val selectedItem:   State<OrdenAplicacionViewModel.CuartelSeleccion?>,
    private val context:        Context,
    private val closeState:     MutableState<Boolean>,
) {

    /**
     * The two header blocks use opposite conditions on syncState, so exactly one of them appears;
     * when orden is null, syncState compares unequal to INEXISTENTE and the counts header is
     * shown.
     */
    val content: @Composable ColumnScope.() -> Unit = {
        if (viewModel.orden?.syncState == Orden.SyncState.INEXISTENTE) {
            Row(
                modifier = ModifierUtils.conFondo(Modifier, MaterialTheme.colorScheme.J())
                    .padding(15.dp)
                    .fillMaxWidth()
            ) {
                // The selected cuartel's name is shown only outside advanced mode and only when a
                // selection exists; otherwise the hectares column takes the full row.
                if (!viewModel.modoAvanzado && selectedItem.value != null) {
                    Column(modifier = Modifier.weight(1f).padding(end = 10.dp)) {
                        Text(
                            text  = context.getString(R.string.Cuartel_),
                            style = MaterialTheme.typography.labelMedium,
                        )
                        // The value is read again here, and the check just above guarantees it is
                        // non-null for this composition pass.
                        Text(
                            text  = selectedItem.value!!.cuartelData.nombre_cuartel,
                            color = MaterialTheme.colorScheme.Z(),
                            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                        )
                    }
                }
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text  = context.getString(R.string.hectareas),
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // Only selected cuarteles contribute to the total; for example, selected
                    // p_valor values 1.5 and 2.25 give 3.75, and none selected gives 0.0.
                    val totalHa = viewModel.cuarteles
                        .filter { it.seleccionado }
                        .sumOf { it.cuartelData.p_valor }
                    // The value is formatted to three decimals with the default locale, so 3.75
                    // shows as 3.750, or 3,750 where the locale uses a comma separator.
                    Text(
                        text  = String.format("%.3f", totalHa),
                        color = MaterialTheme.colorScheme.Z(),
                        style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }

        if (viewModel.orden?.syncState != Orden.SyncState.INEXISTENTE) {
            Row(
                modifier = ModifierUtils.conFondo(Modifier, MaterialTheme.colorScheme.J())
                    .padding(bottom = 10.dp)
            ) {
                Column(
                    modifier            = Modifier.weight(1f).padding(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The pending and done counts split the same list, so with 5 cuarteles and 2
                    // selected this shows 3 and the next column shows 2.
                    val sinSel = viewModel.cuarteles.count { !it.seleccionado }
                    Text(
                        text       = sinSel.toString(),
                        color      = MaterialTheme.colorScheme.Z(),
                        fontWeight = FontWeight.Bold,
                        style      = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text  = context.getString(R.string.cuartel_por_hacer),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                Column(
                    modifier            = Modifier.weight(1f).padding(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val conSel = viewModel.cuarteles.count { it.seleccionado }
                    Text(
                        text       = conSel.toString(),
                        color      = MaterialTheme.colorScheme.Z(),
                        fontWeight = FontWeight.Bold,
                        style      = MaterialTheme.typography.titleLarge,
                    )
                    Text(
                        text  = context.getString(R.string.cuartel_listo),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }

        Column(modifier = Modifier.weight(1f, false).verticalScroll(rememberScrollState())) {
            if (viewModel.cuarteles.isEmpty()) {
                // remember has no keys, so the message is computed once when the empty branch
                // first composes and is not recomputed if tieneProductos() changes while the list
                // stays empty.
                val txt by remember {
                    mutableStateOf(
                        if (viewModel.tieneProductos()) "No hay cuarteles agregados"
                        else "No hay cuarteles para seleccionar, cambie la clasificación y vuelva a intentarlo"
                    )
                }
                Text(
                    text      = txt,
                    modifier  = Modifier.padding(15.dp).fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style     = MaterialTheme.typography.labelLarge,
                )
            } else {
                // tieneProductos() switches the meaning of the list: a fixed list to execute when
                // it is true, or a pick-from-all view when it is false.
                val subtitle = when (viewModel.tieneProductos()) {
                    true  -> "Lista de cuarteles a ejecutar la orden de aplicación"
                    false -> "Vista de todos los cuarteles segun clasificacion, seleccione los cuarteles a realizar la orden de aplicacion"
                }
                Text(
                    text     = subtitle,
                    modifier = Modifier.padding(horizontal = 7.dp, vertical = 5.dp).alpha(0.7f),
                    style    = MaterialTheme.typography.labelSmall,
                )

                for (cuartel in viewModel.cuarteles) {
                    // The whole row toggles selection only when there are no products and advanced
                    // mode is off. The checkbox below requires advanced mode, so a cuartel is
                    // never toggleable by both the row and the checkbox at once.
                    val rowMod = if (!viewModel.tieneProductos() && !viewModel.modoAvanzado)
                        Modifier.clickable { viewModel.marcarCuartel(cuartel) }
                    else Modifier
                    Row(
                        modifier          = rowMod.padding(horizontal = 14.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = cuartel.cuartelData.nombre_cuartel)
                            Text(
                                text = "Id: ${cuartel.cuartelId}, " +
                                        context.getString(R.string.hectareas) + ": ${cuartel.cuartelData.p_valor}",
                                modifier = Modifier.alpha(0.6f),
                                style    = MaterialTheme.typography.labelSmall,
                            )
                        }
                        // The checkbox needs both permiteSeleccion in the configuration and
                        // advanced mode; otherwise selection is shown read-only.
                        val showCheckbox = viewModel.controlador.configuracion.permiteSeleccion && viewModel.modoAvanzado
                        if (showCheckbox) {
                            // The checkbox does not hold its own state: checked mirrors
                            // cuartel.seleccionado, and the toggle is delegated to marcarCuartel,
                            // so the box changes only if the view model updates that flag.
                            Checkbox(
                                checked         = cuartel.seleccionado,
                                onCheckedChange = { viewModel.marcarCuartel(cuartel) },
                            )
                        } else if (cuartel.seleccionado) {
                            // Non-editable rows show a check mark only for selected cuarteles and
                            // nothing for unselected ones.
                            Icon(
                                imageVector        = Icons.Filled.Check,
                                contentDescription = "Seleccion",
                                modifier           = Modifier.padding(end = 10.dp),
                            )
                        }
                    }
                }
            }
        }

        Row(
            modifier              = Modifier.padding(10.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // Closing does nothing more than set the shared state to false; whatever composes this
            // content decides what happens next.
            Button(
                onClick = { closeState.value = false },
            ) {
                Text(text = "Cerrar")
            }
        }
    }
}
