/*
 * Composable button content whose label follows an Int state read through HorometroModal.getInt,
 * choosing between the ordenAplicacionTipoHidratacion and horometro_individual strings.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cl.reset.guillermo.appsofia.R

internal class ModalAplicacionTypeButton(
    private val context: Context,
    private val state: MutableState<Int>
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(filter: RowScope) {
        // Only an exact 0 selects ordenAplicacionTipoHidratacion; any other value, for example 1
        // or -1, gives horometro_individual.
        val text = if (HorometroModal.getInt(state) == 0) {
            context.getString(R.string.ordenAplicacionTipoHidratacion)
        } else {
            context.getString(R.string.horometro_individual)
        }
        Text(text)
    }
}
