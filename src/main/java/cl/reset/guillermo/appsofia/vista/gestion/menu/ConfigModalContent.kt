/*
 * Builds the body of a config modal for the number of trays per bin. It shows a spinner while
 * showModalState is true; InitBandejasCoroutine clears that flag once it has loaded the saved
 * value into bandejasState. After that it shows a numeric text field and an accept button. Each
 * accepted keystroke updates bandejasState at once and launches a background save into the vars
 * table. A single mutex shared by all instances queues these saves. The accept button only runs
 * the caller's onDismiss, because saving has already happened while typing.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class ConfigModalContent(
    private val showModalState: MutableState<Boolean>,
    private val bandejasState: MutableState<String>,
    private val scope: CoroutineScope,
    private val app: MenuApp,
    private val onDismiss: () -> Unit,
    private val flags: Int
) {
    @Composable
    fun content(modalScope: ColumnScope) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
        ) {
            // The boolean held in showModalState acts as the loading flag here, so the field only
            // appears after the stored value has been loaded.
            val isLoading = MenuApp.readBooleanStateF(showModalState)

            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            } else {
                val bandejas = MenuApp.readStringStateB(bandejasState)
                // The field shows whatever bandejasState holds. Rejected input never reaches the
                // state, so the visible text stays as it was.
                OutlinedTextField(
                    value = bandejas,
                    onValueChange = BandejasInputChange(scope, bandejasState),
                    modifier = Modifier.fillMaxWidth(),
                    label = {
                        BandejasLabel(app).content()
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    Button(
                        onClick = ModalDismissAction(onDismiss),
                        modifier = Modifier
                    ) {
                        AcceptButtonText(app).content(this)
                    }
                }
            }
        }
    }

    /**
     * Adapts the text field's (String) -> Unit callback into a filter that writes the state and
     * then saves.
     */
    private class BandejasInputChange(
        private val scope: CoroutineScope,
        private val bandejasState: MutableState<String>
    ) : (String) -> Unit {
        // Only empty or all-digit input is accepted and persisted
        fun onTextChanged(value: String) {
            // For example, "120" is stored and saved, while "12a" is dropped and the field keeps
            // its last accepted text. Clearing the field saves an empty string.
            if (value.isEmpty() || value.map { it.isDigit() }.all { it }) {
                MenuApp.writeStringStateB(bandejasState, value)
                // Each accepted keystroke launches its own save, so typing "120" queues three
                // saves: "1", "12", then "120".
                scope.launch {
                    // Saves run one at a time, in the order they were launched.
                    saveMutex.withLock {
                        SaveBandejasAction(value).invokeCoroutine()
                    }
                }
            }
        }

        override fun invoke(value: String) {
            onTextChanged(value)
        }

        private companion object {
            /**
             * The mutex sits in the companion object, so saves from every instance share it, not
             * just saves from one field.
             */
            val saveMutex = Mutex()
        }

        private class SaveBandejasAction(
            private val value: String
        ) {
            suspend fun invokeCoroutine() {
                // The save runs on the IO dispatcher, keeping database work off the thread that
                // launched it.
                withContext(Dispatchers.IO) {
                    SaveBandejasCoroutine(value).invokeCoroutine()
                }
            }

            private class SaveBandejasCoroutine(
                private val value: String
            ) {
                suspend fun invokeCoroutine() {
                    val db = AppSofia.getWritableDb()
                    // The delete and insert commit together or not at all. The delete leaves at
                    // most one bandejas_por_bins row, provided writes go only through this path.
                    db.beginTransaction()
                    try {
                        db.execSQL("DELETE FROM vars WHERE key_var='bandejas_por_bins'")
                        // The value is bound as a parameter rather than placed inside the SQL
                        // text.
                        db.execSQL("INSERT INTO vars (key_var, value_var) VALUES ('bandejas_por_bins', ?)", arrayOf(value))
                        db.setTransactionSuccessful()
                    } finally {
                        // This runs in finally, so if either statement throws before
                        // setTransactionSuccessful, the transaction is rolled back.
                        db.endTransaction()
                    }
                }
            }
        }
    }

    private class BandejasLabel(
        private val app: MenuApp
    ) {
        @Composable
        fun content() {
            // The label text is resolved from resources through the app each time it is composed.
            Text(text = app.getString(R.string.cantidad_bandejas_por_bins))
        }
    }

    /**
     * Wraps onDismiss as a function object for the button's onClick.
     */
    private class ModalDismissAction(
        private val onDismiss: () -> Unit
    ) : () -> Unit {
        fun dismiss() {
            onDismiss()
        }

        override fun invoke() {
            dismiss()
        }
    }

    private class AcceptButtonText(
        private val app: MenuApp
    ) {
        @Composable
        fun content(rowScope: RowScope) {
            // The RowScope parameter is not used; it only lets the caller call this from inside
            // the button's row content.
            Text(text = app.getString(R.string.Aceptar))
        }
    }
}
