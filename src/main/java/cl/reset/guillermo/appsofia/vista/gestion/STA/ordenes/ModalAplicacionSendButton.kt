/*
 * Composable content for a button row that shows the localized enviar text, taking a RowScope so
 * it fits a RowScope content lambda.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class ModalAplicacionSendButton(
    private val context: Context
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(it: RowScope) {
        // The string is looked up through the held Context on each recomposition.
        val text = context.getString(R.string.enviar)
        Text(text)
    }
}
