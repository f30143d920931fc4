/*
 * Shows the R.string.Cancelar text in a Text composable, resolving the string through the Context
 * given to the constructor.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class CancelButtonContent(
    private val context: Context
) {
    @Composable
    fun drawCancelButton(scope: RowScope) {
        // The string is looked up on every recomposition.
        val label = context.getString(
            R.string.Cancelar
        )
        Text(label)
    }
}
