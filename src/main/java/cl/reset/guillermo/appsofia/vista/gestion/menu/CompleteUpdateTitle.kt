/*
 * Draws the header row of the update dialog, styled by the shared modal header with the theme's
 * onPrimary color. The title takes all spare width through weight(1f), which pushes the close icon
 * button to the end of the row. The close button calls the onClick passed in, and both items are
 * centered vertically.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.compose.MenuAppComposables
import styling.ModalSurface

class CompleteUpdateTitle(
    private val onClick: () -> Unit
) {

    @Composable
    fun drawTitle() {
        val modifierB = ModalSurface.header(Modifier, MaterialTheme.colorScheme.onPrimary)
        Row(modifier = modifierB, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Actualización disponible",
                modifier = Modifier.padding(14.dp).weight(1f),
                style = MaterialTheme.typography.titleLarge
            )
            IconButton(
                onClick = onClick,
                content = MenuAppComposables.cerrarDialogLambda,
            )
        }
    }
}
