/*
 * Renders a Compose Text with the accesorio_maq_ string resource, looked up through the given
 * Context. DropdownMenuContent uses it as the label of its second item.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import cl.reset.guillermo.appsofia.R

internal class AccesorioLabelComposable(
    private val context: Context
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        renderLabel()
    }

    @Composable
    private fun renderLabel() {
        Text(
            text = context.getString(R.string.accesorio_maq_)
        )
    }
}
