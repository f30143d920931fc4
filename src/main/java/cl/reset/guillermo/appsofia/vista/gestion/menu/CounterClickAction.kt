/*
 * Counts clicks in shared state and opens MenuInfoDetails once the count reaches 10, then resets
 * it to 0. Counting from zero, every tenth click launches the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState

internal class CounterClickAction(
    private val context: Context,
    private val app: MenuApp,
    private val counter: MutableState<Int>,
) {

    operator fun invoke() {
        counter.value++
        if (counter.value >= 10) {
            app.startActivity(Intent(context, MenuInfoDetails::class.java))
            counter.value = 0
        }
    }
}
