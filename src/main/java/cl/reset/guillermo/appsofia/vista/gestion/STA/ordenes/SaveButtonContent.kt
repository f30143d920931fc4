/*
 * Renders the localized save label as plain Text. Both the invoke operator and drawSaveButton
 * produce the same text and ignore their row scope argument.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class SaveButtonContent(
    private val context: Context
) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(context.getString(R.string.Guardar))
    }

    @Composable
    fun drawSaveButton(scope: RowScope) {
        val label = context.getString(
            R.string.Guardar
        )
        Text(label)
    }
}
