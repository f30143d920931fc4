/*
 * Screen for building and editing a platform order: the header dates and times, machines, workers,
 * responsible staff, products, protective gear, machine washing, weather and notes. onCreate loads
 * the launch extras into AplicacionOrdenViewModel first, then wires the listeners and LiveData
 * observers, then sets two Compose areas. Child screens are opened through result launchers, and
 * their picks are checked against the view model before being added. The view model owns the order
 * state, and the activity only mirrors its LiveData into views and adapters. The weather, wind and
 * temperature inputs stay in activity fields until the save button passes them to guardarOrden.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider

import app.agenda.list.AgendaItemAdapter
import app.agenda.list.GranoListAdapter
import app.data.MachineryOrder
import app.data.Metrics
import app.data.TallyRecord
import app.data.WorkerRecord
import app.database.LocaleHelper
import app.database.WorkerUtils
import app.ui.binding.CollapsingHeaderBinding
import app.ui.binding.DialogInputBinding
import databinding.HorometroDialogBinding
import app.ui.binding.TwoButtonTextBinding
import app.ui.compose.SofiaCompose
import app.ui.compose.MainSofiaTheme
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget.EquipoProtecionView
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget.LavadoView
import cl.reset.guillermo.appsofia.vista.gestion.trabajadores.lista_trabajadores.ListaDeTrabajadores
import com.google.android.material.appbar.AppBarLayout
import orden.aplicacion.AplicacionOrdenViewModel
import app.ui.modal.ModalHeaderConfig
import ui.form.SofiaSpace
import ui.form.NumberType
import ui.form.SofiaDropdown
import ui.form.SofiaInput
import ui.form.rememberSofiaDropdownItems

/**
 * The activity holds no order data of its own apart from climaIndex, vientoIndex and temperatura.
 * Everything else is read from and written to viewModel.
 */
class OrdenPlataformaActivity : AppCompatActivity() {
    lateinit var viewModel: AplicacionOrdenViewModel
    lateinit var binding: CollapsingHeaderBinding

    /**
     * The adapters are created in onCreate before setupListeners attaches their click callbacks. A
     * listener set earlier would touch an uninitialized lateinit property.
     */
    private lateinit var adapterMaquinaria : AgendaItemAdapter
    private lateinit var adapterResponsable : AgendaItemAdapter
    private lateinit var adapterTrabajador : AgendaItemAdapter
    private lateinit var adapterProducto : GranoListAdapter

    /**
     * These start at -1, -1 and 0.0. If the user never touches the weather inputs, guardarOrden
     * receives these defaults.
     */
    var climaIndex = -1
    var vientoIndex = -1
    var temperatura = 0.0


    /**
     * Handles the worker picked in ListaDeTrabajadores. The worker is only selected when
     * trabajadorDisponible accepts it, and otherwise a long toast explains the refusal. A
     * cancelled result does nothing.
     */
    private val trabajadorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.extras?.let {
                // Because of the string template, a missing "valor2" extra arrives as the text
                // "null" rather than as a Kotlin null.
                val rut = "${it.getString("valor2")}"
                if (viewModel.trabajadorDisponible(rut)) {
                    viewModel.seleccionarTrabajador(rut)
                } else {
                    WorkerUtils().showToast(getString(R.string.el_trabajador_se_encuentra_en_otro_tipo_de_aplicacion), Toast.LENGTH_LONG, this@OrdenPlataformaActivity)
                }
            }
        }
    }

    /**
     * Handles the result of the responsable row click below. Only the returned "valor2" value is
     * passed on, while the row index was already stored with setIndice before launching.
     */
    val responsableLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.extras?.let { viewModel.cambiarResponsable("${it.getString("valor2")}") }
        }
    }

    /**
     * A machine is checked with maquinariaDisponible before any dialog opens. Accepted picks go on
     * to the hour-meter dialog: valor3 and valor4 become the displayed make and model, and
     * "horometros" prefills the initial reading.
     */
    private val maquinariaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.extras?.let {
                if (viewModel.maquinariaDisponible("${it.getString("valor2")}")) {
                    showHorometrosDialog(
                        "${it.getString("valor2")}",
                        "${it.getString("valor3")}",
                        "${it.getString("valor4")}",
                        "${it.getString("horometros")}"
                    )
                } else {
                    WorkerUtils().showToast(getString(R.string.la_maquinaria_seleccionada_ya_fue_agregada_a_la_orden), Toast.LENGTH_LONG, this@OrdenPlataformaActivity)
                }
            }
        }
    }

    /**
     * DatePickerDialog reports months from 0, so the month is shifted by one. For example, a pick
     * of March arrives as m = 2 and is stored as 3. Whether the date is written as the start or
     * end date depends on the setTipoFecha call made before the dialog opened.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, y, m, d ->
            viewModel.setFecha(y, m + 1, d)
        }

    /**
     * The hour is taken in 24-hour form, matching the true flag given to every TimePickerDialog
     * here. setTipoHora, called first, decides which time field it fills.
     */
    private val timeSetListener =
        TimePickerDialog.OnTimeSetListener { _, h, min ->
            viewModel.setHora(h, min)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)

        // The view model is scoped to this activity, so its state survives configuration changes
        // while the LiveData observers are re-attached in each onCreate.
        viewModel = ViewModelProvider(this)[AplicacionOrdenViewModel::class.java]
        binding = CollapsingHeaderBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        adapterMaquinaria = AgendaItemAdapter()
        adapterTrabajador = AgendaItemAdapter()
        // The product adapter starts with an empty list and is filled only by the productos
        // observer.
        adapterProducto = GranoListAdapter(ArrayList<Any>())
        adapterResponsable = AgendaItemAdapter()

        binding.includedBar.recyclerView4.adapter = adapterTrabajador
        binding.includedBar.recyclerView3.adapter = adapterResponsable
        binding.includedBar.recyclerView1.adapter = adapterMaquinaria
        binding.includedBar.recyclerView2.adapter = adapterProducto

        // The three header info lines are kept on a single line with horizontal scrolling. They
        // are also marked selected, which a TextView needs before it will run a marquee.
        binding.infoText1.isSelected = true
        binding.infoText2.isSelected = true
        binding.infoText3.isSelected = true

        binding.infoText1.setHorizontallyScrolling(true)
        binding.infoText1.isSingleLine = true

        binding.infoText3.setHorizontallyScrolling(true)
        binding.infoText3.isSingleLine = true

        binding.infoText2.setHorizontallyScrolling(true)
        binding.infoText2.isSingleLine = true

        // This must run before setupListeners, because the opcion value it may set is read there
        // once. That read decides whether the save button is wired or disabled.
        viewModel.cargarArgumentos(intent.extras)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setupAppBar()
        setupListeners()
        observeViewModel()

        // This Compose area holds the weather inputs. It is disposed when the view tree's
        // lifecycle is destroyed, not when the view is detached.
        binding.includedBar.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MainSofiaTheme {
                    Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 25.dp)) {
                        // The item list is built from the current value of viewModel.climas when
                        // composition runs. A non-Int index is stored as -1, the same as "nothing
                        // chosen".
                        SofiaDropdown(
                            label = getString(R.string.Clima),
                            items = rememberSofiaDropdownItems(viewModel.climas.value).value,
                            onSelectItem = { _, idx -> climaIndex = idx as? Int ?: -1 },
                            modifier = Modifier.fillMaxWidth()
                        )
                        SofiaSpace()
                        SofiaSpace()
                        SofiaDropdown(
                            label = getString(R.string.CondiciónViento),
                            items = rememberSofiaDropdownItems(viewModel.vientos.value).value,
                            onSelectItem = { _, idx -> vientoIndex = idx as? Int ?: -1 }
                        )
                        SofiaSpace()
                        SofiaSpace()
                        // Text that does not parse falls back to 0.0. For example, "21.5" stores
                        // 21.5, while "" or "abc" stores 0.0.
                        SofiaInput(
                            label = getString(R.string.Temperatura),
                            type = NumberType.decimal,
                            onValueChange = { temperatura = it.toDoubleOrNull() ?: 0.0 }
                        )
                    }
                }
            }
        }

        // This second Compose area, in the header, shows a modal with per-worker inputs. Its
        // visibility is taken from isCargando(), and dismissing it calls ocultarCargando.
        binding.composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                MainSofiaTheme {
                    val modalConfig = ModalHeaderConfig(
                        title = viewModel.trabajadorConfig.toString()
                    )

                    SofiaCompose.Modal(
                        visible = viewModel.isCargando(),
                        onDismiss = { viewModel.ocultarCargando() },
                        header = modalConfig
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(20.dp)
                                .fillMaxWidth()
                        ) {
                            // The field shows "1.0" at first, and any text that does not parse is
                            // sent as 1.0. Hora extra works the same way with 0.0.
                            SofiaInput(
                                label = getString(R.string.Jornada),
                                type = NumberType.decimal,
                                value = "1.0",
                                onValueChange = { text ->
                                    viewModel.setJornada(text.toDoubleOrNull() ?: 1.0)
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 15.dp)
                            )

                            SofiaInput(
                                label = getString(R.string.hora_extra),
                                type = NumberType.decimal,
                                value = "0.0",
                                onValueChange = { text ->
                                    viewModel.setHoraExtra(text.toDoubleOrNull() ?: 0.0)
                                },
                                modifier = Modifier.weight(1f)
                            )
                        }

                        // Index 0 is treated as no GPS: setCodigoGps gets null, and a non-Int
                        // index counts as 0. Any later entry passes its label, for example index 2
                        // with label "ABC" calls setCodigoGps("ABC").
                        SofiaDropdown(
                            label = "GPS",
                            items = viewModel.gpsVehiculos,
                            onSelectItem = { label, index ->
                                val idx = index as? Int ?: 0
                                if (idx > 0) viewModel.setCodigoGps(label) else viewModel.setCodigoGps(null)
                            },
                            modifier = Modifier.padding(15.dp)
                        )

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(15.dp)
                                .padding(top = 15.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Saves the worker inputs entered in this modal through
                            // agregarTrabajadorSeleccionado. The activity does not close the modal
                            // itself.
                            ElevatedButton(onClick = { viewModel.agregarTrabajadorSeleccionado() }) {
                                Text(getString(R.string.Guardar))
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * The toolbar's up arrow is routed through the back dispatcher, so it behaves exactly like the
     * back button, including any registered back callbacks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The collapsed toolbar shows a summary title, and the expanded header shows a blank one. The
     * title starts as a single space.
     */
    private fun setupAppBar() {
        binding.collapsingToolbar.title = " "

        val appBarLayout: AppBarLayout = binding.appBar
        appBarLayout.setExpanded(true)

        // verticalOffset runs from 0 when fully expanded down to -totalScrollRange when fully
        // collapsed. With a range of 300, an offset of -300 makes the sum 0 and sets the title.
        // The flag, despite its name, is true while the collapsed title is showing, so the title
        // is reset to blank only once per collapse.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            private var isExpanded = false
            private var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                scrollRange = appBarLayout.totalScrollRange
                if (scrollRange + verticalOffset == 0) {
                    // The collapsed title joins viewModel.texto, the root label and the current
                    // text of infoText1.
                    binding.collapsingToolbar.title = viewModel.texto + " / " + getString(R.string.root) + ": " + binding.infoText1.text
                    isExpanded = true
                } else if (isExpanded) {
                    binding.collapsingToolbar.title = " "
                    isExpanded = false
                }
            }
        })
    }

    /**
     * Every date and time icon is inert when opcion is 3. Otherwise each one first tells the view
     * model which field the pick is for, then opens the picker with the view model's current
     * values.
     */
    private fun setupListeners() {
        binding.includedBar.imageView1.setOnClickListener {
            if (viewModel.opcion != 3) {
                viewModel.setTipoFecha(2)
                DatePickerDialog(this, dateSetListener, viewModel.anio, viewModel.mes, viewModel.dia).show()
            }
        }

        binding.includedBar.imageView3.setOnClickListener {
            if (viewModel.opcion != 3) {
                viewModel.setTipoFecha(1)
                DatePickerDialog(this, dateSetListener, viewModel.anio, viewModel.mes, viewModel.dia).show()
            }
        }

        // imageView4 asks for the start time and imageView2 for the end time. The toast only
        // prompts the user, and the choice itself comes from setTipoHora.
        binding.includedBar.imageView4.setOnClickListener {
            if (viewModel.opcion != 3) {
                viewModel.setTipoHora(1)
                TimePickerDialog(this, timeSetListener, viewModel.hora, viewModel.minuto, true).show()
                Toast.makeText(
                    applicationContext,
                    "ingrese la Hora inicio",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        binding.includedBar.imageView2.setOnClickListener {
            if (viewModel.opcion != 3) {
                viewModel.setTipoHora(2)
                TimePickerDialog(this, timeSetListener, viewModel.hora, viewModel.minuto, true).show()
                Toast.makeText(
                    applicationContext,
                    "ingrese la hora Termino",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Checked once here, so a later change to opcion does not re-enable the button. The text
        // fields are passed in the order textView3, textView4, textView1, textView2, which the
        // cabecera observer fills with start date, start time, end date and end time.
        if (viewModel.opcion != 3) {
            binding.fab.setOnClickListener {
                viewModel.guardarOrden(
                    viewModel.estado,

                    binding.includedBar.textView3.text.toString(),
                    binding.includedBar.textView4.text.toString(),
                    binding.includedBar.textView1.text.toString(),
                    binding.includedBar.textView2.text.toString(),

                    climaIndex,
                    vientoIndex,
                    temperatura
                )
            }
        } else {
            binding.fab.isEnabled = false
        }

        // Tapping a machine or worker row only asks for confirmation. The item is removed only
        // when the user confirms in showEliminarDialog.
        adapterMaquinaria.setOnItemClickListener(object : AgendaItemAdapter.OnItemClickListener {
            override fun onItemClick(item: Any) {
                showEliminarDialog { viewModel.eliminarMaquinaria(item as MachineryOrder) }
            }
        })

        adapterTrabajador.setOnItemClickListener(object : AgendaItemAdapter.OnItemClickListener {
            override fun onItemClick(item: Any) {
                showEliminarDialog { viewModel.eliminarTrabajador(item as WorkerRecord) }
            }
        })

        // Tapping a responsable row opens the worker list to replace that row. syncStatus picks
        // the search filter: 10 responsable, 11 dosificador, 12 aplicador, 13 verificador técnico.
        // Any other value sends no "filtro" extra.
        adapterResponsable.setOnItemClickListener(object : AgendaItemAdapter.OnItemClickListener {
            override fun onItemClick(item: Any) {
                item as WorkerRecord
                // The index is -1 when the responsables list is null or does not contain the
                // tapped item.
                viewModel.setIndice(viewModel.responsables.value?.indexOf(item) ?: -1)

                val intent = Intent(this@OrdenPlataformaActivity, ListaDeTrabajadores::class.java).putExtra("opc", 4)
                var filtro : ListaDeTrabajadores.SearchFilter? = if (item.syncStatus == 10) ListaDeTrabajadores.SearchFilter.BuscarPorResponsableApp else null

                if (item.syncStatus == 11) filtro = ListaDeTrabajadores.SearchFilter.BuscarPorDosificadorApp
                if (item.syncStatus == 12) filtro = ListaDeTrabajadores.SearchFilter.BuscarPorAplicadorApp
                if (item.syncStatus == 13) filtro = ListaDeTrabajadores.SearchFilter.BuscarPorVerificadorTecnicoApp

                filtro?.let {
                    intent.putExtra("filtro", it.name)
                }

                responsableLauncher.launch(intent)
            }
        })

        // Edits in the two custom views are pushed into view model LiveData. The observers in
        // observeViewModel then feed those values back into the same views.
        binding.includedBar.equipoProtecionView.setOnDataListener(object : EquipoProtecionView.OnDataChangedListener { // conjunto EPP
            override fun onDataChanged(d: TallyRecord) {
                viewModel.protecciones.value = d
            }
        })

        binding.includedBar.lavadoView.setOnDataListener(object : LavadoView.OnDataChangedListener {
            override fun onDataChanged(d: Metrics) {
                viewModel.lavados.value = d
            }
        })

        binding.includedBar.button2.setOnClickListener {
            trabajadorLauncher.launch(Intent(this, ListaDeTrabajadores::class.java).putExtra("opc", 4))
        }

        // Opens the machine search with opc 2 and tipo_equipamiento 0, and the result is handled
        // by maquinariaLauncher.
        binding.includedBar.button1.setOnClickListener {
            maquinariaLauncher.launch(
                Intent(this, BuscarMaquinaria::class.java)
                    .putExtra("opc", 2)
                    .putExtra("tipo_equipamiento", 0)
            )
        }

        binding.iconImage.setOnClickListener { showObservacionDialog() }

    }

    /**
     * Observers are bound to this activity's lifecycle, so they stop when it is destroyed and
     * receive the current value again when re-attached.
     */
    private fun observeViewModel() {
        viewModel.mensajeError.observe(this) { error ->
            Toast.makeText(
                this@OrdenPlataformaActivity,
                error,
                Toast.LENGTH_LONG
            ).show()
        }

        // Any emission of guardado closes the screen, whatever value it carries.
        viewModel.guardado.observe(this) { finish() }

        // Each fecha item carries a field id: 1 start time, 2 end time, 3 start date, 4 end date.
        // This is the same mapping the cabecera observer uses. Other ids are ignored.
        viewModel.fecha.observe(this) { item ->
            when (item.id) {
                1 -> binding.includedBar.textView4.setText(item.valor2)
                2 -> binding.includedBar.textView2.setText(item.valor2)
                3 -> binding.includedBar.textView3.setText(item.valor2)
                4 -> binding.includedBar.textView1.setText(item.valor2)
            }
        }

        // Fills the whole header from one record, including the four date and time fields that
        // guardarOrden later reads back as text.
        viewModel.cabecera.observe(this) { r ->
            binding.includedBar.textView4.setText(r.applyStartTime)
            binding.includedBar.textView2.setText(r.applyEndTime)
            binding.includedBar.textView3.setText(r.applyStartDate)
            binding.includedBar.textView1.setText(r.applyEndDate)
            binding.titleText.setText(r.orchard)
            binding.dateText.setText(r.startDate)
            binding.infoText1.setText(r.block)
            binding.infoText2.setText(r.crop)
            binding.infoText3.setText(r.variety)
            binding.footerText.setText(r.observation)
        }

        viewModel.trabajadores.observe(this) { list -> adapterTrabajador.setItems(list) }
        viewModel.responsables.observe(this) { list -> adapterResponsable.setItems(list) }
        viewModel.maquinarias.observe(this) { list -> adapterMaquinaria.setItems(list) }
        viewModel.productos.observe(this) { list -> adapterProducto.setItems(list) }
        // Null values are skipped, so the views keep whatever they showed before.
        viewModel.protecciones.observe(this) { d -> d?.let { binding.includedBar.equipoProtecionView.setData(it) } }  // ep
        viewModel.lavados.observe(this) { d -> d?.let { binding.includedBar.lavadoView.setData(it) } }  // lavado maquina
        // statusText is accessed with a safe call, so nothing happens when the binding has no such
        // view.
        viewModel.observaciones.observe(this) { obs -> binding.statusText?.text = obs }
    }

    /**
     * Asks for the start and end hour-meter readings of a chosen machine. The machine is added
     * only on a valid accept, and Cancel adds nothing.
     */
    fun showHorometrosDialog(id: String, marca: String, modelo: String, horometros: String) {
        val builder = AlertDialog.Builder(this)
        val dialogBinding = HorometroDialogBinding.inflate(layoutInflater)

        dialogBinding.horometroInicialInput.setText(horometros)
        dialogBinding.maquinariaText.setText("$marca $modelo")

        // Al enfocar el horómetro final se calcula a partir del inicial y las horas ingresadas
        dialogBinding.horometroFinalInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // The final reading is filled in only when the hours field holds a positive
                // number. The value comes from calcularDiferencia using the initial reading and
                // those hours, and otherwise the field is left as typed.
                val horometros2 = dialogBinding.horasInput.text.toString()
                val workerUtils = WorkerUtils()
                if (workerUtils.isPositiveNumber(horometros2)) {
                    val horometrosFinales = viewModel.calcularDiferencia(dialogBinding.horometroInicialInput.text.toString(), horometros2)
                    dialogBinding.horometroFinalInput.setText(horometrosFinales)
                }
            }
        }

        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.show()

        dialogBinding.cancelButton.setOnClickListener { dialog.cancel() }
        dialogBinding.acceptButton.setOnClickListener {
            // Accepts only a positive final reading that is at least the initial one, where an
            // unparseable initial reading counts as 0. For example, initial 1200 with final 1208
            // is accepted, while final 1190 shows the toast and keeps the dialog open.
            if (WorkerUtils().isPositiveNumber(dialogBinding.horometroFinalInput.text.toString()) &&
                (dialogBinding.horometroFinalInput.text.toString().toDoubleOrNull() ?: 0.0) >=
                (dialogBinding.horometroInicialInput.text.toString().toDoubleOrNull() ?: 0.0)) {
                // The id passed here is the "valor2" value already checked by
                // maquinariaDisponible. The hours text is sent as typed, even if it was not used
                // to compute the final reading.
                viewModel.agregarMaquinaria(
                    id,
                    dialogBinding.horometroInicialInput.text.toString(),
                    dialogBinding.horasInput.text.toString(),
                    dialogBinding.horometroFinalInput.text.toString()
                )
                dialog.cancel()
            } else {
                WorkerUtils().showToast(
                    resources.getString(R.string.no_se_permite_el_horometro_final_sea_0_o_menor_al_de_inicio),
                    Toast.LENGTH_LONG,
                    applicationContext
                )
            }
        }
    }


    /**
     * A shared confirmation dialog for machine and worker rows. onEliminar runs only from the
     * second button, and then the dialog closes. The first button just closes it.
     */
    fun showEliminarDialog(onEliminar: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        val dialogBinding = TwoButtonTextBinding.inflate(layoutInflater)
        dialogBinding.firstButton.text = resources.getString(R.string.no_eliminar)
        dialogBinding.textView.text = resources.getString(R.string.desea_eliminar)

        builder.setView(dialogBinding.root)

        val dialog = builder.create()
        dialog.show()

        dialogBinding.firstButton.setOnClickListener { dialog.cancel() }
        dialogBinding.secondButton.setOnClickListener {
            onEliminar()
            dialog.cancel()
        }
    }

    /**
     * Edits the order's observation text. The dialog is not cancelable, so only its two buttons
     * close it.
     */
    fun showObservacionDialog(){

        val dialogBinding = DialogInputBinding.inflate(layoutInflater)

        val input: EditText = dialogBinding.inputField

        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setView(dialogBinding.root)
        // The dialog built here is discarded. show() builds and displays a fresh one, and that is
        // the instance the buttons close.
        dialogBuilder.create()
        val dialog = dialogBuilder.show()


        dialogBinding.secondButton.setOnClickListener {
            // Writing to observaciones updates statusText through its observer. Cancelling leaves
            // the stored text unchanged.
            viewModel.observaciones.value = input.text.toString()
            dialog.cancel()
        }

        dialogBinding.firstButton.setOnClickListener { dialog.cancel() }

        // Prefills the current observation, using an empty field when none is stored.
        input.setText(viewModel.observaciones.value ?: "")
        input.requestFocus()
        // The keyboard request waits 1000 ms after requestFocus. This gives the new dialog window
        // time to attach and take focus, since showSoftInput has no effect on a view that is not
        // yet focused.
        input.postDelayed({
            val keyboard = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }, 1000)

    }



}
