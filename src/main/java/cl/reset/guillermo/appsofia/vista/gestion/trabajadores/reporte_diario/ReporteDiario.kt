/*
 * Shows a chosen day's worker labor entries and sends them to a paired Bluetooth device. On every
 * resume, refreshDevices rebuilds two parallel lists in PrintViewModel: records, the spinner
 * labels headed by a prompt, and selected, the devices, so the device at selected index i sits at
 * spinner position i + 1. Choosing a device, or tapping statusImage, builds a BluetoothConnector
 * that reports its state through viewModel.handler. The handler and the disconnect receiver switch
 * viewModel.canPrint and lock or unlock the controls. Printing and leaving the screen both check
 * canPrint and isReady.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.reporte_diario

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.adapter3.WorkerDetailAdapter
import app.ui.binding.FilterListBinding
import app.bluetooth.BluetoothConnector
import cl.reset.guillermo.appsofia.R
import app.data.LaborEntry
import app.database.LocaleHelper
import app.labor.print.PrintViewModel
import java.util.Objects

/**
 * Also serves as the adapter's row click listener, so each tapped row is passed to
 * onWorkerDetailClick.
 */
class ReporteDiario : AppCompatActivity(), WorkerDetailAdapter.WorkerDetailClickListener {
    lateinit var binding: FilterListBinding
    /**
     * Created in onCreate and set only inside this class; onStartClicked reads its item count to
     * refuse printing an empty list.
     */
    var adapter: WorkerDetailAdapter? = null
        private set
    lateinit var viewModel: PrintViewModel

    /**
     * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
     * exists.
     */
    private val bluetoothReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothDevice.ACTION_ACL_DISCONNECTED == intent.action) {
                // Counts every link drop it receives, from any device, before the device check
                // below.
                viewModel!!.copies += 1
                // The broadcast fires for any device's link drop. Only the linked reader's drop
                // tears down an active print session and resets the controls so a reader can be
                // picked again.
                if (viewModel!!.canPrint && viewModel.printer?.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)) == true) {
                    Toast.makeText(
                        application,
                        resources.getString(R.string.has_disconnected),
                        Toast.LENGTH_LONG
                    ).show()
                    // The connector is cancelled before canPrint is cleared, so the session is
                    // closed while the flag still marks it as live.
                    viewModel!!.printer!!.cancel()
                    viewModel!!.canPrint = false
                    binding.sortSpinner.setEnabled(true)
                    binding.thumbnailImage.setImageResource(R.drawable.bluetooth_logo_small)
                    binding.statusImage.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        // The binding is stored before the apply block runs, because the handler and listeners set
        // up inside it read binding later.
        FilterListBinding.inflate(layoutInflater).also { this.binding = it }.apply {
            setContentView(root)
            viewModel = ViewModelProvider(this@ReporteDiario).get(PrintViewModel::class.java)
            // The view model reloads before its lists are observed; the printerStatus observer
            // fills categorySpinner, whose selected item onConnectClicked uses as the date.
            viewModel.reload()
            viewModel.printerStatus.observe(this@ReporteDiario) { data ->
                categorySpinner.adapter = ArrayAdapter(this@ReporteDiario, R.layout.listview_element, data)
            }

            primaryButton.setOnClickListener { onConnectClicked(this@ReporteDiario, it) }
            secondaryButton.setOnClickListener { onStartClicked(this@ReporteDiario, it) }
            statusImage.setOnClickListener { onSelectDeviceClicked(this@ReporteDiario, it) }

            // Receives the state messages of the Bluetooth connection
            viewModel.handler = object : Handler(this@ReporteDiario.mainLooper) {
                override fun handleMessage(msg: Message) {
                    try {
                        when (msg.what) {
                            // Message 6 makes the session printable, locks the device spinner,
                            // shows the large logo and immediately sends the text of
                            // R.string.disconnect over the link.
                            6 -> {
                                viewModel!!.canPrint = true
                                binding.sortSpinner.setEnabled(false)
                                binding.thumbnailImage.setImageResource(R.drawable.bluetooth_logo_large)
                                viewModel!!.printer!!.sendText(resources.getString(R.string.disconnect))
                            }

                            // Message 7 reopens device selection and clears canPrint without
                            // cancelling the connector.
                            7 -> {
                                binding.statusImage.setVisibility(View.VISIBLE) // show the bluetooth selection icon again
                                viewModel!!.canPrint = false
                                binding.sortSpinner.setEnabled(true)
                            }

                            // Messages 3, 4 and 8 always cancel the connector. The toast and the
                            // control reset happen only if a session was printable, so a failure
                            // before message 6 is silent.
                            3, 4, 8 -> {
                                viewModel!!.printer!!.cancel()
                                if (viewModel!!.canPrint) {
                                    Toast.makeText(
                                        application,
                                        resources.getString(R.string.cannot_connect),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    viewModel!!.canPrint = false
                                    binding.sortSpinner.setEnabled(true)
                                    binding.statusImage.setVisibility(View.VISIBLE) // show the bluetooth selection icon again
                                    binding.thumbnailImage.setImageResource(R.drawable.bluetooth_logo_small)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            sortSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // Position 0 holds the prompt that refreshDevices adds first, and it is
                    // skipped. Other positions map to selected[position - 1]. For example, with
                    // paired devices A and B, records are [prompt, A, B]; choosing position 2
                    // connects to selected[1], which is B, and stores columns = 2.
                    if (binding.sortSpinner.selectedItem != resources.getString(R.string.Seleccione_Lector)) {
                        viewModel!!.isReady = true
                        viewModel!!.printer = BluetoothConnector(
                            this@ReporteDiario,
                            viewModel.selected[position - 1].address,
                            viewModel.handler)
                        // The spinner position is kept so that a later statusImage tap can connect
                        // to selected[columns - 1] again.
                        viewModel!!.columns = position
                        binding.statusImage.setVisibility(View.GONE)
                        binding.sortSpinner.setEnabled(false)
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {
                    adapterView.adapter
                }
            }
            // Only ACL disconnects are delivered. From UPSIDE_DOWN_CAKE the receiver is registered
            // with RECEIVER_EXPORTED; older versions use the two-argument form.
            val filter = IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(bluetoothReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                registerReceiver(bluetoothReceiver, filter)
            }

            // Starts with an empty list; the workers observer replaces the rows each time the view
            // model posts a day's entries.
            adapter = WorkerDetailAdapter(arrayListOf(), this@ReporteDiario)
            listView.adapter = adapter
            viewModel.workers.observe(this@ReporteDiario) {
                adapter?.updateList(it)
            }
        }
        // requireNonNull throws if the theme gives no action bar, so this screen needs one.
        Objects.requireNonNull(supportActionBar)!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        // This screen searches workers and sizes its printer: it shows those two items in place of the shared search.
        menu.findItem(R.id.action_search).isVisible = false
        menu.findItem(R.id.menu_bt).isVisible = true

        // Associate searchable configuration with the SearchView
        val searchMenu: MenuItem = menu.findItem(R.id.app_bar_search).setVisible(true)
        // The cast assumes that app_bar_search's action view in menu_search is a SearchView.
        val searchView: SearchView = searchMenu.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.search_worker)
        searchView.setOnQueryTextFocusChangeListener { view: View, b: Boolean ->
            onSearchFocusChanged(view, b)
        }
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(searchQuery: String): Boolean {
                    if ((viewModel.workers.value?.size ?: 0) > 0) {
                        // Filters only when the loaded day has rows (not the rows shown, which a
                        // search can empty). The trim predicate drops spaces and control
                        // characters at both ends.
                        adapter?.filter?.filter(searchQuery.trim { it <= ' ' })
                    }
                    // Returning true marks the submit as handled, so SearchView does not run its
                    // own default search action.
                    return true
                }

                override fun onQueryTextChange(query: String): Boolean {
                    // Returning false leaves typing to SearchView's default handling; filtering
                    // happens only on submit.
                    return false
                }
            }
        )
        searchMenu.setOnActionExpandListener(SearchExpandListener())
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is held only while a session is printable or a device has been chosen; the
        // dialog then decides through onExitConfirmed, and super is not called.
        return if (keyCode == KeyEvent.KEYCODE_BACK && (viewModel.canPrint || viewModel.isReady)
        ) {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.exit))
                setMessage(getString(R.string.confirmation))
                setPositiveButton(
                    resources.getString(R.string.confirm_spanish)
                ) { dialog: DialogInterface, i: Int -> onExitConfirmed(this@ReporteDiario, dialog, i) }
            }.setNegativeButton(
                resources.getString(R.string.cancel_spanish)
            ) { dialog: DialogInterface, i: Int -> onDialogCancel(dialog, i) }.create().show()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> onBackPressed()
            // menu_bt hands device or printer choice to the view model's dialog, with this
            // activity as its context.
            R.id.menu_bt -> viewModel.showPrinterDialog(this@ReporteDiario)
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so devices paired, or Bluetooth turned on, while the screen was
        // away show up in the spinner.
        refreshDevices()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate.
        unregisterReceiver(bluetoothReceiver)
    }

    override fun onWorkerDetailClick(worker: LaborEntry?) {
        // The entry, which may be null, is passed as is to the view model's dialog.
        viewModel.showWorkerDialog(worker, this)
    }

    internal class SearchExpandListener : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            return false
        }

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return false
        }
    }

    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
    }

    private fun onExitConfirmed(activity: ReporteDiario, dialog: DialogInterface, i: Int) {
        activity.apply {
            // The "exit" text is sent and the connector cancelled only when a session is
            // printable; with only isReady set, the activity just finishes.
            if (viewModel.canPrint) {
                viewModel.printer!!.sendText("exit")
                viewModel.printer!!.cancel()
            }
            finish()
        }
    }

    private fun onDialogCancel(dialog: DialogInterface, i: Int) {
        // Closes only the dialog and leaves the session state as it was.
        dialog.cancel()
    }

    @SuppressLint("MissingPermission")
    private fun refreshDevices() {
        // Both lists are cleared together and the prompt goes into records first, keeping records
        // exactly one longer than selected.
        viewModel.records.clear()
        viewModel.selected.clear()
        viewModel.records.add(resources.getString(R.string.Seleccione_Lector))
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter != null) {
            // With Bluetooth off, the dialog is shown and the spinner gets only the prompt. On S
            // or later without BLUETOOTH_CONNECT, the spinner likewise gets only the prompt, and
            // no message is shown.
            if (!mBluetoothAdapter.isEnabled) {
                showEnableBluetoothDialog()
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val pairedDevices = mBluetoothAdapter.bondedDevices
                    val s = pairedDevices.size
                    if (s > 0) {
                        for (device in pairedDevices) {
                            viewModel.selected.add(device)
                            // The name and the device are added at matching positions, which keeps
                            // the position - 1 mapping used by the spinner and by statusImage.
                            viewModel.records.add(device.name)
                        }
                    } else {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.no_devices_found),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.no_bluetooth_adapter),
                Toast.LENGTH_LONG
            ).show()
        }
        // The spinner adapter is replaced on every path, so entries from the previous refresh
        // disappear even when no devices are listed.
        binding.sortSpinner.adapter = ArrayAdapter(this, R.layout.listview_element, viewModel.records)
    }

    private fun showEnableBluetoothDialog() {
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(resources.getString(R.string.enable_bluetooth))
            .setMessage(resources.getString(R.string.need_enable_bluetooth))
            .setPositiveButton(
                resources.getString(R.string.confirm_spanish)
            ) { dialog: DialogInterface, which: Int ->
                requestBluetoothEnable(
                    this@ReporteDiario,
                    dialog,
                    which
                )
            }
            .setNegativeButton(
                resources.getString(R.string.do_not)
            ) { dialog: DialogInterface, which: Int ->
                onEnableCancelled(
                    this@ReporteDiario,
                    dialog,
                    which
                )
            }
            .show()
    }

    private fun onConnectClicked(activity: ReporteDiario, view: View) {

        // The Elvis operator binds tighter than >, so a missing list counts as size 0 and no
        // report is loaded.
        if (viewModel.printerStatus.value?.size ?: 0 > 0) {
            // The chosen date is stored in the view model before the report for that date is
            // requested.
            viewModel.date = activity.binding.categorySpinner.selectedItem.toString()
            viewModel.loadReport(viewModel.date)
        }
    }

    private fun requestBluetoothEnable(
        activity: ReporteDiario, dialog: DialogInterface, i: Int
    ) {
        activity.apply {
            val enableBtIntent = Intent(
                BluetoothAdapter.ACTION_REQUEST_ENABLE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // BLUETOOTH_CONNECT not granted: nothing to do
            } else {
                // Before S no runtime check is needed. When the user comes back from the system
                // prompt, onResume refreshes the device list.
                startActivity(enableBtIntent)
            }

        }
    }

    private fun onEnableCancelled(activity: ReporteDiario, dialog: DialogInterface, i: Int) {
        // Refusing to turn Bluetooth on closes this screen.
        activity.finish()
    }

    private fun onStartClicked(activity: ReporteDiario, view: View) {
        // Printing needs a printable session first and then at least one row in the adapter. Each
        // failed check shows its own toast, and postPrint is not called.
        if (activity.viewModel.canPrint) {
            if (!(activity.adapter!!.itemCount > 0)) {
                Toast.makeText(
                    activity.application, activity.resources.getString(R.string.no_data_to_send),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            activity.viewModel.postPrint()
        } else {
            Toast.makeText(
                activity.application, activity.resources.getString(R.string.no_printer_connected),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun onSelectDeviceClicked(activity: ReporteDiario, view: View) {
        activity.apply {
            binding.statusImage.visibility = View.GONE
            viewModel.isReady = true
            // Reconnects to the device last chosen in the spinner. For example, columns = 2
            // connects to selected[1]. The spinner is then locked as it is for a spinner choice.
            viewModel.printer = BluetoothConnector(
                this,
                (viewModel.selected[viewModel.columns - 1]).address,
                viewModel.handler
            )
            binding.sortSpinner.isEnabled =  false
        }
    }

    companion object

}
