/*
 * Returns an action that sets flag true; DeleteDialog opens its modal with it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.consumos

import androidx.compose.runtime.MutableState

internal fun setFlagTrue(flag: MutableState<Boolean>): () -> Unit = {

    flag.setFlag(true)
}
