/*
 * Each call creates a new, separate string state with an empty initial value, usable wherever a
 * string state factory is expected.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EmptyTextState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> =
        mutableStateOf("")
}
