/*
 * Draws the Aceptar string as the button label for the Clima dialog; the RowScope parameter is
 * accepted but never read.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class ClimaAcceptButtonContent(
    private val context: Context
) {
    @Composable
    fun Content(@Suppress("UNUSED_PARAMETER") scope: RowScope) {
        Text(text = context.getString(R.string.Aceptar))
    }
}
