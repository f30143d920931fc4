/*
 * Composable text that shows the app's R.string.no_ resource. The RowScope parameter lets it be
 * called inside a Row.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class NoButtonText(
    private val app: MenuApp
) {
    @Composable
    fun content(rowScope: RowScope) {
        Text(text = app.getString(R.string.no_))
    }
}
