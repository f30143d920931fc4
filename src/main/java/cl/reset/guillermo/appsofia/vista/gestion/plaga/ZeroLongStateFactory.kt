/*
 * Initializer that creates a new observable Long state starting at 0L.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class ZeroLongStateFactory : Function0<MutableState<Long>> {

    companion object {

        /**
         * One instance is shared, but every invoke returns a separate state object.
         */
        val INSTANCE: ZeroLongStateFactory = ZeroLongStateFactory()

    }

	override fun invoke(): MutableState<Long> {
		return mutableStateOf(0L)
	}
}
