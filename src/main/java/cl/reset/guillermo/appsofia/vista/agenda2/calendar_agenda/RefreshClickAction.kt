package cl.reset.guillermo.appsofia.vista.agenda2.calendar_agenda

import V.c0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshClickAction(
    private val scope: CoroutineScope,
    private val trigger: c0_2
) : Function0<Unit> {

    fun onClick() {
        // Launched on scope, so the click returns without waiting for trigger.j().
        scope.launch {
            trigger.j()
        }
    }

    override fun invoke() {
        onClick()
    }
}
