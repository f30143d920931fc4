package ui.form

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import cl.reset.guillermo.appsofia.R
import voice.startListening

/**
 * A text field with a mic trailing button. Strings from the mic are appended to this
 * composable's own text, separated by a space, and reach onChanged through SofiaInput.
 */
@Composable
fun SofiaInputMic(component: ComponentActivity, label: String, text: String = "", onChanged: (String) -> Unit) {
    // Remembered once, so later text arguments never replace it; typing and the mic write to it.
    val textState = remember { mutableStateOf(text) }
    SofiaInput(
        label = label,
        type = NumberType.text,
        trailingIcon = {
            IconButton(onClick = {
                component.startListening {
                    textState.value = (if (textState.value.isNotEmpty()) textState.value + " " else "") + it
                }
            }) {
                Image(painterResource(R.drawable.ic_mic), "Microfono")
            }
        },
        // Passed as currentText, so each mic update makes SofiaInput rebuild its text and report it.
        currentText = textState.value,
        onValueChange = {
            textState.value = it
            onChanged(it)
        }
    )
}
