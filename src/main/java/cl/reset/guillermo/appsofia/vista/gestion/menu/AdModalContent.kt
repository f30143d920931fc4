/*
 * Draws the title bar of the ad dialog. It is a row tinted with the theme's primaryContainer
 * colour through AppModifiers, holding the heading "Anuncio". When showDismiss is set, it also
 * holds a close button that reports false to onDismiss.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import modifiers.AppModifiers
import app.menu.compose.MenuAppComposables

internal class AdModalContent(
    private val showDismiss: Boolean,
    private val onDismiss: (Boolean) -> Unit,
) {

    @Composable
    fun renderContent() {
        Row(
            modifier = with(AppModifiers) {
                Modifier.coloredBackground(MaterialTheme.colorScheme.primaryContainer)
            },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the heading take all leftover width, which pushes the button to the
            // row's end.
            Text(
                text = "Anuncio",
                modifier = Modifier.padding(14.dp).weight(1f).fillMaxWidth(),
                style = MaterialTheme.typography.titleLarge
            )
            // Clicking passes false to onDismiss; without showDismiss, no button is composed at
            // all.
            if (showDismiss) IconButton(
                onClick = { onDismiss(false) },
                content = MenuAppComposables.cerrarIconLambda
            )
        }
    }
}
