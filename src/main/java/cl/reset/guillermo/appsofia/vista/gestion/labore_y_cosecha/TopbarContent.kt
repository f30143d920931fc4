/*
 * Renders a top app bar whose check button runs the form's own save on the remembered work and
 * form state, then either raises a confirmation flag or shows the error text in a snackbar hosted
 * in the bar's actions.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import components.showErrorMessage
import kotlinx.coroutines.launch
import app.logging.Result
import app.rendimiento.Work

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopbarContent(
    workData: WorkView.WorkViewProps,
    view: WorkView,
) {
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Form, work and flag are remembered so they survive recomposition; work starts as null and
    // nothing in this function assigns it.
    val form = remember { mutableStateOf(WorkForm()) }
    val work = remember { mutableStateOf<Work?>(null) }
    val showConfirm = remember { mutableStateOf(false) }

    TopAppBar(
        title = {},
        actions = {
            SnackbarHost(snackbarHostState)
            IconButton(
                onClick = {
                    val result = form.value.onSave(work.value, form.value)
                    if (result is Result.Success<*>) {
                        // A success of any payload type only sets the flag; results that are
                        // neither Success nor Error do nothing.
                        showConfirm.value = true
                    } else if (result is Result.Error) {
                        // Launched in the remembered scope so the message can be shown from a
                        // plain click handler; the job is cancelled if the bar leaves composition.
                        coroutineScope.launch {
                            showErrorMessage(snackbarHostState, result.message)
                        }
                    }
                },
            ) {
                // A null contentDescription gives accessibility services no label for this button.
                Icon(Icons.Default.Check, contentDescription = null)
            }
        },
    )
}
