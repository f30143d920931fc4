/*
 * Renders a read-only field and the dropdown menu it anchors, for use inside an
 * ExposedDropdownMenuBox. Whether the menu is open is kept in one shared MutableState, which is
 * read and written only through the ListAutomatedHarvestActivity helpers. Tapping an option sends
 * its position in the list to onSelect and then closes the menu. Dismissing the menu also closes
 * it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import V.W0_2
import V.g0_2

/**
 * A null value shows as an empty field. The callback receives indexes into options, so whatever
 * handles onSelect must index a list that has the same order.
 */
@OptIn(ExperimentalMaterial3Api::class)
class DropdownMenuBoxContent(
    private val value: String?,
    private val enabled: Boolean,
    private val label: String,
    private val expanded: MutableState<Boolean>,
    private val options: List<String>,
    private val onSelect: (Int) -> Unit,
){
    @Composable
    fun renderMenuBox(scope: ExposedDropdownMenuBoxScope){
        with(scope){
            // Keyed on expanded, so the same closing lambda is reused across recompositions unless
            // a different state object is passed in.
            val onDismiss = remember(expanded) {
                { ListAutomatedHarvestActivity.setExpandedOf(expanded, false) }
            }

            // Read-only field that anchors the dropdown menu
            W0_2.b(
                value = value ?: "",
                enabled = enabled,
                onValueChange = { },
                readOnly = true,
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                label = { Text(label) },
                trailingIcon = { g0_2.a.a(ListAutomatedHarvestActivity.isExpandedOf(expanded)) },
                colors = g0_2.a.b(),
            )

            val onDismissRequest = onDismiss
            // Visibility is read from the shared state on each recomposition, so anything that
            // flips it, such as ExpandToggleListener, opens or closes the menu.
            ExposedDropdownMenu(
                expanded = ListAutomatedHarvestActivity.isExpandedOf(expanded),
                onDismissRequest = onDismissRequest,
                content = {
                    options.forEachIndexed { index, option ->
                        val onClick = remember(onSelect, index, expanded) {
                            {
                                // The position is passed, not the text; tapping the third option
                                // calls onSelect(2).
                                onSelect(index)
                                // This runs after onSelect, so the selection is recorded before
                                // the menu closes.
                                ListAutomatedHarvestActivity.setExpandedOf(expanded, false)
                            }
                        }

                        DropdownMenuItem(
                            onClick = onClick,
                            text = { Text(option) }
                        )
                    }
                }
            )
        }
    }
}
