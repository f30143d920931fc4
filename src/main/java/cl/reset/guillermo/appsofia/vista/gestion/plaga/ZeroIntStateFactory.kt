/*
 * Initializer that creates a new observable Int state starting at 0.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ZeroIntStateFactory : Function0<MutableState<Int>> {

    companion object {

        /**
         * One instance is shared, but every invoke returns a separate state object.
         */
        val INSTANCE: ZeroIntStateFactory = ZeroIntStateFactory()

    }

	override fun invoke(): MutableState<Int> {
		return mutableStateOf(0)
	}
}
