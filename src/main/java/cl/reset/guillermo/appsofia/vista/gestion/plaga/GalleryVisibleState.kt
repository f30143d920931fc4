/*
 * Creates a new Compose boolean state, starting as false, each time the object is called as a
 * function.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object GalleryVisibleState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        val state = mutableStateOf(false)
        return state
    }
}
