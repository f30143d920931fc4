/*
 * Forwards each Boolean it receives into the wrapped state through RegistroPlaga.setSelectedFlag.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

internal class ToggleVisibilityCallback(
	private val state: MutableState<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        RegistroPlaga.setSelectedFlag(state, value)
    }

}
