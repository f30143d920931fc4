/*
 * Builds a no-argument callback that launches a coroutine in the given scope to show the
 * bins-closed confirmation each time it runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import V.A1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import messages.showMessage

fun closeBinsMessageAction(scope: CoroutineScope,
                           notifier: A1_2
) : () -> Unit{

    return {
        scope.launch {
            showMessage(notifier, "El bins ha sido cerrado correctamente")
        }
        Unit

    }

}
