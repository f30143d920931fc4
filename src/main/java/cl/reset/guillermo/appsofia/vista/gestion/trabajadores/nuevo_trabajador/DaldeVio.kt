/*
 * An Android activity that lets a user add, view or edit one worker record through a form filled
 * by typing, speech recognition, a date picker, an ID-card recognition screen or a camera barcode
 * scan. onCreate connects the parts in order: it loads the launching intent's extras into
 * DaldeVioViewModel, builds a barcode detector whose results reach receiveDetections, and hosts a
 * Compose modal whose SurfaceView starts and stops the camera through the SurfaceHolder callbacks.
 * Scan results pass through the shared Compose states qrValue and scanFound to the modal, and
 * "Aceptar" copies them into the RUT field. Losing focus on the RUT field and pressing the save
 * button both validate the RUT against the view model, and either path can end the activity with a
 * result bundle. The opcion value from the view model sets the form to read-only (1), edit with a
 * locked RUT (2), or fully editable with the camera and card options (0).
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.nuevo_trabajador

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.InputFilter
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.databinding.ActivityDaldeVioBinding
import app.ui.binding.TwoButtonTextBinding
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.reconocimento_carnet.ReconocimentoCarnet
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import app.ui.compose.SofiaCompose
import app.ui.modal.ModalHeaderConfig
import app.database.LocaleHelper
import app.database.WorkerUtils
import kotlinx.coroutines.delay
import app.logging.DebugLog
import app.util2.ActivityBindingDelegate
import app.util2.ViewUtilsKt.disableView
import app.util2.ViewUtilsKt.findPositionById
import app.util2.ViewUtilsKt.hideView
import app.util2.ViewUtilsKt.makeViewInvisible
import app.util2.ViewUtilsKt.showDatePicker
import app.util2.ViewUtilsKt.showView
import app.util2.ViewUtilsKt.startSpeechRecognition
import app.daldevio.DaldeVioViewModel
import java.util.Calendar
import java.util.regex.Pattern

/**
 * Implements SurfaceHolder.Callback so the camera preview follows the scan surface's lifetime, and
 * Detector.Processor<Barcode> so the barcode detector hands each frame's results to
 * receiveDetections.
 */
class DaldeVio : AppCompatActivity(), SurfaceHolder.Callback,
    Detector.Processor<Barcode> {
    /**
     * The layout binding comes from ActivityBindingDelegate, and onCreate passes its root to
     * setContentView before any view is touched.
     */
    val binding: ActivityDaldeVioBinding by ActivityBindingDelegate(this, ActivityDaldeVioBinding::inflate)
    /**
     * Created through viewModels(), so the view model and the form data it holds survive
     * configuration changes of this activity.
     */
    val viewModel: DaldeVioViewModel by viewModels()

    /**
     * Two separate WorkerUtils instances are used. This one handles toasts, scan countdowns and
     * the time config, and the other is only used for formatRut.
     */
    val messageHelper = WorkerUtils()
    private val rutFormatter = WorkerUtils()

    /**
     * Today's date as the starting selection for the date picker. onCalendarClick overwrites year,
     * month and day with each pick, so the picker reopens on the last chosen date; month is
     * zero-based as Calendar.MONTH returns it.
     */
    private val calendario: Calendar = Calendar.getInstance()
    private var year = calendario.get(Calendar.YEAR)
    private var month = calendario.get(Calendar.MONTH)
    private var day = calendario.get(Calendar.DAY_OF_MONTH)

    /**
     * Fetched once when the activity is constructed. It is used by the scan checks in
     * receiveDetections and by loadTimeConfig in onCreate.
     */
    private val database: SQLiteDatabase = (AppSofia.getDatabase())
    /**
     * Controls whether the QR modal is visible. A granted camera permission sets it to true, and
     * dismissing the modal or pressing "Aceptar" sets it back to false.
     */
    val cameraActive = mutableStateOf(false)
    /**
     * The last accepted scan value. The modal displays it, "Aceptar" copies it into the RUT field,
     * and closing the modal resets it to "".
     */
    val qrValue = mutableStateOf("")
    /**
     * Starts the highlight animation in the modal. receiveDetections sets it only when the
     * accepted value changes, and the LaunchedEffect clears it after animating.
     */
    val scanFound = mutableStateOf(false)
    /**
     * Created inside the AndroidView factory, so it stays uninitialised until the modal is first
     * composed.
     */
    lateinit var surfaceQr: SurfaceView
    /**
     * Built in onCreate. It is started in surfaceCreated, stopped on dismiss, on "Aceptar" and in
     * surfaceDestroyed, and released in onDestroy.
     */
    lateinit var cameraSource: CameraSource
    /**
     * A time stamp set once in onCreate as currentDate + "_" + currentTimeMillis. It is passed to
     * every computeCountdown call, so all scans in one activity session share the same stamp.
     */
    lateinit var fechaHora: String

    /**
     * Both values stay 0 until onCreate replaces them with the first two entries of
     * loadTimeConfig(database).
     */
    private var firstWorkerId = 0
    private var secondWorkerId = 0

    /**
     * Show QR registration dialog
     */
    private fun showQrDialog(rut: String) {
        // Builds a two-button dialog. The first button closes it, and the second returns the given
        // RUT to the caller and finishes this activity.
        val builder = AlertDialog.Builder(this)
        val dialogBinding = TwoButtonTextBinding.inflate(layoutInflater)
        builder.setView(dialogBinding.root)
        dialogBinding.textView.setText(resources.getString(R.string.registrar_trabajador_qr_question))

        val openCloseDialog = builder.create()
        openCloseDialog.show()
        // Because the dialog is not cancelable, back presses and outside touches do not dismiss
        // it, and the user has to choose one of the two buttons.
        openCloseDialog.setCancelable(false)

        dialogBinding.firstButton.setOnClickListener { openCloseDialog.cancel() }

        dialogBinding.secondButton.setOnClickListener {
            // Uses the same keys as saveWorker's result bundle: valor1 marks the type
            // "trabajador", valor2 carries the RUT, and valor3 and valor4 are left empty.
            val bundle = Bundle().apply {
                putString("valor1", "trabajador")
                putString("valor2", rut)
                putString("valor3", "")
                putString("valor4", "")
            }
            // The extras are merged into the intent that launched this activity, and that same
            // intent is returned as the result, so the caller also gets back the extras it
            // originally sent.
            this.intent.putExtras(bundle)
            setResult(RESULT_OK, this.intent)
            // finish only schedules the activity's destruction, so the dialog cancel on the next
            // line still runs.
            finish()
            openCloseDialog.cancel()
        }
    }

    /**
     * Camera permission handling
     */
    private fun onCameraPermissionClick(requestPermissionLauncher: ActivityResultLauncher<String>) {
        // Only opcion 0 asks for the camera permission, so the button does nothing in view or edit
        // mode. The launcher's callback opens the modal by setting cameraActive when the
        // permission is granted, which includes the case where it was already held.
        if (viewModel.getOpcion() == 0) {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * ID Card recognition launcher
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Registered as a property initializer, so registration happens while the activity
                // is being constructed, before it reaches STARTED, as the Activity Result API
                // requires. The card screen's extras valor2 to valor5 fill the RUT, the name and
                // both surnames, in that order.
                val data: Intent? = result.data
                data?.extras?.let { bundle ->
                    binding.apply {
                        rutInput.setText(bundle.getString("valor2"))
                        nombreInput.setText(bundle.getString("valor3"))
                        apellidoPaternoInput.setText(bundle.getString("valor4"))
                        apellidoMaternoInput.setText(bundle.getString("valor5"))
                        // If the view model reports an existing worker, a toast is shown and, when
                        // isShouldSend holds, the return dialog is offered. Unlike
                        // onRutFocusChange, nothing is shown when no worker is found.
                        if (viewModel.fetchWorker(false, rutInput.text.toString())) {
                            messageHelper.showToast(
                                resources.getString(R.string.existe_trabajador),
                                1,
                                this@DaldeVio
                            )
                            if (viewModel.isShouldSend()) {
                                showQrDialog(rutInput.text.toString())
                            }
                        }
                    }
                }
            }
        }

    /**
     * QR code scanning - barcode processor callback
     */
    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        val result = detections.detectedItems
        // A frame with no detected codes returns before any shared state is read or changed.
        if (result.size() == 0) return

        // Only the first detected code is used, even when a frame contains several.
        val barcode = result.valueAt(0)
        val mainValue = barcode.displayValue
        // Captures the run of digits, hyphens and capital K that follows "RUN=". For example,
        // "...RUN=12345678-K&x=1" gives group(1) = "12345678-K".
        var isQRValue = Pattern.compile("RUN=((?:\\d|\\-|K)+)").matcher(barcode.displayValue)
        val last = qrValue.value

        // The content of the code decides the branch. Text containing ';' with something after it
        // is read as document type then RUT: "A;12345678-5" gives typeDoc "A" and rut
        // "12345678-5". "X;" splits to ["X", ""], and dropping the trailing empty part leaves size
        // 1, so it goes to the next branch.
        if (barcode.displayValue.split(";").dropLastWhile { it.isEmpty() }.toTypedArray().size > 1) {
            val rut = result.valueAt(0).displayValue.split(";").dropLastWhile { it.isEmpty() }
                .toTypedArray()[1]
            val typeDoc = result.valueAt(0).displayValue.split(";").dropLastWhile { it.isEmpty() }
                .toTypedArray()[0]
            // If isTelvorixPending is false, the code is rejected with an "already entered" toast.
            // If it is true, the countdown decides the outcome.
            if (messageHelper.isTelvorixPending(rut, typeDoc, database)) {
                // While the countdown is active, the value is refused and the toast shows the
                // countdown's string form. Once it is inactive, the RUT becomes the accepted
                // qrValue.
                val countdown = messageHelper.computeCountdown(
                    rut,
                    fechaHora,
                    database,
                    firstWorkerId,
                    secondWorkerId
                )
                if (!countdown.isActive()) {
                    qrValue.value = rut
                } else {
                    messageHelper.showToast(
                        "ya ingreso tarjeta. Falta $countdown volver intentar.",
                        3,
                        this@DaldeVio
                    )
                }
            } else {
                messageHelper.showToast(
                    "Código QR ya fue ingresado. Volver intentar otro código QR",
                    1,
                    this@DaldeVio
                )
            }
        } else {
            if (isQRValue.find()) {
                val group = isQRValue.group(1)
                group?.let {
                    // Here the captured RUN value is normalised with formatRut before the
                    // countdown check, and a null result is stored as "".
                    val newrut = rutFormatter.formatRut(it)
                    val countdown = messageHelper.computeCountdown(
                        newrut,
                        fechaHora,
                        database,
                        firstWorkerId,
                        secondWorkerId
                    )
                    if (!countdown.isActive()) {
                        qrValue.value = newrut ?: ""
                    } else {
                        messageHelper.showToast(
                            "ya ingreso tarjeta. Falta $countdown volver intentar.",
                            3,
                            this@DaldeVio
                        )
                    }

                }
            } else {
                // Any other content is used unchanged, both as the key for the countdown and as
                // the accepted value.
                val countdown = messageHelper.computeCountdown(
                    result.valueAt(0).displayValue,
                    fechaHora,
                    database,
                    firstWorkerId,
                    secondWorkerId
                )
                if (!countdown.isActive()) {
                    qrValue.value = mainValue
                } else {
                    messageHelper.showToast(
                        "ya ingreso tarjeta. Falta $countdown volver intentar.",
                        3,
                        this@DaldeVio
                    )
                }
            }
        }
        // The highlight is started only when this call changed qrValue. Scanning the same code
        // again, or a refused scan, leaves the flag unchanged, so the value does not flash on
        // every frame.
        if (!scanFound.value && qrValue.value != last) {
            scanFound.value = true
        }
    }

    /**
     * Required by Detector.Processor. The camera itself is released in onDestroy.
     */
    override fun release() {
    }

    /**
     * Called from onCreate after setContentView. Each microphone button prompts for one field, and
     * calendario opens the date picker.
     */
    private fun setupClickListeners() {
        binding.microfonoCod.setOnClickListener { onCodigoClick() }
        binding.microfonoRut.setOnClickListener { onRutClick() }
        binding.microfonoNombre.setOnClickListener { onNombreClick() }
        binding.microfonoApellidoPaterno.setOnClickListener { onApellidoPaternoClick() }
        binding.microfonoApellidoMaterno.setOnClickListener { onApellidoMaternoClick() }
        binding.regionMic.setOnClickListener { onRegionClick() }
        binding.ciudadMic.setOnClickListener { onCiudadClick() }
        binding.direccionMic.setOnClickListener { onDireccionClick() }
        binding.calendario.setOnClickListener { onCalendarClick() }
    }

    /**
     * Name field speech-to-text
     */
    private fun onNombreClick() {
        // The string resource is used as the speech prompt, and the recognized text replaces
        // whatever the field held. The handlers for the surnames, region, city and address below
        // work the same way.
        val text = getString(R.string.ingresar_nombre)
        startSpeechRecognition(
            this,
            text
        ) { binding.nombreInput.setText(it) }
    }

    /**
     * Paternal surname field speech-to-text
     */
    private fun onApellidoPaternoClick() {
        val text = getString(R.string.ingresar_apellido_paterno)
        startSpeechRecognition(
            this,
            text
        ) { binding.apellidoPaternoInput.setText(it) }
    }

    /**
     * Maternal surname field speech-to-text
     */
    private fun onApellidoMaternoClick() {
        val text = getString(R.string.ingresar_apellido_materno)
        startSpeechRecognition(
            this,
            text
        ) { binding.apellidoMaternoInput.setText(it) }
    }

    /**
     * Region field speech-to-text
     */
    private fun onRegionClick() {
        val text = getString(R.string.ingresar_region)
        startSpeechRecognition(
            this,
            text
        ) { binding.region.setText(it) }
    }

    /**
     * City field speech-to-text
     */
    private fun onCiudadClick() {
        val text = getString(R.string.ingresar_ciudad)
        startSpeechRecognition(
            this,
            text
        ) { binding.ciudad.setText(it) }
    }

    /**
     * Address field speech-to-text
     */
    private fun onDireccionClick() {
        val text = getString(R.string.ingresar_direccion)
        startSpeechRecognition(
            this,
            text
        ) { binding.direccion.setText(it) }
    }

    /**
     * Calendar date picker
     */
    private fun onCalendarClick() {
        // Opens the picker on the stored year, month and day. The callback saves the new pick for
        // the next opening and writes the dateString that showDatePicker formatted into dateInput.
        showDatePicker(this, year, month, day, null) { dateString, selectedYear, selectedMonth, selectedDay ->
            year = selectedYear
            month = selectedMonth
            day = selectedDay
            binding.dateInput.setText(dateString)
        }
    }

    /**
     * Internal code field speech-to-text
     */
    private fun onCodigoClick() {
        val text = getString(R.string.Ingresar_cod_interno)
        // Spaces are removed from the spoken code. For example, "A 12 3" is stored as "A123".
        startSpeechRecognition(this, text) { spokenText ->
            binding.codigoInput.setText(spokenText.replace(" ", ""))
        }
    }

    /**
     * RUT field speech-to-text
     */
    private fun onRutClick() {
        val text = getString(R.string.ingrese_rut)
        // Spaces are removed from the spoken RUT. For example, "12 345 678 5" becomes "123456785",
        // which onRutFocusChange can then format.
        startSpeechRecognition(this, text) { spokenText ->
            binding.rutInput.setText(spokenText.replace(" ", ""))
        }
    }

    /**
     * RUT field focus change handler
     */
    private fun onRutFocusChange(hasFocus: Boolean) {
        // Runs when the field gains focus and when it loses it. The label reset happens every
        // time, even after a loaded worker set the button to the edit label.
        binding.button18.setText(resources.getText(R.string.titulo_agregar_trabajador))
        if (!hasFocus) {
            // Under a Chilean locale, leading zeros are removed: "0012345678" becomes "12345678".
            // Other locales keep the text as typed.
            val rut: String = if (LocaleHelper().isChile() == 1) {
                binding.rutInput.text.toString().replace(Regex("^0*"), "")
            } else {
                binding.rutInput.text.toString()
            }
            binding.rutInput.setText(rut)
            // Validates the formatted RUT. The formatted form is written back into the field only
            // under a Chilean locale with checkRut checked, and otherwise the stripped text
            // remains.
            if (viewModel.validateRut(rutFormatter.formatRut(rut), binding.checkRut.isChecked)) {
                if (LocaleHelper().isChile() == 1 && binding.checkRut.isChecked) {
                    binding.rutInput.setText(rutFormatter.formatRut(rut))
                }
                // Looks the worker up by the field's current text. A found worker gives the
                // "exists" toast and possibly the return dialog, a missing one gives the "does not
                // exist" toast, and an invalid RUT gives the bad-RUT toast.
                if (viewModel.fetchWorker(true, binding.rutInput.text.toString())) {
                    messageHelper.showToast(
                        resources.getString(R.string.existe_trabajador),
                        1,
                        this@DaldeVio
                    )
                    if (viewModel.isShouldSend()) {
                        showQrDialog(binding.rutInput.text.toString())
                    }
                } else {
                    messageHelper.showToast(
                        resources.getString(R.string.no_existe_trabajador),
                        3,
                        this@DaldeVio
                    )
                }
            } else {
                messageHelper.showToast(
                    resources.getString(R.string.warning_bad_RUT),
                    1,
                    this@DaldeVio
                )
            }
        }
    }

    /**
     * Nationality change listener
     */
    private fun onNationalityChanged(group: RadioGroup, checkedId: Int) {
        // Compares the checked button's label with the nacional string. A match hides the country
        // picker, and any other choice shows it.
        if ((findViewById<RadioButton>(checkedId)!!.text.toString() ==
                    resources.getString(R.string.nacional))) {
            hideView(binding.containerPais)
        } else {
            showView(binding.containerPais)
        }
    }

    /**
     *  Main save worker logic
     *  Uses binding for initial validation, extracts values to pass to ViewModel.
     */
    private fun saveWorker() {
        // The checks are nested in a fixed order: RUT length from 4 to 15 characters, then
        // validateRut, then a non-empty name, then a non-empty paternal surname. The first check
        // that fails shows its toast and stops, and nothing is submitted. For example, "1-9" has
        // length 3 and stops at the first check.
        val rutLength = binding.rutInput.text.toString().length
        if (rutLength >= 4 && rutLength < 16) {
            // The submitted and returned RUT is this version with leading zeros removed under a
            // Chilean locale, while validateRut receives the field text unchanged.
            val rut: String = if (LocaleHelper().isChile() == 1) {
                binding.rutInput.text.toString().replace(Regex("^0*"), "")
            } else {
                binding.rutInput.text.toString()
            }
            if (viewModel.validateRut(binding.rutInput.text.toString(), binding.checkRut.isChecked)) {
                if (binding.nombreInput.text.toString().isNotEmpty()) {
                    if (binding.apellidoPaternoInput.text.toString().isNotEmpty()) {
                        // Extract values from binding for ViewModel
                        val contractSelection = if (binding.listaContratista.selectedItem.toString() !=
                            AppSofia.getAppContext().getString(R.string.ninguno)
                        ) {
                            // The contractor is looked up by spinner position in getWorkers().
                            // This works because the listaContratista adapter is built from the
                            // same list in the workers observer, so positions match, and "ninguno"
                            // gives "".
                            viewModel.getWorkers()[binding.listaContratista.selectedItemPosition].getCodigo()
                        } else ""

                        val nombre = binding.nombreInput.text.toString()
                        val apellidoPaterno = binding.apellidoPaternoInput.text.toString()
                        val apellidoMaterno = binding.apellidoMaternoInput.text.toString()
                        val fechaNac = binding.dateInput.text.toString()
                        val codigo = binding.codigoInput.text.toString()
                        val isMale = binding.masculino.isChecked
                        val region = binding.region.text.toString()
                        val ciudad = binding.ciudad.text.toString()
                        val direccion = binding.direccion.text.toString()
                        // A position outside the list, including -1 when no item is selected,
                        // makes getOrNull return null. In that case the ids fall back to 0 and the
                        // contractor code falls back to the session country.
                        val idTurno = viewModel.getShifts().getOrNull(binding.listaDocIdenti.selectedItemPosition)?.getId() ?: 0
                        val idRol = viewModel.getRoles().getOrNull(binding.listaContrato.selectedItemPosition)?.getId() ?: 0
                        val contratistaRut = viewModel.getContractors().getOrNull(binding.listaPais.selectedItemPosition)?.getCodigo()
                            ?: AppSofia.getSession().getPais()

                        // The toast after this call and the RESULT_OK that follows are not
                        // conditional on anything the call returns.
                        viewModel.submitWorker(
                            rut,
                            nombre,
                            apellidoPaterno,
                            apellidoMaterno,
                            fechaNac,
                            codigo,
                            isMale,
                            contractSelection,
                            idRol,
                            idTurno,
                            contratistaRut,
                            region,
                            ciudad,
                            direccion
                        )

                        messageHelper.showToast(
                            resources.getString(R.string.worker_added),
                            3,
                            this@DaldeVio
                        )
                        // When isShouldSend holds, the caller receives valor1 "trabajador" and
                        // valor2 with the submitted RUT. Otherwise the launching intent is
                        // returned as it came, and both paths finish with RESULT_OK.
                        if (viewModel.isShouldSend()) {
                            val bundle = Bundle()
                            val intent = this.intent
                            bundle.apply {
                                putString("valor1", "trabajador")
                                putString("valor2", rut)
                                putString("valor3", "")
                                putString("valor4", "")
                            }
                            intent.putExtras(bundle)
                            setResult(RESULT_OK, intent)
                        } else {
                            setResult(RESULT_OK, this.intent)
                        }
                        finish()
                    } else {
                        messageHelper.showToast(
                            resources.getString(R.string.warning_bad_email),
                            1,
                            this
                        )
                    }
                } else {
                    messageHelper.showToast(
                        resources.getString(R.string.warning_bad_lastname),
                        1,
                        this
                    )
                }
            } else {
                messageHelper.showToast(
                    resources.getString(R.string.warning_bad_RUT),
                    1,
                    application
                )
            }
        } else {
            messageHelper.showToast(
                resources.getString(R.string.warning_bad_RUT),
                1,
                application
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // applyLocale runs before setContentView, so the layout is inflated only after the locale
        // has been applied.
        LocaleHelper().applyLocale(this)
        setContentView(binding.root)

        // Runs before any observer is registered. This causes no loss, because LiveData delivers
        // its latest value to each observer when it starts observing.
        viewModel.initFromBundle(intent.extras)


        setupClickListeners()

        fechaHora = WorkerUtils().currentDate() + "_" + WorkerUtils().currentTimeMillis()
        // Both values come from loadTimeConfig and are passed unchanged to every countdown computation
        // during a scan.
        firstWorkerId = messageHelper.loadTimeConfig(database)[0]
        secondWorkerId = messageHelper.loadTimeConfig(database)[1]
        // The detector accepts all barcode formats, not only QR, so any readable code reaches
        // receiveDetections. The camera asks for the back lens with autofocus at 60 fps.
        val detector = BarcodeDetector.Builder(this)
            .setBarcodeFormats(Barcode.ALL_FORMATS).build()
        val builder=CameraSource.Builder(this, detector)
            .setAutoFocusEnabled(true)
            .setRequestedFps(60F)
            .setFacing(CameraSource.CAMERA_FACING_BACK)

        cameraSource = builder.build()
        // The camera source is only built here. Frames do not flow until surfaceCreated starts it,
        // so setting the processor after the build is in time.
        detector.setProcessor(this)

        // Registered inside onCreate, which is still before STARTED. If the permission is denied,
        // nothing changes and the modal stays hidden.
        val requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    DebugLog.logger.log("Permissions granted")
                    cameraActive.value = true
                }
            }

        // ComposeView for the QR scanning modal
        val composeView = binding.composeView
        // composeView is nullable in the binding, as permissionButton is below, so the scan modal
        // is set up only when the inflated layout contains that view.
        if (composeView != null) {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.Default)
            composeView.setContent {
                SofiaCompose.Screen {
                    // The modal's visibility follows cameraActive. Dismissing it hides the modal,
                    // clears the shown value and stops the camera.
                    SofiaCompose.Modal(
                        visible = cameraActive.value,
                        onDismiss = {
                            cameraActive.value = false
                            qrValue.value = ""
                            cameraSource.stop()
                        },
                        header = ModalHeaderConfig("Codigo QR", null, true)
                    ) {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            // The factory runs when the AndroidView enters composition. It
                            // registers this activity as the surface callback, so the camera
                            // starts once the surface exists and stops when it goes away.
                            AndroidView(
                                factory = { context ->
                                    surfaceQr = SurfaceView(context)
                                    surfaceQr.holder.addCallback(this@DaldeVio)
                                    surfaceQr
                                },
                                modifier = Modifier.height(200.dp)
                            )
                        }
                        // Highlights the scanned value briefly when a new code is read
                        val color = remember { Animatable(Color.Transparent) }
                        // Restarts whenever scanFound changes. On a new scan (false to true), the
                        // highlight animates to green over 400 ms and then the flag is cleared.
                        // Clearing the flag changes the key, which cancels the 5000 ms delay and
                        // animates back to white. On first composition the flag is false, so the
                        // highlight goes from transparent to white.
                        LaunchedEffect(scanFound.value) {
                            color.animateTo(
                                if (scanFound.value) Color.Green else Color.White,
                                animationSpec = tween(400)
                            )
                            scanFound.value = false
                            delay(5000L)
                        }
                        Text(
                            text = qrValue.value,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color.value)
                                .padding(5.dp),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(10.dp),
                            verticalArrangement = Arrangement.Center
                        ) {
                            // Copies the accepted value into the RUT field without calling
                            // onRutFocusChange, so validation happens only when that field later
                            // loses focus or on save.
                            Button(onClick = {
                                cameraActive.value = false
                                binding.rutInput.setText(qrValue.value)
                                qrValue.value = ""
                                cameraSource.stop()
                            }) {
                                Text("Aceptar")
                            }
                        }
                    }
                }
            }
        }

        // Permission button click listener
        binding.permissionButton?.setOnClickListener {
            onCameraPermissionClick(requestPermissionLauncher)
        }

        // AllCaps turns a typed check digit "k" into "K", which matches the capital K used in the
        // scan pattern.
        binding.rutInput.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
        binding.rutInput.setOnFocusChangeListener { v, hasFocus ->
            onRutFocusChange(hasFocus)
        }

        // Spinner observers
        viewModel.getWorkersLiveData().observe(this) { workers ->
            binding.listaContratista.adapter =
                ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, workers)
        }

        viewModel.getRolesLiveData().observe(this) { roles ->
            binding.listaContrato.adapter =
                ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, roles)
        }

        viewModel.getShiftsLiveData().observe(this) { shifts ->
            binding.listaDocIdenti.adapter =
                ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, shifts)
            // The selection is set after the adapter is assigned, because setSelection applies to
            // the adapter that is currently set.
            binding.listaDocIdenti.setSelection(viewModel.indexOfDefaultShift())
        }

        viewModel.getContractorsLiveData().observe(this) { contractors ->
            binding.listaPais.adapter =
                ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, contractors)
            // The contractor spinner preselects the entry that indexOfRole gives for the session
            // country.
            binding.listaPais.setSelection(viewModel.indexOfRole(AppSofia.getSession().getPais()))
        }

        // Nationality radio button listener
        binding.nacionalidad.setOnCheckedChangeListener { group, checkedId ->
            onNationalityChanged(group, checkedId)
        }

        // Fills the form from an existing worker
        viewModel.getWorkerLiveData().observe(this) { worker ->
            if (worker != null) {
                // Fills the form when the view model emits a worker, and ignores null emissions.
                // dateInput is set twice, so getJornada's value is the one that remains shown.
                binding.apply {
                    // Common fields
                    rutInput.setText(worker.getRut())
                    nombreInput.setText(worker.getNombre())
                    apellidoPaternoInput.setText(worker.getApellidoPaterno())
                    apellidoMaternoInput.setText(worker.getApellidoMaterno())
                    codigoInput.setText(worker.getBandeja())
                    dateInput.setText(worker.getFechaIngreso())

                    // Gender radio buttons
                    masculino.isChecked = worker.getSexo() == "m"
                    // A sexo value other than "m" or "f" leaves both gender buttons unchecked.
                    femenino.isChecked = worker.getSexo() == "f"

                    dateInput.setText(worker.getJornada())
                    button18.setText(resources.getText(R.string.edit_worker))

                    // Contractor, document type and contract spinners
                    listaContratista.setSelection(viewModel.indexOfWorker(worker.getObservacion()))
                    // The shift and role spinners are matched by id through findPositionById
                    // against the same lists their adapters were built from.
                    listaDocIdenti.setSelection(
                        findPositionById(viewModel.getShifts(), worker.getValorTrato())
                    )
                    listaContrato.setSelection(
                        findPositionById(viewModel.getRoles(), worker.getIdServer())
                    )
                    region.setText(worker.getTotal())
                    ciudad.setText(worker.getHilera())
                    direccion.setText(worker.getRendimientoReal())

                    // Nationality from the worker's country
                    if (worker.getHoraExtra() != AppSofia.getSession().getPais()) {
                        // A country different from the session's country marks the worker as
                        // foreign: checkExtranjero is checked and the country picker is shown.
                        // Otherwise checkRut is checked and the picker is hidden.
                        showView(containerPais)
                        checkExtranjero.isChecked = true
                        checkRut.isChecked = false
                    } else {
                        checkRut.isChecked = true
                        checkExtranjero.isChecked = false
                        hideView(containerPais)
                    }
                    listaPais.setSelection(viewModel.indexOfRole(worker.getHoraExtra()))
                }
            }
        }

        binding.cancelButton.setOnClickListener {
            finish()
        }

        binding.button18.setOnClickListener {
            saveWorker()
        }

        // The up arrow is handled in onOptionsItemSelected through android.R.id.home, which
        // forwards to the back dispatcher.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only values 1 and 2 change the form. Any other opcion leaves it fully editable with the
        // camera and card options available.
        viewModel.getOpcionLiveData().observe(this) { opcion ->
            when (opcion) {
                1 -> {
                    // opcion 1: Worker viewer mode
                    binding.apply {
                        // View mode disables or hides every input and removes the save button,
                        // leaving the country container visible but disabled.
                        hideView(textView406)
                        hideView(nacionalidad)
                        codigoInput.isEnabled = false
                        rutInput.isEnabled = false
                        nombreInput.isEnabled = false
                        apellidoPaternoInput.isEnabled = false
                        apellidoMaternoInput.isEnabled = false
                        dateInput.isEnabled = false
                        listaContratista.isEnabled = false
                        makeViewInvisible(microfonoRut)
                        makeViewInvisible(microfonoCod)
                        makeViewInvisible(microfonoNombre)
                        makeViewInvisible(microfonoApellidoPaterno)
                        makeViewInvisible(microfonoApellidoMaterno)
                        makeViewInvisible(calendario)
                        disableView(femenino)
                        disableView(masculino)
                        showView(containerPais)
                        disableView(listaPais)
                        disableView(listaDocIdenti)
                        disableView(listaContrato)
                        disableView(region)
                        disableView(ciudad)
                        disableView(direccion)
                        hideView(button18)
                    }
                    title = resources.getString(R.string.view_worker)
                }
                2 -> {
                    // Edit mode locks the RUT field and hides its microphone, so the RUT cannot be
                    // changed while the other fields can.
                    title = resources.getString(R.string.edit_worker)
                    binding.textView406.visibility = View.GONE
                    binding.nacionalidad.visibility = View.GONE
                    binding.rutInput.isEnabled = false
                    binding.checkRut.isChecked = false
                    binding.microfonoRut.visibility = View.INVISIBLE
                    showView(binding.containerPais)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_carnet, menu)
        val item = menu.findItem(R.id.carnet)
        // An observer is added each time the menu is created. For any opcion other than 0, the
        // card-recognition item is hidden.
        viewModel.getOpcionLiveData().observe(this) { opcion ->
            if (opcion != 0) {
                item.isVisible = false
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the camera. This relies on onCreate having assigned the lateinit cameraSource.
        cameraSource.release()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection


        if (item.itemId == R.id.carnet) {
            // With camera permission, the card screen is launched with the view model's role, and
            // its result goes to intentLauncher. Without permission, the permission is only
            // requested, and the user has to tap the item again afterwards.
            if (WorkerUtils().hasCameraPermission(this)) {
                val intent = Intent(this, ReconocimentoCarnet::class.java)
                intent.putExtra("carnet", viewModel.getRole())
                intentLauncher.launch(intent)
            } else {
                WorkerUtils().requestCameraPermission(this)
            }
        }

        // The carnet item is not matched here, so it falls through to the superclass handler after
        // the branch above has run.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The camera starts only if the permission is held. Otherwise the surface stays blank and
        // no detections arrive.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            cameraSource.start(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Stops the preview whenever the scan surface is destroyed, for example when the modal
        // leaves composition.
        cameraSource.stop()
    }

}
