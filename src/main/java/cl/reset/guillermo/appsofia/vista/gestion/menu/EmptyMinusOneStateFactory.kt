/*
 * Object callable that creates a new Compose Int state starting at -1 on each call.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyMinusOneStateFactory : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> = mutableStateOf(-1)
}
