/*
 * Holds a shared boolean state and sets it to false when dismissed.
 */
package cl.reset.guillermo.appsofia.vista.gestion.plaga

import androidx.compose.runtime.MutableState

class HideGalleryAction(
    private val flagState: MutableState<Boolean>
) {
    fun dismiss() {
        flagState.value = false
    }
}
