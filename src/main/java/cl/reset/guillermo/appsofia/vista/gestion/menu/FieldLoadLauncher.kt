/*
 * Starts the field-name load only while loaded is false, launching FieldLoadCoroutine in the scope
 * held by producto.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FieldLoadLauncher(
    private val producto: Ref.ObjectRef<CoroutineScope>,
    private val loaded: MutableState<Boolean>,
    private val app: MenuApp,
    private val textState: MutableState<String?>,
) {

    operator fun invoke() {
        if (!loaded.value) {
            producto.element.launch {
                FieldLoadCoroutine(app, textState)()
            }
            // The flag is set at launch rather than on completion, so calls made during loading
            // start nothing more.
            loaded.value = true
        }
    }
}
