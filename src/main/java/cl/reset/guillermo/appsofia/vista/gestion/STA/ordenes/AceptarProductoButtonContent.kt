/*
 * Supplies the label of an accept button: a Text showing the localized Aceptar string, resolved
 * through the given Context on each composition.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

/**
 * Botón Aceptar
 */
internal class AceptarProductoButtonContent(
    private val context: Context
) {
    @Composable
    fun content(thisButton: RowScope) {
        Text(text = context.getString(R.string.Aceptar))
    }
}
