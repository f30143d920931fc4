/*
 * Renders the Guardar string resource as a Text. It is typed as a RowScope lambda so it fits a
 * button's content slot.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class GuardarButtonLabelComposable(
    private val context: Context
) : @Composable RowScope.() -> Unit {

    @Composable
    override fun invoke(scope: RowScope) {
        renderLabel()
    }

    @Composable
    private fun renderLabel() {
        // The string is read from the context on each composition.
        Text(
            text = context.getString(R.string.Guardar)
        )
    }
}
