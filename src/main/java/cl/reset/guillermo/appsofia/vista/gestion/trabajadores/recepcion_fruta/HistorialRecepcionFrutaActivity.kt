/*
 * Lists fruit-reception records and links the screen to a Bluetooth scale, so that scale readings
 * can fill the weight dialogs. onCreate builds the ScaleViewModel, adapter, Handler and receiver,
 * and onResume reloads the paired devices and the list for currentMode. Picking a device in the
 * spinner creates a BluetoothConnector that posts messages to the shared handler. The handler
 * updates viewModel.connected, enabled, peso and status and toggles the spinner and badge. Row
 * actions open bottom sheets that call back into onOptionSelected or onVehicleSelected, which open
 * RecepcionFrutaActivity, the removal dialog or showQuantityDialog.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.recepcion_fruta

import cl.reset.guillermo.appsofia.R
import app.adapter3.ReceptionAdapter
import app.bluetooth.BluetoothConnector
import app.data.CatalogItem
import app.data.FruitReception
import app.database.WorkerUtils
import app.sheets.DateThreeOptionsSheet
import app.sheets.VehicleTypeSheet
import app.ui.binding.CardFormBinding
import app.ui.binding.ListLoadingBinding
import scale.viewmodel.HarvestOption
import scale.viewmodel.ScaleViewModel
import scale.viewmodel.Worker2

import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import java.util.Locale

import androidx.appcompat.app.AlertDialog as AppCompatAlertDialog

class HistorialRecepcionFrutaActivity : AppCompatActivity(), ReceptionAdapter.ActionListener,
    DateThreeOptionsSheet.DateThreeListener,
    VehicleTypeSheet.VehicleListener {

    /**
     * Assigned in onCreate before any LiveData or menu callback can reach it; its filter is driven
     * by the search box.
     */
    lateinit var adapter: ReceptionAdapter
    lateinit var binding: ListLoadingBinding
    lateinit var viewModel: ScaleViewModel
    /**
     * Created in setupBluetoothAndObservers, not in onCreate directly; loadBondedDevices uses it
     * and only runs from onResume, so it is already set by then.
     */
    lateinit var arrayAdapter: ArrayAdapter<String>
    /**
     * borrar and historial are only set in onCreateOptionsMenu, so the historial toggle and the
     * delete action depend on the menu having been inflated.
     */
    lateinit var borrar: MenuItem
    lateinit var historial: MenuItem
    /**
     * Selects which list loadList fetches, and is passed to selectOption when a row is removed; it
     * starts as Pendiente and only the historial menu item changes it.
     */
    private var currentMode: Worker2 = Worker2.Pendiente

    // ===========================================
    //              CICLO DE VIDA
    // ===========================================

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel = ViewModelProvider(this).get(ScaleViewModel::class.java)
        // init() runs before the results and loading observers are attached and before the handler
        // is assigned.
        viewModel.init()

        adapter = ReceptionAdapter(mutableListOf(), this@HistorialRecepcionFrutaActivity)
        binding.itemList.adapter = adapter

        // Each emission replaces the adapter's whole list, so switching between Pendiente and
        // Historial shows only the latest load.
        viewModel.results.observe(this) { lista ->
            adapter.updateItems(lista)
        }
        title = resources.getString(R.string.text_1)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Must run before setupListeners, because the connectors built there read
        // viewModel.handler, which is assigned here.
        setupBluetoothAndObservers()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the device list on every resume, so devices paired or Bluetooth turned on while
        // the screen was away appear when it comes back.
        loadBondedDevices()
        // Reloads using currentMode rather than a fixed mode, so a user who switched to Historial
        // still sees that list after returning.
        viewModel.loadList(currentMode)
    }

    // ===========================================
    //           MENÚ Y BÚSQUEDA
    // ===========================================

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_principal, menu)
        val account = menu.findItem(R.id.itemBuscar)
        borrar = menu.findItem(R.id.borrar)
        historial = menu.findItem(R.id.historial)
        val searchView = MenuItemCompat.getActionView(account) as SearchView
        searchView.queryHint = resources.getString(R.string.text_72)
        searchView.setOnQueryTextFocusChangeListener(onQueryTextFocusChanged())
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Lowercases with the default locale and trims every leading and trailing char at
                // or below a space, so "  Lote A\t" filters as "lote a".
                adapter.filter.filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling, because
                // filtering already happens on every keystroke.
                return false
            }
        })
        MenuItemCompat.setOnActionExpandListener(account, MenuActionListener())
        return true
    }

    /**
     * Returning true from both callbacks lets the search item expand and collapse without any
     * other action.
     */
    private class MenuActionListener : MenuItemCompat.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean = true
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean = true
    }

    /**
     * The focus listener does nothing; it is attached so the SearchView has an explicit listener.
     */
    private fun onQueryTextFocusChanged() = View.OnFocusChangeListener { _, _ -> }

    // ===========================================
    //           BLUETOOTH (BALANZA)
    // ===========================================

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter registered in setupBluetoothAndObservers only lets ACL_DISCONNECTED
            // through, but the action is still checked.
            val action = intent.action
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
                // Mirrors the 3, 4 and 8 handler path. It acts only if the scale was marked
                // connected and the device that disconnected is the linked one.
                if (viewModel.connected && viewModel.mThreadConnected.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(
                        application,
                        resources.getString(R.string.printer_disconnected),
                        Toast.LENGTH_LONG
                    ).show()
                    viewModel.connected = false
                    binding.sortSpinner.setEnabled(true)
                    binding.imageView.setImageResource(R.drawable.imppulse)
                    // The badge comes back only if a link was made before, as enabled is only set
                    // by handler message 6.
                    if (viewModel.enabled) {
                        binding.badgeImage.setVisibility(View.VISIBLE)
                    }
                }
            }
        }
    }

    private fun loadBondedDevices() {
        // The spinner list and viewModel.items are cleared and filled together, so that spinner
        // position n matches items[n - 1].
        arrayAdapter.clear()
        viewModel.items.clear()
        // Position 0 is always this placeholder, so the spinner and badge listeners subtract one
        // from the position to index the device list.
        arrayAdapter.add(resources.getString(R.string.selectyourprinter))

        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                // From Android 12 (API 31) on, reading bonded devices needs BLUETOOTH_CONNECT; if
                // it is missing, the spinner keeps only the placeholder and no message is shown.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val bondedDevices = bluetoothAdapter.bondedDevices
                    if (bondedDevices.isEmpty()) {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.no_paired_devices),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Example: with two paired devices the spinner holds placeholder, first,
                        // second, and choosing position 2 uses items[1].
                        for (device in bondedDevices) {
                            viewModel.items.add(device)
                            arrayAdapter.add(device.getName())
                        }
                    }
                }
            } else {
                // Bluetooth is off, so the user is asked to turn it on; refusing closes the screen
                // through the negative button.
                showEnableBluetoothDialog()
            }
        } else {
            Toast.makeText(this, resources.getString(R.string.check_bluetooth_connection), Toast.LENGTH_LONG).show()
        }
    }

    private fun showEnableBluetoothDialog() {
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(resources.getString(R.string.enable_bluetooth))
            .setMessage(resources.getString(R.string.bluetooth_required))
            .setPositiveButton(resources.getString(R.string.yes)) { dialog, _ ->
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // The enable request is only started when the permission check passes; otherwise
                // the button does nothing and the dialog stays open.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    startActivity(intent)
                    dialog?.cancel()
                }
            }
            .setNegativeButton(resources.getString(R.string.back)) { dialog, _ ->
                finish()
                dialog.cancel()
            }
            .show()
    }

    // ===========================================
    //           CONFIGURACIÓN
    // ===========================================

    fun setupBluetoothAndObservers() {
        // Bound to the main looper so that the view changes below run on the UI thread even though
        // connectors post from elsewhere.
        viewModel.handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                try {
                    when (msg.what) {
                        0 -> {
                            var data = msg.obj
                            if (data != null) {
                                // Adds a fixed label so a reading with no colon splits into
                                // exactly two parts; "  12.5" becomes ["kg", "  12.5"], while a
                                // reading that has its own colon gives three parts and is dropped.
                                data = "kg:" + (data as String)
                                val parts = data.split(":").toTypedArray()
                                if (parts.size == 2) {
                                    // While ModeloBalanza is 0, each reading is used only to find
                                    // which field holds the number, and no weight is published
                                    // from it. If the search gives 0 again, the next reading
                                    // repeats it.
                                    if (viewModel.ModeloBalanza == 0) {
                                        viewModel.ModeloBalanza = viewModel.balanza.findNumericFieldIndex(parts[1])
                                    } else {
                                        val kg = viewModel.balanza.parseWeightField(parts[1], viewModel.ModeloBalanza)
                                        // An empty parse result or a value equal to the last one
                                        // is skipped, so status observers such as the quantity
                                        // dialog fire only on a real change.
                                        if (kg != "" && kg != viewModel.peso) {
                                            viewModel.status.value = kg
                                            viewModel.peso = kg
                                        }
                                    }
                                }
                            }
                        }
                        // Marks the link as up and locks the spinner so another device cannot be
                        // picked while connected.
                        6 -> {
                            viewModel.connected = true
                            viewModel.enabled = true
                            binding.sortSpinner.setEnabled(false)
                            binding.imageView.setImageResource(R.drawable.impcheck)
                        }
                        3, 4, 8 -> {
                            // The connector is cancelled for each of these messages, but the toast
                            // and UI reset happen only on the first one while connected is still
                            // true.
                            viewModel.mThreadConnected.cancel()
                            if (viewModel.connected) {
                                Toast.makeText(
                                    application,
                                    resources.getString(R.string.printer_disconnected),
                                    Toast.LENGTH_LONG
                                ).show()
                                viewModel.connected = false
                                binding.sortSpinner.setEnabled(true)
                                binding.imageView.setImageResource(R.drawable.imppulse)
                                if (viewModel.enabled) {
                                    binding.badgeImage.setVisibility(View.VISIBLE)
                                }
                            }
                        }
                        // Unlike the 3, 4 and 8 path, this one does not cancel the connector or
                        // show a toast; it only shows the badge and unlocks the spinner.
                        7 -> {
                            binding.badgeImage.setVisibility(View.VISIBLE)
                            viewModel.connected = false
                            binding.sortSpinner.setEnabled(true)
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
        }

        // The progress bar follows the ViewModel's loading flag: visible while true, gone
        // otherwise.
        viewModel.loading.observe(this) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        arrayAdapter = ArrayAdapter(this, R.layout.list_item3)
        binding.sortSpinner.setAdapter(arrayAdapter)
        // Only ACL disconnects are listened for; the receiver stays registered from onCreate until
        // onDestroy.
        val intentFilter = IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        if (Build.VERSION.SDK_INT >= 34) {
            registerReceiver(bluetoothReceiver, intentFilter, 2)
        } else {
            registerReceiver(bluetoothReceiver, intentFilter)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made from onCreate through setupBluetoothAndObservers, so
        // each receiver registered is unregistered once.
        unregisterReceiver(bluetoothReceiver)
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            startActivity(Intent(this, RecepcionFrutaActivity::class.java))
        }

        // Reconnects to the device saved in viewModel.index by the last spinner choice, again
        // shifted by one for the placeholder.
        binding.badgeImage.setOnClickListener {
            binding.badgeImage.setVisibility(View.GONE)
            viewModel.ready = true
            viewModel.mThreadConnected = BluetoothConnector(
                this,
                (viewModel.items[viewModel.index - 1] as BluetoothDevice).getAddress(),
                viewModel.handler,
                viewModel.opcBalanza
            )
            binding.sortSpinner.setEnabled(false)
        }

        binding.sortSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Compares the selected text with the placeholder so that selecting position 0,
                // including the selection Android reports right after the list is filled, does not
                // start a connection.
                if (binding.sortSpinner.getSelectedItem() != resources.getString(R.string.selectyourprinter)) {
                    viewModel.ready = true
                    viewModel.mThreadConnected = BluetoothConnector(
                        this@HistorialRecepcionFrutaActivity,
                        (viewModel.items[position - 1] as BluetoothDevice).getAddress(),
                        viewModel.handler,
                        viewModel.opcBalanza
                    )
                    // Saves the spinner position so the badge can reconnect to the same device
                    // later.
                    viewModel.index = position
                    binding.sortSpinner.setEnabled(false)
                    binding.badgeImage.setVisibility(View.GONE)
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })
    }

    // ===========================================
    //           EVENTOS DE USUARIO
    // ===========================================

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // A confirmation is asked only once a connector has been started (ready) or a link
                // is up; otherwise home simply goes back.
                if (viewModel.connected || viewModel.ready) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(resources.getString(R.string.Caution))
                    builder.setMessage(resources.getString(R.string.changes_unsaved))
                    builder.setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->
                        if (viewModel.connected) {
                            // Cancels the connector only when a link is up; ready by itself just
                            // means a connector was created.
                            viewModel.mThreadConnected.cancel()
                        }
                        dialog.cancel()
                        onBackPressed()
                    }
                    builder.setNegativeButton(resources.getString(R.string.stay)) { dialog, which -> dialog.cancel() }
                    builder.create().show()
                } else {
                    onBackPressed()
                }
            }
            R.id.borrar -> showConfirmDialog()
            R.id.historial -> {
                // The current mode is found from the menu title: if it reads "historial" the
                // screen switches to Historial and shows delete, otherwise it goes back to
                // Pendiente and hides delete.
                if (historial.getTitle() == getString(R.string.historial)) {
                    historial.title = getString(R.string.text_13)
                    historial.setIcon(getDrawable(android.R.drawable.ic_menu_sort_by_size))
                    borrar.setVisible(true)
                    viewModel.loadList(Worker2.Historial)
                    currentMode = Worker2.Historial
                } else {
                    historial.title = getString(R.string.historial)
                    historial.setIcon(getDrawable(R.drawable.imscale))
                    borrar.setVisible(false)
                    viewModel.loadList(Worker2.Pendiente)
                    currentMode = Worker2.Pendiente
                }
            }
        }
        // Every item, handled or not, also goes through the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Same guard as the home button; when it applies, the key is not passed to super and the
        // activity only closes through finish() in the positive button.
        if (keyCode == KeyEvent.KEYCODE_BACK && (viewModel.connected || viewModel.ready)) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.Caution))
            builder.setMessage(resources.getString(R.string.changes_unsaved))
            builder.setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->
                if (viewModel.connected) {
                    viewModel.mThreadConnected.cancel()
                }
                finish()
                dialog.cancel()
            }
            builder.setNegativeButton(resources.getString(R.string.stay)) { dialog, which -> dialog.cancel() }
            builder.create().show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    // ===========================================
    //           DIÁLOGOS
    // ===========================================

    fun showConfirmDialog() {
        val builder = AppCompatAlertDialog.Builder(this)
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_cancel_accept, null)
        val dialogTitle: TextView = dialogView.findViewById(R.id.title)
        val accept = dialogView.findViewById<Button>(R.id.accept)
        dialogTitle.setText(resources.getString(R.string.text_2))
        val cancel = dialogView.findViewById<Button>(R.id.cancel)
        cancel.setText(resources.getString(R.string.cancel))
        accept.setText(resources.getString(R.string.accept))
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        cancel.setOnClickListener { view -> dialog.cancel() }
        accept.setOnClickListener { view ->
            dialog.cancel()
            // consultarHistorial runs only after the user accepts; cancelling just closes the
            // dialog.
            viewModel.consultarHistorial()
        }
    }

    fun showRemoveDialog(internalId: Int) {
        val builder = AppCompatAlertDialog.Builder(this)
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_cancel_accept, null)
        val dialogTitle: TextView = dialogView.findViewById(R.id.title)
        val accept = dialogView.findViewById<Button>(R.id.accept)
        dialogTitle.setText(resources.getString(R.string.text_38))
        val cancel = dialogView.findViewById<Button>(R.id.cancel)
        cancel.setText(resources.getString(R.string.cancel))
        accept.setText(resources.getString(R.string.accept))
        builder.setView(dialogView)
        val dialog = builder.create()
        dialog.show()
        cancel.setOnClickListener { view -> dialog.cancel() }
        accept.setOnClickListener { view ->
            dialog.cancel()
            // The current mode goes with the id, so removal acts on the list that is on screen.
            viewModel.selectOption(internalId, currentMode)
        }
    }

    // ===========================================
    //       🔥 DIÁLOGO UNIFICADO (Bruto/Camión)
    // ===========================================

    fun showQuantityDialog(
        opc: HarvestOption,
        cantidad: String,
        obser: String = "",
        listener: (CatalogItem) -> Unit
    ) {

        val builder = AppCompatAlertDialog.Builder(this)
        val dialogBinding = CardFormBinding.inflate(layoutInflater)
        // The field starts with the value passed in, and the steppers and the scale may replace it
        // later.
        dialogBinding.editText.setText(cantidad)

        // Determinar tipo
        val tipo = when (opc) {
            HarvestOption.Bruto -> getString(R.string.gross_weight)
            HarvestOption.Camion -> getString(R.string.trucker_name)
        }
        dialogBinding.textFirst.setText(tipo)
        // The extra section is shown only for Camion; for Bruto it is hidden.
        dialogBinding.layout.visibility = when (opc) {
            HarvestOption.Bruto -> View.GONE
            HarvestOption.Camion -> View.VISIBLE
        }

        dialogBinding.textInput.setText(obser)

        // A value that is not positive, such as "0" or "", lets scale readings overwrite the field
        // at once. A positive value leaves busy false and shows buttonFirst, so the user must opt
        // in before the scale can replace it.
        viewModel.busy = !WorkerUtils().isPositiveNumber(cantidad)
        dialogBinding.buttonFirst.setVisibility(if (WorkerUtils().isPositiveNumber(cantidad)) View.VISIBLE else View.GONE)

        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        dialog.show()

        // Scale readings reach the field only while busy is true. Typed edits are not overwritten
        // once busy is false. The observer is removed when the dialog closes.
        val statusObserver = Observer<String> { status ->
            if (viewModel.busy) {
                dialogBinding.editText.setText(status)
            }
        }
        viewModel.status.observe(this, statusObserver)
        // cancel() on a dialog also dismisses it, so every close path here, including the buttons,
        // detaches the observer.
        dialog.setOnDismissListener { viewModel.status.removeObserver(statusObserver) }

        // Botones para restar y sumar a la cantidad
        dialogBinding.imageSecond.setOnClickListener { view ->
            val textToConvert = dialogBinding.editText.text
            if (textToConvert.isNotEmpty()) {
                // The field must parse as a Double. Example: "3.5" gives "2.5", while "0.5" would
                // give -0.5 and is held at "0.0"; an empty field becomes "0".
                val value = dialogBinding.editText.text.toString().toDouble() - 1
                if (value > 0) {
                    dialogBinding.editText.setText(value.toString())
                } else {
                    dialogBinding.editText.setText((0.0).toString())
                }
            } else {
                dialogBinding.editText.setText((0).toString())
            }
        }

        dialogBinding.imageFirst.setOnClickListener { view ->
            val textToConvert = dialogBinding.editText.text
            if (textToConvert.isNotEmpty()) {
                // Example: "2" becomes "3.0" because the result is a Double; an empty field
                // becomes "1".
                val value = dialogBinding.editText.text.toString().toDouble() + 1
                dialogBinding.editText.setText(value.toString())
            } else {
                dialogBinding.editText.setText((1).toString())
            }
        }

        dialogBinding.buttonThird.setOnClickListener { view -> dialog.cancel() }
        dialogBinding.buttonSecond.setOnClickListener { view ->
            if (WorkerUtils().isPositiveNumber(dialogBinding.editText.text.toString())) {
                dialog.cancel()
                // Devolver (cantidad, observación)
                listener(CatalogItem(dialogBinding.editText.text.toString(), dialogBinding.textInput.text.toString()))
            } else {
                WorkerUtils().showToast(resources.getString(R.string.field_must_be_positive_number), Toast.LENGTH_LONG, applicationContext)
            }
        }

        // Switches the field to scale readings and hides the button, so the switch cannot be
        // undone within this dialog.
        dialogBinding.buttonFirst.setOnClickListener { view ->
            viewModel.busy = true
            dialogBinding.buttonFirst.visibility = View.GONE
        }
    }

    // ===========================================
    //           INTERFACES
    // ===========================================

    override fun onVehicleSelected(opc: HarvestOption, registro: FruitReception) {
        when (opc) {
            HarvestOption.Bruto -> {
                showQuantityDialog(HarvestOption.Bruto, registro.pesoBruto.toString(), listener = { result ->
                    viewModel.registerScaleWeight(HarvestOption.Bruto, registro, result.valor2, result.valor3)
                })
            }
            HarvestOption.Camion -> {
                // Pre-fills the difference only when a net weight exists. Example: pesoBruto 1500
                // and pesoNeto 1200 give 300 (text form follows the field type), while pesoNeto 0
                // gives "0".
                val neto = if (registro.pesoNeto > 0) (registro.pesoBruto - registro.pesoNeto).toString() else "0"
                showQuantityDialog(HarvestOption.Camion, neto, registro.observacion, listener = { result ->
                    viewModel.registerScaleWeight(HarvestOption.Camion, registro, result.valor2, result.valor3)
                })
            }
        }
    }

    override fun onOptionSelected(option: Int, id: Int, fecha_hora: String) {
        when (option) {
            // Option 1 opens the record with noEditar set to 1, and option 2 opens it for editing
            // only if hasActiveOption accepts the id.
            1 -> startActivity(Intent(this, RecepcionFrutaActivity::class.java).putExtra("id_interno", id).putExtra("noEditar", 1))
            2 -> if (viewModel.hasActiveOption(id)) {
                startActivity(Intent(this, RecepcionFrutaActivity::class.java).putExtra("id_interno", id))
            } else {
                Toast.makeText(this, resources.getString(R.string.belongs_opposite), Toast.LENGTH_LONG).show()
            }
            // Option 3 goes through a confirmation dialog first; any other option value is
            // ignored.
            3 -> showRemoveDialog(id)
        }
    }

    override fun onItemAction(item: FruitReception, option: Int) {
        // Option 1 opens the date sheet for the record's idInterno. Any other value opens the
        // vehicle sheet with the whole record, which calls back through onVehicleSelected.
        if (option == 1) {
            val bottomSheetFragment = DateThreeOptionsSheet()
            bottomSheetFragment.setTime(item.idInterno)
            bottomSheetFragment.show(supportFragmentManager, "ActionBottomDialog")
        } else {
            val bottomSheetFragment = VehicleTypeSheet.FACTORY.create()
            bottomSheetFragment.setRecord(item)
            bottomSheetFragment.show(supportFragmentManager, "ActionBottomDialog")
        }
    }
}
