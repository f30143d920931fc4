/*
 * Compose building blocks for the work-registration screens: NFC worker detection, worker
 * selection and display, a bin counter, quantity and price fields, a work summary card and a
 * close-confirmation dialog. Callers pass state down as parameters and get changes back through
 * lambdas such as onWorkerDetected and onChangeWorker, so the owning screen holds the selected
 * worker and the yield log. Worker lookups go through WorkerStore and RegistrationValidator
 * against the database from AppSofia.getInstance(), and the labor name comes from LaborDao. The
 * counts shown in BinsInfo and WorkInfoFooter are derived from the same WorkerYieldLog array.
 */
package app.composables

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Place
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.rendimiento.Work
import entities.WorkAssignment
import app.rendimiento.WorkData
import entities.WorkerInputMethod
import app.rendimiento.WorkerYieldLog
import inputs.InputType
import inputs.LabeledTextField
import app.logging.DebugLog
import model.Crew
import app.spray.Worker
import app.composables.NfcTagReader
import app.db.LaborDao
import repository.RegistrationValidator
import app.db.WorkerStore
import workers.WorkerCard
import app.ui.work.WorkerSelector

/**
 * Composables de las vistas de trabajo.
 */
abstract class WorkComposables {

    /**
     * Every composable sits in the companion object, so it is called as WorkComposables.Name
     * without creating an instance of the abstract class.
     */
    companion object {

        /** Detecta trabajadores por NFC, tanto desde el lector de tags como desde el intent recibido. */
        @Composable
        fun NfcWorkerDetector(
            intent: Intent? = null,
            onWorkerDetected: (Worker) -> Unit,
            enabled: Boolean = true
        ) {
            // Returning before NfcTagReader is composed removes the reader from composition while
            // disabled, and the intent effect below is not launched either.
            if (!enabled) return

            // First detection path: the reader hands over the tag contents as an array, which is
            // matched against stored workers.
            NfcTagReader(
                onTagRead = { tagArray, _ ->
                    DebugLog.log("NFC Manager - Tag leído: ${tagArray.contentToString()}")
                    val detectedWorker = WorkerStore.findByNfcTag(tagArray, AppSofia.getInstance().database)
                    if (detectedWorker != null) {
                        // The callback fires only when a matching worker exists; unknown tags are
                        // only written to the debug log.
                        DebugLog.log("NFC: Trabajador detectado - ${detectedWorker.name}")
                        onWorkerDetected(detectedWorker)
                    } else {
                        DebugLog.log("NFC: Trabajador no encontrado - RUT: ${tagArray.joinToString()}")
                    }
                }
            )

            // Second detection path, for a tag delivered in the launching intent. It is keyed on
            // the intent, so it runs again only when a different Intent object arrives, not on
            // every recomposition.
            LaunchedEffect(intent) {
                intent?.let { currentIntent ->
                    if (currentIntent.hasExtra(NfcAdapter.EXTRA_TAG)) {
                        DebugLog.log("NFC Intent recibido, procesando...")
                        // Only the first NDEF message and its first record are read; any further
                        // messages or records in the tag are ignored.
                        currentIntent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { rawMessages ->
                                val message = rawMessages[0] as NdefMessage
                                val record = message.records[0]
                                // A null result from decodeText (empty or malformed payload) skips
                                // detection silently.
                                decodeText(record)?.let { payload ->
                                    val tagArray = payload.split(";")
                                    // The payload needs at least two semicolon-separated fields
                                    // and a first field other than "0". For example "x;y" splits
                                    // into two fields and is looked up, while "x" alone or "0;y"
                                    // is ignored.
                                    if (tagArray.size > 1 && tagArray[0] != "0") {
                                        DebugLog.log("NFC Tag contenido: $tagArray")
                                        val detectedWorker = WorkerStore.findByNfcTag(
                                            tagArray.toTypedArray(),
                                            AppSofia.getInstance().database
                                        )
                                        detectedWorker?.let { worker ->
                                            DebugLog.log("NFC Intent: Trabajador detectado - ${worker.name}")
                                            onWorkerDetected(worker)
                                        }
                                    }
                                }
                            }
                    }
                }
            }
        }

        // Registro de texto NDEF: el bit 7 del byte de estado indica la codificación y
        // los bits 0-5 el largo del código de idioma que precede al texto
        private fun decodeText(ndefRecord: NdefRecord): String? =
            try {
                // Example: a status byte of 0x02 has bit 7 clear, so UTF-8 is used, and a
                // language-code length of 2, so the text starts at offset 3 and spans size minus 3
                // bytes.
                val data = ndefRecord.payload
                if (data.isNotEmpty()) {
                    val textEncoding = if ((data[0].toInt() and 128) == 0) "UTF-8" else "UTF-16"
                    val languageCodeLength = data[0].toInt() and 0x3F
                    String(
                        data,
                        languageCodeLength + 1,
                        data.size - languageCodeLength - 1,
                        charset(textEncoding)
                    )
                } else null
            } catch (e: Exception) { null }

        /**
         * Shows which worker input methods are enabled, the manual selector, and either the chosen
         * worker's card or a placeholder.
         */
        @Composable
        fun WorkerView(
            work: Work?,
            config: WorkData,
            worker: Worker?,
            onChangeWorker: (Worker?) -> Unit
        ) {
            Column(
                modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(7.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null inputMethods list means no restriction, so both the NFC chip and the
                    // manual selector are shown.
                    if (config.inputMethods == null || config.inputMethods.contains(WorkerInputMethod.NFC)) {
                        StatusChip(
                            text = "NFC disponible",
                            icon = { Icon(Icons.Default.CheckCircle, contentDescription = null) }
                        )
                    }
                    if (config.inputMethods == null || config.inputMethods.contains(WorkerInputMethod.Manual)) {
                        // The weight modifier lets the selector take the remaining row width next
                        // to the chip. The new selection is reported through onChangeWorker before
                        // the registration check runs.
                        WorkerSelector(worker, modifier = Modifier.weight(1f)) { selectedWorker ->
                            onChangeWorker(selectedWorker)
                            // This check uses the newly selected worker together with the current
                            // work id. Missing values are passed as
                            // empty strings.
                            val canRegister = RegistrationValidator.canRegister(
                                selectedWorker?.rut ?: "",
                                work?.info?.workId ?: "",
                                AppSofia.getInstance().database
                            )
                            // The registration check result is used here only in this log line.
                            DebugLog.log("Worker selected - canRegister: $canRegister")
                        }
                    }
                }
                if (worker != null) {
                    // The centered card needs ColumnScope's align, which the enclosing Column
                    // provides.
                    WorkerCard(worker, Modifier.align(Alignment.CenterHorizontally))
                } else {
                    Text(
                        "No hay trabajador seleccionado",
                        modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }

        /**
         * Shows how many bins have been counted, derived from the yield log.
         */
        @Composable
        fun BinsInfo(
            work: Work?,
            assignment: WorkAssignment?,
            crew: Crew?,
            workerYieldsLog: Array<WorkerYieldLog>
        ) {
            // Calcular dinámicamente cuando cambie workerYieldsLog
            val binCount by rememberSaveable(workerYieldsLog) {
                // Counts distinct crewCount values among entries whose crewCount is not 0 and
                // whose crew is not active. For example, inactive entries with crewCount 3, 3, 5
                // and 0 give 2. The value is keyed on the array, which compares by identity, so it
                // is recomputed only when a new array instance is passed, not when the same array
                // is changed in place.
                mutableStateOf(
                    workerYieldsLog
                        .filter { it.crewCount != 0 && !it.isCrewActive() }
                        .distinctBy { it.crewCount }
                        .size
                )
            }

            // The context is read once here to resolve the bins label from string resources.
            val context = LocalContext.current
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 20.dp)
            ) {
                Text(
                    "Información de bins",
                    modifier = Modifier.alpha(0.5f).fillMaxWidth().padding(bottom = 10.dp),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelMedium
                )
                Row {
                    InfoItem(
                        icon = { Icon(Icons.Default.Info, contentDescription = null) },
                        label = context.getString(R.string.n_bins),
                        value = "$binCount",
                        valueStyle = MaterialTheme.typography.titleLarge.copy(
                            color = MaterialTheme.colorScheme.primary
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        modifier = Modifier.weight(1f)
                    )
                }
            }
        }

        /**
         * Defined on ColumnScope, so it can only be called inside a Column. It stacks the quantity
         * above the price.
         */
        @Composable
        fun ColumnScope.QuantityAndPrice(
            quantity: String,
            labelQuantity: String,
            price: String,
            labelPrice: String,
            enabled: Boolean = true,
            modifier: Modifier = Modifier,
            onChangeQuantity: (String) -> Unit
        ) {
            // Cantidad: editable si enabled, solo lectura si no
            if (enabled) {
                // The typed text goes straight to onChangeQuantity. The caller must feed the new
                // value back through quantity, or the field keeps showing the old text.
                LabeledTextField(
                    quantity,
                    labelQuantity,
                    InputType.Number,
                    modifier = Modifier.width(150.dp).padding(bottom = 15.dp),
                    textStyle = MaterialTheme.typography.titleMedium.copy(textAlign = TextAlign.Center),
                    onValueChange = { onChangeQuantity(it) }
                )
            } else {
                // The read-only branch shows the same label and value as plain text, so nothing
                // can be edited.
                Column(
                    modifier = Modifier.padding(bottom = 15.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(labelQuantity, style = MaterialTheme.typography.labelMedium)
                    Text(
                        quantity,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
            // The price is always read-only, whatever the value of enabled.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(labelPrice, style = MaterialTheme.typography.labelMedium)
                Text(
                    price,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }

        /** Ítem de información: icono + etiqueta sobre el valor */
        @Composable
        fun InfoItem(
            icon: @Composable () -> Unit,
            label: String,
            value: String,
            valueStyle: TextStyle? = null,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            modifier: Modifier = Modifier
        ) {
            // The caller's modifier and alignment apply to the whole item, so a weight from a Row
            // can be passed in.
            Column(modifier = modifier, horizontalAlignment = horizontalAlignment) {
                Row(
                    modifier = Modifier.padding(bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    icon()
                    Text(
                        label,
                        modifier = Modifier.padding(start = 4.dp).alpha(0.7f),
                        style = MaterialTheme.typography.labelMedium
                    )
                }
                // valueStyle is merged over bodyMedium. Passing null leaves bodyMedium unchanged,
                // and any colour or size set in valueStyle wins.
                Text(
                    value,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium.merge(valueStyle)
                )
            }
        }

        /**
         * Summary card with the worker count, date, cuartel and labor name of the current work.
         */
        @Composable
        fun WorkInfoFooter(
            work: Work?,
            workerYieldsLog: Array<WorkerYieldLog>,
            modifier: Modifier = Modifier
        ) {
            // Calcular cantidad única de trabajadores
            val workerCount by remember(workerYieldsLog) {
                // Counts distinct workerName values among log entries whose crew is not active.
                // Two entries for the same name count once, and the value is recomputed only when
                // a new array instance arrives.
                mutableStateOf(
                    workerYieldsLog
                        .filter { !it.isCrewActive() }
                        .distinctBy { it.workerName }
                        .size
                )
            }

            // Nombre de la labor
            var labor by remember {
                // Holds the labor name. It stays empty until the lookup below has run, so the
                // Labor row first renders blank.
                mutableStateOf("")
            }

            // Cargar la labor cuando cambie work
            LaunchedEffect(work) {
                // When work is null the previous labor name is kept. When the lookup by code and
                // field finds nothing, "N/A" is shown.
                work?.let { w ->
                    labor = LaborDao.findById(w.info.code, w.info.field)?.name ?: "N/A"
                }
            }

            // The card adds padding and full width on top of the caller's modifier instead of
            // replacing it.
            Card(
                modifier = modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
                elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    InfoItem(
                        icon = { Icon(Icons.Default.Person, contentDescription = null) },
                        label = "Trabajadores",
                        value = workerCount.toString()
                    )
                    // Missing date or cuartel fields render as "-" so each row always shows a
                    // value.
                    InfoItem(
                        icon = { Icon(Icons.Default.DateRange, contentDescription = null) },
                        label = "Fecha",
                        value = work?.info?.date ?: "-"
                    )
                    InfoItem(
                        icon = { Icon(Icons.Default.Place, contentDescription = null) },
                        label = "Cuartel",
                        value = work?.info?.cuartel ?: "-"
                    )
                    InfoItem(
                        icon = { Icon(Icons.Default.Build, contentDescription = null) },
                        label = "Labor",
                        value = labor
                    )
                }
            }
        }

        /**
         * Close-work confirmation dialog whose visibility is controlled entirely by the caller.
         */
        @Composable
        fun WorkCloseConfirmationModal(
            showModal: Boolean,
            title: String? = null,
            onDismiss: () -> Unit,
            onConfirmClose: () -> Unit,
        ) {
            // The dialog never hides itself. onDismiss and onConfirmClose must set showModal to
            // false, or it stays on screen.
            if (showModal) {
                // A tap outside the dialog or the back button calls the same onDismiss as the
                // Cancel button.
                AlertDialog(
                    onDismissRequest = onDismiss,
                    confirmButton = {
                        Button(
                            onClick = onConfirmClose,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.error
                            )
                        ) {
                            // The confirm button uses the theme's error colour to mark that
                            // closing the work is a destructive action.
                            Text("Cerrar")
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = onDismiss) {
                            Text("Cancelar")
                        }
                    },
                    icon = { Icon(Icons.Default.Warning, contentDescription = null) },
                    title = { Text("Cerrar trabajo") },
                    text = { Text("¿Está seguro de que desea cerrar el trabajo?") }
                )
            }
        }
    }
}
