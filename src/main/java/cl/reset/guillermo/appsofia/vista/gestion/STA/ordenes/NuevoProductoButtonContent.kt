/*
 * Supplies the label for the new-product button: a Text with the localized nuevo_producto string,
 * looked up through the given Context when composed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class NuevoProductoButtonContent(
    private val context: Context
) {
    @Composable
    fun content(thisButton: RowScope) {
        Text(text = context.getString(R.string.nuevo_producto))
    }
}
