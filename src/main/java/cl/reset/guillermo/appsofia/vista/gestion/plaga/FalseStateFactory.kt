/*
 * Initializer that creates a new observable Boolean state starting at false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class FalseStateFactory : Function0<MutableState<Boolean>> {

    companion object {

        /**
         * One instance is shared, but every invoke returns a separate state object.
         */
        val INSTANCE: FalseStateFactory = FalseStateFactory()

    }

	override fun invoke(): MutableState<Boolean> {
		return mutableStateOf(false)
	}
}
