/*
 * Holds Compose state for a Bluetooth scale screen and turns the BluetoothController's handler
 * messages into that state. initialize stores the activity, creates the controller with uiHandler,
 * loads a Slot and WeightParser from the database when given a user and code, and then starts a
 * scan. Found devices are merged into the devices list and rebuilt into the dropdown. Choosing one
 * calls connectTo, and later messages report connection changes, errors and readings. Readings go
 * through applyWeightData, which first detects a value for unitMode and then parses weights with
 * it.
 */
package app.scale

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.bluetooth.BluetoothController
import cl.reset.guillermo.appsofia.R
import app.bluetooth.BluetoothController.DeviceInfo
import app.data.Slot
import app.database.AppDatabaseHelper
import app.database.WorkerUtils
import app.nfc.WeightParser
import ui.form.DropdownItems

class ScaleViewModel : ViewModel() {

    companion object

    // --- Bluetooth y estado ---
    private var bluetoothController: BluetoothController? = null

    private val connectionState = mutableStateOf(ConnectionState.DESCONECTADO)
    /**
     * Dropdown model that the menu is rebuilt into. It also receives the connected device's name
     * as its query.
     */
    private val deviceLog = DropdownItems()
    private val devices = mutableStateListOf<DeviceInfo>()
    private val selectedDevice = mutableStateOf<DeviceInfo?>(null)

    private var activity: Activity? = null

    // --- Parsing ---
    private var slot: Slot? = null
    private var weightParser: WeightParser? = null

    // --- UI State ---
    private val weightText = mutableStateOf("0")
    private val dateText = mutableStateOf("")
    private val scanning = mutableStateOf(false)
    /**
     * 0 means no field index has been detected yet, so applyWeightData detects one instead of
     * parsing a weight. It is reset to 0 on connect and on disconnect.
     */
    private val unitMode = mutableStateOf(0)
    private val statusMessage = mutableStateOf("Conéctese a un lector")
    private val connected = mutableStateOf(false)
    /**
     * Last weight shown. Each new parse is compared with it so that an unchanged reading does not
     * rewrite weightText.
     */
    private var lastWeight: String = "0"
    private val loading = mutableStateOf(false)

    /**
     * Bound to the main looper, so every state write below happens on the main thread, whatever
     * thread the controller sends from. The branch is chosen by msg.what, and codes with no branch
     * are ignored.
     */
    private val uiHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                100 -> {
                    Log.d("ProbarBalanza2", "Device found")

                    // Messages without a DeviceInfo, or for an address already listed, are dropped
                    // so the menu has no duplicates.
                    val device = msg.obj as? DeviceInfo ?: return
                    if (devices.any { it.address == device.address }) return

                    devices.add(device)
                    applyDeviceMenu(this@ScaleViewModel)

                }

                101 -> {
                    Log.d("ProbarBalanza2", "Scan started")

                    applyLoading(this@ScaleViewModel, true)
                    applyStatus(this@ScaleViewModel, "Buscando dispositivos BLE...")
                }

                102 -> {
                    Log.d("ProbarBalanza2", "Scan stopped")

                    applyLoading(this@ScaleViewModel, false)
                    applyStatus(
                        this@ScaleViewModel,if(devices.isEmpty())
                            "No se encontraron dispositivos"
                        else
                            "Seleccione un dispositivo"
                    )
                }

                103 -> {
                    Log.d("ProbarBalanza2", "Connected")

                    val transport = msg.obj as String
                    applyConnectionState(this@ScaleViewModel, ConnectionState.CONECTADO)
                    applyConnected(this@ScaleViewModel, true)
                    applyStatus(this@ScaleViewModel, "Conectado mediante $transport")
                    // Passes the selected device's name to the dropdown's query, or an empty
                    // string when no device is selected.
                    deviceLog.updateQuery(selectedDevice.value?.name ?: "")

                }

                104 -> {
                    Log.d("ProbarBalanza2", "Disconnected")

                    // Resets all connection-bound state to its initial values. This includes
                    // lastWeight, so the first reading after reconnecting is always shown.
                    applyConnectionState(this@ScaleViewModel, ConnectionState.DESCONECTADO)
                    applyConnected(this@ScaleViewModel, false)
                    applyStatus(this@ScaleViewModel, "Desconectado")
                    applyWeight(this@ScaleViewModel, "0")
                    lastWeight = "0"
                    applyDate(this@ScaleViewModel, "")
                    applyUnitMode(this@ScaleViewModel, 0)
                    applyScanning(this@ScaleViewModel, false)
                    applySelectedDevice(this@ScaleViewModel, null)
                }

                105 -> {

                    val result = msg.obj as? String ?: return
                    Log.d("ProbarBalanza2", "Date received: $result")

                    applyDate(this@ScaleViewModel, result)
                    applyWeightData(this@ScaleViewModel, result)

                }

                106 -> {

                    val err = msg.obj as? String ?: "Error desconocido"
                    Log.d("ProbarBalanza2", "Error: $err")

                    applyConnectionState(this@ScaleViewModel, ConnectionState.ERROR)
                    applyStatus(this@ScaleViewModel, "Error: $err")
                    // The toast needs the activity, so it is skipped when initialize has not run.
                    activity?.let { Toast.makeText(it, it.getString(R.string.error), Toast.LENGTH_LONG).show() }

                }

                107 -> {

                    Log.d("ProbarBalanza2", "Error connection failed")

                    // Unlike the error branch above, this also clears the scanning flag that
                    // connectTo set.
                    applyConnectionState(this@ScaleViewModel, ConnectionState.ERROR)
                    applyStatus(this@ScaleViewModel, "No se pudo conectar al dispositivo")
                    applyScanning(this@ScaleViewModel, false)

                }

            }
        }
    }

    // --- Parsing peso ---
    private fun applyWeightData(vm: ScaleViewModel, s: String) {

        // Any exception while parsing is printed and the reading is discarded, leaving the shown
        // weight unchanged.
        try {

            // With s = "12.5" this gives ["kg", "12.5"], so parts[1] is s itself. An s that
            // contains a colon yields more than two parts and is ignored.
            val parts = (("kg:"+s).split(":"))

            if (parts.size == 2) {

                // While unitMode is 0, a reading only picks the mode. For example, if
                // findNumericFieldIndex returns 2, unitMode becomes 2 and the next reading is
                // passed to parseWeightField with 2. Both branches do nothing when weightParser is
                // null, as happens when initialize got a null userName or code.
                if(vm.unitMode.value==0) {

                    vm.weightParser?.let {
                        applyUnitMode(vm, it.findNumericFieldIndex(parts[1]))
                    }

                } else {
                    vm.weightParser?.let {
                        val r = it.parseWeightField(parts[1], vm.unitMode.value)

                        if (r.isNotEmpty()) {

                            // This return leaves applyWeightData entirely, so a repeated value
                            // causes no state write.
                            if(r == vm.lastWeight) return

                            applyWeight(vm, r)
                            vm.lastWeight = r

                        }
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun applyUnitMode(vm: ScaleViewModel, unitMode: Int) {
        vm.unitMode.value = unitMode
    }

    private fun applyWeight(vm: ScaleViewModel, weight: String) {
        vm.weightText.value = weight
    }

    private fun applyStatus(vm: ScaleViewModel, status: String) {
        vm.statusMessage.value = status
    }

    private fun applyConnected(vm: ScaleViewModel, connected: Boolean) {
        vm.connected.value = connected
    }

    private fun applyDate(vm: ScaleViewModel, date: String) {
        vm.dateText.value = date
    }

    private fun applySelectedDevice(vm: ScaleViewModel, device: DeviceInfo?) {
        vm.selectedDevice.value = device
    }

    private fun applyDeviceMenu(vm: ScaleViewModel) {
        vm.buildDeviceMenu()
    }

    private fun applyLoading(vm: ScaleViewModel, loading: Boolean) {
        vm.loading.value = loading
    }

    private fun applyConnectionState(vm: ScaleViewModel, state: ConnectionState) {
        vm.connectionState.value = state
    }

    private fun applyScanning(vm: ScaleViewModel, scanning: Boolean) {
        vm.scanning.value = scanning
    }

    private fun buildDeviceMenu() {

        // A linked map keeps the placeholder first and the devices in discovery order. Two devices
        // with the same name and type share one label, and the later one wins.
        val map = linkedMapOf<String, DeviceOption>()
        map["Seleccione balanza"] = DeviceOption()

        if(devices.isNotEmpty())

        devices.forEach {
            map["${it.name} [${it.type}]"] = DeviceOption(it)
        }

        deviceLog.replaceItems(map)

    }

    private fun connectTo(device: DeviceInfo) {

        // Selecting the device that is already connected does nothing, while any other choice
        // starts a new connection.
        if (selectedDevice.value?.address == device.address &&
            connectionState.value == ConnectionState.CONECTADO
        ) return

        selectedDevice.value = device
        connectionState.value = ConnectionState.CONECTANDO
        scanning.value = true
        // Forces mode detection again for the new device's first reading.
        unitMode.value = 0

        statusMessage.value = "Conectando a ${device.name}..."
        bluetoothController?.connect(device, slot)

    }

    fun getUnitMode(): Int {
        return this.unitMode.value
    }

    fun getWeightText(): String {
        return this.weightText.value
    }

    fun getDateText(): String {
        return this.dateText.value
    }

    fun isScanning(): Boolean {
        return this.scanning.value
    }

    fun isLoading(): Boolean {
        return this.loading.value
    }

    fun onItemSelected(item: String, tag: Any?) {

        // Only DeviceOption tags that carry a device lead to a connection. Other tags and the
        // placeholder entry are ignored.
        when (tag) {
            is DeviceOption -> {

                if (tag.device != null) {
                    connectTo(tag.device)
                }
            }
        }

    }

    private class DeviceOption(
        val device: DeviceInfo? = null
    )

    /**
     * Must run before scanning or connecting, since both go through the controller created here.
     */
    fun initialize(activity: Activity, userName: String?, code: String?) {

        this.activity = activity
        bluetoothController = BluetoothController(activity, uiHandler)

        if (userName != null && code != null) {
            val dbHelper = AppDatabaseHelper(activity)
            // The helper is closed even if loading the config throws. The exception still
            // propagates, so weightParser and startScan are then not reached.
            try {
                slot = WorkerUtils().loadScaleConfig(
                    dbHelper.readableDatabase,
                    userName,
                    code
                )
            } finally {
                dbHelper.close()
            }
            weightParser = WeightParser(activity, slot, 0.0, 1)
        }

        startScan()
    }

    fun startScan() {
        Log.d("ProbarBalanza2", "Carga de dispositivos vinculados")

        // Clearing the list first and rebuilding the menu right after leaves only the placeholder
        // until the handler reports devices again.
        devices.clear()
        statusMessage.value = "Buscando dispositivos Bluetooth..."

        bluetoothController?.startScan(10000)

        buildDeviceMenu()
    }

    fun stopScan() {
        bluetoothController?.destroy()
    }

    fun disconnect() {
        bluetoothController?.disconnect()
    }

    fun isConnected() : Boolean {return this.connected.value}

    fun getSelectedDevice() : DeviceInfo? {return this.selectedDevice.value}

    fun getConnectionLog() : DropdownItems {return this.deviceLog}

    fun getConnectionState() : ConnectionState {return this.connectionState.value}

}
