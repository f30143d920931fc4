/*
 * Initializer that creates a new observable String state holding "" each time it runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class EmptyStringStateFactory : Function0<MutableState<String>> {

    companion object {

        /**
         * One instance is shared, but every invoke still builds a fresh state, so callers never
         * share the text.
         */
        val INSTANCE: EmptyStringStateFactory = EmptyStringStateFactory()

    }

	override fun invoke(): MutableState<String> {
		return mutableStateOf("")
	}

}
