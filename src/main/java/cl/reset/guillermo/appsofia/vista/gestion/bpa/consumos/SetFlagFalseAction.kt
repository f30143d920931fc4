/*
 * Returns an action that sets flag false; DeleteDialog uses it for cancel.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.MutableState

internal fun setFlagFalse( flag: MutableState<Boolean>): () -> Unit = {

    flag.setFlag(false)
}
