/*
 * Each call creates a new, separate boolean state that starts false, usable wherever a boolean
 * state factory is expected.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object FalseBooleanState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> =
        mutableStateOf(false)
}
