package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshClickAction(
    private val scope: CoroutineScope,
    private val trigger: DrawerState
) : Function0<Unit> {

    fun onClick() {
        // Launched on scope, so the click returns without waiting for trigger.open().
        scope.launch {
            trigger.open()
        }
    }

    override fun invoke() {
        onClick()
    }
}
