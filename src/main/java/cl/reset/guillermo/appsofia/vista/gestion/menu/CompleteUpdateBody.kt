/*
 * Builds the body of a dialog saying a downloaded update is ready and that the app will restart to
 * install it. Two stacked messages sit above a right-aligned row holding a dismiss text button and
 * a primary install button. Both buttons only forward to the callbacks passed at construction, so
 * what installing or postponing does is decided by the caller.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.compose.MenuAppComposables

class CompleteUpdateBody(
    private val onUpdate: () -> Unit,
    private val onDismiss: () -> Unit
) {

    @Composable
    fun drawBody(scope: ColumnScope) {
        // Padding comes before fillMaxWidth, so the column spans the full width while its content
        // is inset 16.dp on every side.
        val modifier = Modifier.padding(16.dp).fillMaxWidth()
        Column(modifier = modifier) {
            Text(
                text = "La actualización se ha descargado correctamente.",
                modifier = Modifier.padding(bottom = 8.dp),
            )
            Text(
                text = "Para completar la instalación, la aplicación se reiniciará.",
                modifier = Modifier.padding(bottom = 16.dp)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // The 8.dp end padding keeps this button apart from the install button, which
                // Arrangement.End pushes to the far right.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.padding(end = 8.dp),
                    content = MenuAppComposables.masTardeButtonLambda
                )
                Button(
                    onClick = onUpdate,
                    content = MenuAppComposables.instalarButtonLambda
                )
            }
        }
    }
}
