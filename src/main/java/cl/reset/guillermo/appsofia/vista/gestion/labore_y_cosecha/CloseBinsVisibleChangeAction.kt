/*
 * Returns a callback that copies each Boolean it receives into the visibility state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import androidx.compose.runtime.MutableState

fun closeBinsVisibleChangeAction(
    visibleState: MutableState<Boolean>
) : (Boolean) -> Unit{


    return { saved ->

        visibleState.value = saved



    }

}
