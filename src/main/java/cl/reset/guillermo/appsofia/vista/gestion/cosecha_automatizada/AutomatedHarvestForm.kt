/*
 * Renders the automated harvest form in one of two modes, COSECHA for field harvest or RECEPCION
 * for scale reception, and takes every value from an AutomatedHarvestFormViewModel. Each input
 * pushes its change straight into the view model, and the form reads values back from it to decide
 * which sections, cards and messages to show. A scanned or typed QR code goes through LaborService
 * for bin units, and the resulting text is stored as the view model's code. Whether a harvest is
 * then found picks the info card shown. Validation of the remembered fields, together with the
 * submitting flag, enables the save button, which only calls the onSave callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada.AutomatedHarvestFormViewModel.FormType
import app.composables.QRCodeVisualizer
import app.composables.barrackSelector
import app.composables.maquinariaSelector
import app.db.LaborService
import app.logging.DebugLog
import app.logging.Result
import app.spray.LaborUnit
import app.spray.QrProcessor
import app.data.Maquinaria
import app.ui.compose.BalanceSelectorAndWeight
import app.balance.LocationDisplay
import app.balance.WorkerListSelector
import ui.form.NumberType
import ui.form.SofiaInput
import ui.form.SofiaInputWithStepper
import ui.harvest.compose.showCosechaAutomatizadaInfo
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch

@Composable
internal fun FormContent(
    vm: AutomatedHarvestFormViewModel,
    onSave: () -> Unit
) {
    // The context is shared by the QR processor and LocationDisplay below.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scaleWeight = rememberSaveable { mutableStateOf("0.0") }
    // Kept across configuration changes. Both null and an empty string mean no message is shown.
    var error by rememberSaveable { mutableStateOf<String?>(null) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        FormTypeIndicators(vm.formType)

        // In COSECHA mode the barrack, machinery and workers are chosen by hand. In RECEPCION mode
        // the scale block below takes their place.
        if (vm.formType == FormType.COSECHA) {
            SectionTitle("Cuartel")
            barrackSelector(
                selected = vm.barrack,
                onBarrackSelected = { vm.selectBarrack(it) },
                label = "Seleccionar Cuartel"
            )
            Spacer(modifier = Modifier.height(5.dp))
        }

        if (vm.formType == FormType.COSECHA) {
            SectionTitle("Maquinaria")
            maquinariaSelector(
                selectedMaquinaria = vm.machinery,
                onMaquinariaSelected = { vm.selectMachinery(it) },
                title = "Seleccionar Maquinaria"
            )
            Spacer(modifier = Modifier.height(5.dp))
            SectionTitle("Trabajadores")
            WorkerListSelector(
                selectedIds = vm.workers,
                onWorkersChanged = { vm.onWorkersChanged(it) },
                title = "Trabajadores en Cosecha",
                readOnly = false,
                singleSelection = false
            )
        }

        if (vm.formType == FormType.RECEPCION) {
            // Weight and tare each go to the view model first and are then logged. The shown
            // weight is read back from vm.weight, not held locally.
            BalanceSelectorAndWeight(
                onWeightChanged = { vm.onWeightChanged(it); DebugLog.log("Peso: $it") },
                label = "Seleccione Balanza",
                showWeight = true,
                currentWeight = vm.weight,
                showTare = true,
                onTareChanged = { vm.onTareChanged(it); DebugLog.log("Tara: $it") }
            )
        }

        // The same box counter is used in both modes, and only its title changes with the form
        // type.
        SectionTitle(if (vm.formType == FormType.COSECHA) "Cantidad de Cajas Cosechadas" else "Cajas Recibidas")
        SofiaInputWithStepper(
            label = "Cajas",
            type = NumberType.integer,
            min = 1.0,
            max = 0.0,
            modifier = Modifier.fillMaxWidth(),
            value = vm.boxQuantity,
            onValueChange = { vm.onQuantityChanged(it) }
        )

        if (vm.formType == FormType.RECEPCION) {
            SectionTitle("Número de guía")
            // Empty text, and any text that is not a valid integer, both reach updateMachineryId
            // as null. Only a parsable number is passed on.
            SofiaInput(
                label = "Número de guía (opcional)",
                type = NumberType.integer,
                onValueChange = {
                    if (it.isNotEmpty()) vm.updateMachineryId(it.toIntOrNull())
                    else vm.updateMachineryId(null)
                }
            )
        }

        SectionTitle("Código QR")
        // Scanning and manual input share one path: the processor turns the raw code into a
        // result, and onResult stores it.
        QRCodeVisualizer(
            value = vm.qrCode,
            onResult = { result ->
                when (result) {
                    is Result.Success<*> -> {
                        DebugLog.log("Scanned: ${result.data}")
                        // The cast requires the successful result's data to be a String, and that
                        // text becomes the view model's QR code.
                        vm.onCodeChanged(result.data as String)
                    }

                    is Result.Error -> {
                        // The log call runs in the coroutine scope remembered by this composable,
                        // which is cancelled when FormContent leaves composition.
                        scope.launch { DebugLog.log("Error processing QR: ${result.message}") }
                    }
                }
            },
            processor = { code ->
                val data = LaborService.INSTANCE.scanQrCode(
                    null,
                    context,
                    QrProcessor(LaborUnit.Bins),
                    code,
                    AppSofia.getSession().getUser()
                )
                DebugLog.log("QR processed: $data")
                data
            },
            showScanButton = true,
            showManualInput = true,
            autoProcess = true,
            showScanner = vm.saving
        )

        // A found harvest takes precedence in both modes. With no harvest, only RECEPCION shows
        // the note that a new reception record will be created, and COSECHA shows nothing here.
        if (vm.harvest != null) {
            HarvestInfoCard(vm)
        } else if (vm.formType == FormType.RECEPCION) {
            InfoCard(text = "El código QR no corresponde a ninguna cosecha local. Se creará un nuevo registro de recepción.")
        }

        if (vm.formType == FormType.COSECHA) {
            // Missing task name or label is shown as an empty string rather than "null".
            HarvestContextCard(vm.barrackName, vm.taskName ?: "", vm.taskLabel ?: "")
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The block reruns only when one of these keys changes. Any value passed to validate must
        // also be a key here, or editing it would not re-evaluate the button.
        val enabled by remember(
            vm.qrCode,
            vm.boxQuantity,
            vm.harvest,
            vm.formType,
            vm.barrack,
            vm.machinery,
            vm.barrackId,
            vm.taskTypeId,
            vm.taskId,
            vm.weight
        ) {
            mutableStateOf(
                try {
                    // Clearing the message before each run makes an old error vanish once
                    // validation passes. When validate throws, its message is shown and the button
                    // stays disabled.
                    error = ""
                    val validation =
                        vm.validate(
                            vm.qrCode, vm.boxQuantity, vm.harvest, vm.formType, vm.barrack,
                            vm.machinery, vm.barrackId, vm.taskTypeId, vm.taskId, vm.weight
                        )
                    validation.status
                } catch (e: Exception) {
                    error = e.message
                    false
                }
            )
        }
        if (!error.isNullOrEmpty()) {
            Text(
                text = error!!,
                modifier = Modifier
                    .padding(bottom = 5.dp)
                    .alpha(0.7f)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium
            )
        }

        // Pressing the button only calls onSave. While vm.submitting is true it is disabled and
        // its label reads "Guardando...".
        Button(
            onClick = onSave,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled && !vm.submitting
        ) {
            Icon(Icons.Default.Save, contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
            Text(if (vm.submitting) "Guardando..." else "Guardar")
        }

        // A null location is skipped, so updateLocation only ever receives a real coordinate.
        LocationDisplay(context) { location ->
            location?.let { vm.updateLocation(LatLng(it.latitude, it.longitude)) }
        }
    }
}

@Composable
private fun FormTypeIndicators(formType: FormType) {
    // This when is used as an expression, so it must cover every FormType. A new mode needs its
    // own list of three labels here before the code compiles.
    val indicators = when (formType) {
        FormType.COSECHA -> listOf("Cosecha", "Automatizada", "Maquinaria")
        FormType.RECEPCION -> listOf("Recepción", "Balanza", "Automatizada")
    }
    Row(
        modifier = Modifier.padding(vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each label is drawn after a small grey dot, dimmed to half opacity.
        indicators.forEach { label ->
            Icon(
                Icons.Default.Circle,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 5.dp)
                    .size(6.dp),
                tint = Color.Gray
            )
            Text(
                text = label,
                modifier = Modifier
                    .alpha(0.5f)
                    .padding(end = 10.dp),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

@Composable
private fun HarvestContextCard(cuartel: String, faena: String, labor: String) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                "Contexto de Trabajo",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            Spacer(modifier = Modifier.height(8.dp))
            InfoRow("Cuartel:", cuartel)
            InfoRow("Faena:", faena)
            InfoRow("Labor:", labor)
        }
    }
}

@Composable
private fun HarvestInfoCard(vm: AutomatedHarvestFormViewModel) {
    // vm.harvest is read again here, so if it becomes null nothing is drawn.
    val harvest = vm.harvest ?: return
    // Starts as null, so the card first draws without machinery until the effect below finishes
    // loading.
    var machinery by remember { mutableStateOf<Maquinaria?>(null) }

    // Keyed on harvest, so machinery is reloaded whenever a different harvest is shown. The guide
    // number is read as the machinery id, and non-numeric text becomes 0. An empty guide number
    // clears machinery.
    LaunchedEffect(harvest) {
        if (harvest.guideNumber != null) {
            machinery = vm.loadMachinery(harvest.guideNumber ?: 0)
        } else {
            machinery = null
        }
    }

    // isError is true in every mode except RECEPCION. In RECEPCION, a known code means saving will
    // update the reception, while in COSECHA it is reported as an existing code.
    showCosechaAutomatizadaInfo(
        code = vm.qrCode,
        barrack = vm.barrackName,
        taskType = vm.taskName ?: "",
        task = vm.taskLabel ?: "",
        maquinaria = machinery,
        isError = vm.formType != FormType.RECEPCION,
        subtitle = if (vm.formType == FormType.RECEPCION) "Código encontrado. Al guardar, se actualizarán los datos de recepción." else "Este código ya existe en el sistema.",
        modifier = Modifier
    )
}

@Composable
private fun InfoCard(text: String) {
    // Plain card for a single informational sentence, such as the new-reception note.
    Card {
        Text(text, modifier = Modifier.padding(10.dp), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun InfoRow(label: String, value: String) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 2.dp),
    horizontalArrangement = Arrangement.SpaceBetween
) {
    Text(
        label,
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
        style = MaterialTheme.typography.bodySmall
    )
    Text(
        value,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.bodySmall
    )
}

@Composable
private fun SectionTitle(text: String) {
    Text(text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
}
