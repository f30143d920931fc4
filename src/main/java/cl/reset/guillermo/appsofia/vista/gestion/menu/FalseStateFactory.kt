/*
 * Creates a new false Boolean state on each call; MenuScaffoldContent builds its saveable menu
 * toggle from it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object FalseStateFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
