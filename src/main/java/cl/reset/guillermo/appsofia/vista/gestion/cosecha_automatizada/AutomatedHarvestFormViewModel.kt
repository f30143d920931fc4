/*
 * Backs a form that records either a harvest or a later reception of boxes, keyed by a scanned QR
 * code and stored through HarvestDao. initForm sets the form type and, for COSECHA, loads barrack,
 * task type, task and machinery on the IO dispatcher. onCodeChanged looks up any existing record
 * for the code and prefills quantity, workers and, for receptions, task and barrack ids. The UI
 * setters update Compose state, which has private setters. submitForm validates synchronously,
 * then runs saveHarvest or saveReception on IO; each inserts or rebuilds a record, resets the
 * per-scan fields and reports through callbacks on the Main dispatcher.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import android.content.Context
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import com.google.android.gms.maps.model.LatLng
import app.db.CuartelRepository
import app.db.HarvestDao
import app.db.LaborIdDao
import app.db.LaborNameDao
import app.db.MachineryDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.DebugLog
import app.data.Barrack
import app.data.HarvestRecord
import app.data.Maquinaria
import app.database.WorkerUtils

/**
 * ViewModel para el formulario de cosecha automatizada.
 *
 * Soporta dos tipos de formulario: COSECHA y RECEPCION.
 */
class AutomatedHarvestFormViewModel : ViewModel() {

    /**
     * The form type picks which checks validate runs, which save path submitForm takes and which
     * status texts are shown.
     */
    enum class FormType { COSECHA, RECEPCION }

    companion object

    /**
     * Only initForm changes this, so the type stays fixed for the life of the view model unless
     * the form is initialized again.
     */
    var formType by mutableStateOf(FormType.COSECHA)
        private set

    var qrCode by mutableStateOf("")
        private set

    /**
     * Kept as raw text; validate accepts it only if it parses to an Int above zero, so "12" passes
     * while "0", "1.5" and " 5" fail.
     */
    var boxQuantity by mutableStateOf("")
        private set
    var weight by mutableStateOf("0.0")
        private set
    var tare by mutableStateOf("0.0")
        private set
    /**
     * Only reception records store this value, as the last constructor argument; harvest records
     * store machinery.id instead.
     */
    var machineryId by mutableStateOf<Int?>(null)
        private set

    /**
     * Overwritten with the record's getWorkerRuts value whenever a scanned code is found, even
     * when that value is empty.
     */
    var workers by mutableStateOf("")
        private set

    /**
     * validate requires this for COSECHA, and saveHarvest writes its id as text.
     */
    var machinery by mutableStateOf<Maquinaria?>(null)
        private set


    /**
     * True while the save coroutine runs; the finally block clears it even when saving throws.
     */
    var submitting by mutableStateOf(false)
        private set


    /**
     * Supplies the current date and time strings stamped on each record.
     */
    private val generalFunctions = WorkerUtils()

    /** Descripción de estado para la UI. */
    var status by mutableStateOf("")
        private set

    fun initForm(
        context: Context,
        formType: FormType,
        barrackId: String?,
        taskTypeId: String?,
        taskId: String?,
        machineryId: Int?
    ) {
        // Set before the coroutine starts, so code that runs right after this call already sees
        // the new type.
        this.formType = formType

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // For RECEPCION nothing is loaded here; the task and barrack ids come later from
                // the scanned record in onCodeChanged.
                if (formType == FormType.COSECHA) {
                    // Parsear barrackId, taskTypeId y taskId
                    this@AutomatedHarvestFormViewModel.barrackId = barrackId?.toIntOrNull()
                    this@AutomatedHarvestFormViewModel.taskTypeId = taskTypeId?.toIntOrNull()
                    // The taskId argument is a task name, not a number; it is resolved with the
                    // task type and the session's getCampo value, with "" and 0 used when those
                    // are null.
                    this@AutomatedHarvestFormViewModel.taskId =
                        LaborIdDao.instance.findIdByName(
                            taskId
                                ?: "", this@AutomatedHarvestFormViewModel.taskTypeId ?: 0, AppSofia.getSession().getCampo()
                        )

                    // Cargar información del cuartel
                    this@AutomatedHarvestFormViewModel.barrackId?.let {
                        // A barrackId string that does not parse, such as "abc", becomes null, so
                        // no barrack is loaded and validate later rejects a COSECHA submit.
                        barrack = CuartelRepository.INSTANCE.findById(context, it)
                    }
                    // This lookup runs even without a barrack id and then asks for id 0.
                    this@AutomatedHarvestFormViewModel.barrackName =
                        CuartelRepository.INSTANCE.getNombre(context, this@AutomatedHarvestFormViewModel.barrackId ?: 0)

                    // Cargar nombre de faena
                    taskName =
                        LaborNameDao.instance.findNameById(this@AutomatedHarvestFormViewModel.taskTypeId ?: 0)
                            ?: ""
                    // The raw task name is kept for display, next to the resolved numeric taskId.
                    this@AutomatedHarvestFormViewModel.taskLabel = taskId ?: ""

                    // Si hay machineryId, cargar maquinaria
                    machineryId?.let {
                        // Uses the machineryId parameter, not the state field, so this preselects
                        // machinery without changing the field that reception records store.
                        this@AutomatedHarvestFormViewModel.machinery =
                            MachineryDao.instance.findById(it)
                        Log.d(
                            "AutomatedHarvestFormVM",
                            "Pre-selected machinery: ${machinery?.toString()}"
                        )
                    }

                    status = "Enter code and harvest data"
                } else {
                    status = "Enter QR code for reception"
                }

                Log.d(
                    "AutomatedHarvestFormVM",
                    "Form initialized: type=$formType, barrack=${this@AutomatedHarvestFormViewModel.barrackId}, taskType=${this@AutomatedHarvestFormViewModel.taskTypeId}, task=${this@AutomatedHarvestFormViewModel.taskId}, machinery=$machineryId"
                )
            } catch (e: Exception) {
                // A failed lookup ends here; fields set before the failure keep their values, and
                // the status shows the exception message.
                Log.e("AutomatedHarvestFormVM", "Error initializing form", e)
                this@AutomatedHarvestFormViewModel.status = "Error initializing: ${e.message}"
            }
        }
    }

    /** Carga la maquinaria con el id indicado. */
    suspend fun loadMachinery(machineryId: Int): Maquinaria? = withContext(Dispatchers.IO) {
        // The result is returned but not stored; a caller must pass it to selectMachinery for
        // validate and saveHarvest to see it.
        MachineryDao.instance.findById(machineryId)
    }

    /** Estado de guardado: null = en curso o sin resultado, true = guardado terminado. */
    var saving: Boolean? by mutableStateOf(null)
        /**
         * submitForm sets this to null before saving and to true once the save path returns,
         * including when that path has already reported an error through onError.
         */
        private set

    /** Coordenadas de la ubicación actual como texto. */
    private val latitudeText: String get() = location?.latitude?.toString() ?: ""
    /**
     * With no location both texts are empty, so records are saved with empty coordinates.
     */
    private val longitudeText: String get() = location?.longitude?.toString() ?: ""

    /** Registro de cosecha encontrado para el código QR ingresado. */
    var harvest: HarvestRecord? by mutableStateOf(null)
        /**
         * Cleared at the start of each lookup; when it is not null, the save methods update the
         * record and validate checks it for an earlier harvest or reception.
         */
        private set

    var barrack by mutableStateOf<Barrack?>(null)
        private set
    /**
     * In RECEPCION these ids are overwritten from a scanned record whose harvest is complete.
     */
    var barrackId by mutableStateOf<Int?>(null)
        private set
    var taskTypeId by mutableStateOf<Int?>(null)
        private set
    var taskId by mutableStateOf<Int?>(null)
        private set

    var barrackName by mutableStateOf<String>("")
        private set
    var taskName by mutableStateOf<String?>("")
        private set
    var taskLabel by mutableStateOf<String?>("")
        private set

    var location by mutableStateOf<LatLng?>(null)
        private set

    /**
     * Actualiza el código QR y carga el registro asociado a él.
     */
    fun onCodeChanged(newCode: String) {
        // The code is stored before the blank check so a cleared field shows in the UI; a blank
        // code leaves the harvest record and status as they were.
        qrCode = newCode

        if (qrCode.isBlank()) {
            return
        }

        // The code is captured so the coroutine can tell whether the user typed more while the
        // lookup ran.
        val code = qrCode
        // Cleared synchronously, so a submit made before the lookup finishes treats the code as
        // new.
        harvest = null
        viewModelScope.launch(Dispatchers.IO) {

            val found = HarvestDao.INSTANCE.findByCodigo(code)
            // A late result for an older code is dropped: if the user types "A1" then "A12", the
            // "A1" lookup returns without touching state.
            if (code != qrCode) return@launch
            harvest = found
            harvest?.let { record ->
                boxQuantity = when (formType) {
                    /**
                     * COSECHA keeps the quantity already typed when the record has none; RECEPCION
                     * prefers the receipt amount, so a receipt "" and a harvest "20" give "20".
                     */
                    FormType.COSECHA -> record.getHarvestAmount().ifEmpty { boxQuantity }
                    FormType.RECEPCION -> record.getReceiptAmount()
                        .ifEmpty { record.getHarvestAmount() }
                }
                workers = record.getWorkerRuts()

                // Only a reception of a record with a complete harvest copies its ids, and
                // taskTypeId is taken from getSiteId.
                if (formType == FormType.RECEPCION && record.isHarvestComplete()) {
                    // Para recepción: preseleccionar datos de la cosecha
                    taskTypeId = record.getSiteId()
                    taskId = record.getTaskId()
                    barrackId = record.getQuarterId()

                    // Cargar nombres preseleccionados
                    taskName = LaborNameDao.instance.findNameById(record.getSiteId()) ?: ""
                    // The task name lookup is scoped by the session's getCampo value, as in
                    // initForm.
                    taskLabel = LaborIdDao.instance.findNameById(record.getTaskId(), AppSofia.getSession().getCampo()) ?: ""

                    status = "Code found - Update reception"
                } else if (formType == FormType.COSECHA) {
                    status = "Code already exists"
                } else {
                    status = "Code found - Update reception"
                }
            } ?: run {
                // No record exists, so the status says that saving will create one of the current
                // type.
                status = when (formType) {
                    FormType.COSECHA -> "New code - Create harvest"
                    FormType.RECEPCION -> "Code not found - Create reception"
                }
            }

            Log.d(
                "AutomatedHarvestFormVM",
                "Code processed: $qrCode, found: ${harvest != null}"
            )
        }
    }

    /** Resultado de la validación del formulario. */
    data class ValidateForm(val status: Boolean)

    /**
     * Valida los datos del formulario; lanza una excepción con el motivo si algún dato no es válido.
     */
    @Throws(Exception::class)
    fun validate(
        qrCode: String,
        boxQuantity: String,
        harvest: HarvestRecord?,
        formType: FormType,
        barrack: Barrack?,
        machinery: Maquinaria?,
        barrackId: Int?,
        taskTypeId: Int?,
        taskId: Int?,
        weight: String
    ): ValidateForm {
        /**
         * Works only on its parameters, not on state, and checks in a fixed order, throwing on the
         * first failure with a message for the user; every path that does not throw returns
         * ValidateForm(true).
         */
        DebugLog.log("Validate")
        if (qrCode.length == 0) {
            throw Exception("Falta ingresar código QR.")
        } else if (boxQuantity.length == 0 || (boxQuantity.toIntOrNull() == null) || (boxQuantity.toInt() <= 0)) {
            throw Exception("La cantidad de cajas es incorrecta.")
        } else DebugLog.log("${harvest?.getHarvestDate()} - ${harvest?.getServerId()}")
        /**
         * COSECHA requires a barrack object, machinery and all three ids, in that order.
         */
        if (formType == FormType.COSECHA) {
            if (barrack == null) {
                throw Exception("Debe seleccionar cuartel.")
            } else if (machinery == null) {
                throw Exception("Debe seleccionar maquinaria.")
            } else if (barrackId == null) {
                throw Exception("El cuartel ingresado debe ser válido.")
            } else if (taskTypeId == null) {
                throw Exception("La faena ingresada debe ser válida.")
            } else if (taskId == null) {
                throw Exception("La labor ingresada debe ser válida.")
            } else if (harvest != null && !harvest.getHarvestDate().isBlank()) {
                throw Exception("No puede registrar cosecha con un código que ya ha registrado cosecha.")
            }
        } else if (formType == FormType.RECEPCION) {
            // RECEPCION checks only the weight text, which must parse as a Double, so the default
            // "0.0" passes; tare is not checked here.
            if (weight.length == 0) {
                throw Exception("Debe ingresar el peso.")
            } else if (weight.toDoubleOrNull() == null) {
                throw Exception("El peso ingresado es incorrecto.")
            } else if (harvest != null && !harvest.getReceiptDate().isBlank()) {
                throw Exception("No puede registrar recepción con un código que ya ha registrado recepción.")
            }
        }
        return ValidateForm(true)
    }

    /**
     * Valida y dispara el guardado.
     */
    fun submitForm(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {

        // Any exception from validate is reported to the caller with its own message.
        var validateResult = try {
            // Validation runs on the caller's thread against the current state, before any
            // coroutine is launched.
            validate(
                qrCode, boxQuantity, harvest, formType,
                barrack, machinery, barrackId, taskTypeId, taskId, weight
            )
        } catch (e: Exception) {
            // Shows the thrown message, or a fallback text when the exception has none.
            onError(e.message ?: "Complete all required fields")
            return
        }
        if (!validateResult.status) {
            onError("Complete all required fields")
            return
        }

        // The save runs on IO; the UI can watch submitting to block a second submit while it is
        // true.
        viewModelScope.launch(Dispatchers.IO) {
            submitting = true

            try {
                updateSaving(null)
                when (formType) {
                    FormType.COSECHA -> saveHarvest(onSuccess, onError)
                    FormType.RECEPCION -> saveReception(onSuccess, onError)
                }
                updateSaving(true)
                // Runs after either save path returns, whether it succeeded or not, so weight ends
                // as an empty string even though resetForm sets "0.0".
                weight = ""
            } catch (e: Exception) {
                Log.e("AutomatedHarvestFormVM", "Error saving form", e)
                // Only exceptions that escape the save paths reach here, and they are reported on
                // Main like the others.
                withContext(Dispatchers.Main) {
                    onError("Error saving: ${e.message}")
                }
            } finally {
                submitting = false
            }
        }
    }

    /**
     * Guarda o actualiza la cosecha.
     */
    private suspend fun saveHarvest(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // With no record found for the code, a new one with id 0 is built: harvest fields
            // filled, reception fields left empty, and the tries counter set to 0.
            if (this.harvest == null) {
                // machinery!! relies on validate having required machinery for COSECHA.
                val record = HarvestRecord(
                    0, qrCode, generalFunctions.currentDate(), generalFunctions.currentTime(),
                    machinery!!.id.toString(), barrackId ?: 0, taskTypeId ?: 0, taskId ?: 0,
                    boxQuantity, workers, latitudeText, longitudeText, AppSofia.getSession().getUser(),
                    "", "", "", "", "", "", "", "", 0, null, null, null
                )

                // A positive id from insert counts as success; anything else is reported with a
                // Spanish message.
                val id = HarvestDao.INSTANCE.insert(record)
                if (id > 0) {
                    Log.d("AutomatedHarvestFormVM", "Harvest saved with ID: $id")
                    resetForm()
                    notifySuccess(onSuccess)
                } else {
                    showError(onError, "Error al guardar cosecha")
                }
            } else {
                // The existing record gets new harvest fields and a new timestamp, while its
                // reception fields, remoteId and guideNumber are kept.
                val h = this.harvest!!
                // Not sent yet: no tries, no server id.
                val record = h.copy(
                    h.id, h.code, generalFunctions.currentDate(), generalFunctions.currentTime(),
                    machinery!!.id.toString(), barrackId ?: 0, taskTypeId ?: 0, taskId ?: 0,
                    boxQuantity, workers, latitudeText, longitudeText, AppSofia.getSession().getUser(),
                    h.receiptDate, h.receiptTime, h.receiptAmount, h.receiptLatitude, h.receiptLongitude,
                    h.receiptUser, h.receiptWeight, h.receiptTare, 0, null, h.remoteId, h.guideNumber
                )

                // markSent is given the rebuilt record, and a positive result counts as success.
                val id = HarvestDao.INSTANCE.markSent(record)
                if (id > 0) {
                    Log.d("AutomatedHarvestFormVM", "Harvest saved with ID: $id")
                    resetForm()
                    notifySuccess(onSuccess)
                } else {
                    showError(onError, "Error al guardar cosecha")
                }
            }
        } catch (e: Exception) {
            // Errors are caught here and reported through onError, so submitForm goes on to mark
            // the save as finished.
            Log.e("AutomatedHarvestFormVM", "Error saving harvest", e)
            showError(onError, "Error: ${e.message}")
        }
    }

    /**
     * Guarda o actualiza la recepción.
     */
    private suspend fun saveReception(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            // Calcular peso total (Peso + Tara)
            val weightValue = weight.toDoubleOrNull() ?: 0.0
            val taraValue = tare.toDoubleOrNull() ?: 0.0
            // The stored receipt weight is the sum, so weight "500" and tare "20.5" give "520.5",
            // while tare is stored separately as typed.
            val totalWeight = (weightValue + taraValue).toString()

            // Date, time and user are read once, so both branches stamp the same values.
            val currentDate = generalFunctions.currentDate()
            val currentTime = generalFunctions.currentTime()
            val user = AppSofia.getSession().getUser()
            if (this.harvest == null) {
                // A reception without a prior harvest leaves every harvest field empty or 0 and
                // stores machineryId as the last argument.
                val record = HarvestRecord(
                    0, qrCode, "", "", "", 0, 0, 0, "", "", "", "", "",
                    currentDate, currentTime, boxQuantity, latitudeText, longitudeText, user, totalWeight, tare,
                    0, null, null, machineryId
                )
                val id = HarvestDao.INSTANCE.insert(record)
                if (id > 0) {
                    Log.d("AutomatedHarvestFormVM", "Reception created with ID: $id")
                    resetForm()
                    notifySuccess(onSuccess)
                } else {
                    showError(onError, "Error al crear la recepcion")
                }
            } else {
                // The record's harvest fields are kept and only the reception fields, the tries
                // counter and machineryId are replaced.
                val record =
                    this@AutomatedHarvestFormViewModel.harvest!!.let { h ->
                        // Not sent yet: no tries, no server id.
                        h.copy(
                            h.id, h.code, h.harvestDate, h.harvestTime, h.machineryRut, h.quarterId, h.siteId, h.taskId,
                            h.harvestAmount, h.workerRuts, h.harvestLatitude, h.harvestLongitude, h.harvestUser,
                            currentDate, currentTime, boxQuantity, latitudeText, longitudeText, user, totalWeight, tare,
                            0, null, h.remoteId, machineryId
                        )
                    }

                // updateReception returns the number of rows changed; 0 means nothing was updated.
                val rows = HarvestDao.INSTANCE.updateReception(record)
                if (rows > 0) {
                    Log.d("AutomatedHarvestFormVM", "Reception updated. ID: " + this.harvest!!.getId())
                    resetForm()
                    notifySuccess(onSuccess)
                } else {
                    showError(onError, "Error al actualizar la recepcion")
                }
            }
        } catch (e: Exception) {
            Log.e("AutomatedHarvestFormVM", "Error saving reception", e)
            showError(onError, "Error: ${e.message}")
        }
    }

    /**
     * Runs on IO only after a successful save; tare, workers, machinery, location and the barrack
     * and task selections carry over to the next scan.
     */
    private fun resetForm() {
        // Limpiar campos variables para el próximo escaneo, manteniendo tipo, cuartel, faena y labor.
        qrCode = ""
        boxQuantity = ""
        weight = "0.0"
        harvest = null
        status = when (formType) {
            FormType.COSECHA -> "Enter code and harvest data"
            FormType.RECEPCION -> "Enter QR code for reception"
        }
    }

    /**
     * Passing null clears both the barrack id and the barrack name.
     */
    fun selectBarrack(barrack: Barrack?) {
        this.barrack = barrack
        this.barrackId = this.barrack?.getId();
        this.barrackName = this.barrack?.getName() ?: ""

        Log.d(
            "AutomatedHarvestFormVM",
            "Barrack selected: ${this.barrack?.getName()} (ID: ${this.barrack?.getId()})"
        )
    }

    fun onQuantityChanged(newQuantity: String) {
        boxQuantity = newQuantity
    }

    fun updateSaving(saving: Boolean?) {
        this.saving = saving
    }

    fun updateLocation(location: LatLng?) {
        this.location = location
    }

    fun selectMachinery(machinery: Maquinaria?) {
        this.machinery = machinery
    }

    fun updateMachineryId(machineryId: Int?) {
        this.machineryId = machineryId
    }

    fun onWeightChanged(newWeight: String) {
        weight = newWeight
    }

    fun onTareChanged(newTare: String) {
        tare = newTare
    }

    fun onWorkersChanged(newWorkerList: String) {
        workers = newWorkerList
    }

    /**
     * The callbacks are called on Main because they are raised from IO coroutines and may touch
     * the UI.
     */
    private suspend fun showError(onError: (String) -> Unit, message: String) {
        withContext(Dispatchers.Main) {
            onError(message)
        }
    }

    /**
     * Same switch to Main as showError, for the success callback.
     */
    private suspend fun notifySuccess(onSuccess: () -> Unit) {
        withContext(Dispatchers.Main) {
            onSuccess()
        }
    }
}
