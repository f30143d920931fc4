/*
 * Sets the given Boolean state back to false through PlagueRowContent.setSelected when invoked.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

internal class PlagueRowContentLocationReset(
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        PlagueRowContent.setSelected(state, false)
    }
}
