/*
 * Wraps the Ref's current text in a new MutableState. Later changes to the Ref, and states from
 * other calls, stay separate from it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Ref

internal class TextStateProvider(
    private val initialText: Ref.ObjectRef<String?>,
) {

    operator fun invoke(): MutableState<String?> = mutableStateOf(initialText.element)
}
