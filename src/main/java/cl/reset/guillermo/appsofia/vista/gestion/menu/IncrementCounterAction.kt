/*
 * When flag is true, calls onDone(false) and leaves the counter unchanged; otherwise adds one to
 * the counter.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class IncrementCounterAction(
    private val onDone: (Boolean) -> Unit,
    private val flag: State<Boolean>,
    private val counter: MutableState<Int>,
) {

    operator fun invoke() {
        if (flag.value) onDone(false)
        else ++counter.value
    }
}
