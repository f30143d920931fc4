package app.bluetooth

import android.Manifest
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
import android.util.Log
import androidx.core.content.ContextCompat
import app.data.SerialMode
import app.data.Slot
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * BluetoothController: gestor principal de Bluetooth para Classic y BLE.
 *
 * Responsabilidades:
 * - Escanear dispositivos cercanos (Classic y BLE)
 * - Mantener listas de dispositivos encontrados
 * - Detectar y emitir el tipo de dispositivo (CLASSIC, BLE, DUAL)
 * - Delegar la conexión a BluetoothConnector (Classic) o BluetoothLeService (BLE)
 * - Validar permisos
 * - Emitir eventos mediante Handler para UI
 *
 * Códigos enviados al handler: 100 dispositivo encontrado, 101 escaneo iniciado,
 * 102 escaneo detenido, 104 desconectado, 106 error.
 */
class BluetoothController(
    private val context: Context,
    private val handler: Handler,
) {
    /**
     * rssi is set only for Classic discovery results; paired devices and BLE results leave it
     * null.
     */
    data class DeviceInfo(
        val device: BluetoothDevice,
        val name: String,
        val address: String,
        val type: DeviceType,
        val isPaired: Boolean,
        val rssi: Int? = null,
    )

    /**
     * UNKNOWN covers missing permissions, a type that could not be read, and any constant not
     * listed below.
     */
    enum class DeviceType { CLASSIC, BLE, DUAL, UNKNOWN }

    /**
     * Null on hardware without Bluetooth; Classic discovery then logs the problem and skips
     * itself.
     */
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var connection: BluetoothConnector? = null
    private var connectedDevice: DeviceInfo? = null
    private var bleConnected = false
    private val classicTimeoutHandler = Handler(Looper.getMainLooper())
    private val classicTimeout = Runnable { stopClassicDiscovery() }

    private var scanning = false
    private var classicDiscovering = false
    /**
     * Deduplicates Classic discovery results only. It is cleared at the start of each scan.
     */
    private val foundAddresses = mutableSetOf<String>()

    /**
     * Inicia el escaneo BLE y Classic (si está permitido).
     * Emite mensajes para que la UI pueda mostrar los resultados.
     */
    fun startScan(timeoutMs: Long = 10000, scanClassic: Boolean = true) {
        Log.d("BluetoothController", "startScan() llamado - scanClassic: $scanClassic")

        if (!hasBluetoothPermissions()) {
            val error = BluetoothConnectionException.ScanPermissionException(
                "Permisos Bluetooth no otorgados (BLUETOOTH_CONNECT y BLUETOOTH_SCAN requeridos)"
            )
            Log.e("BluetoothController", error.message!!, error)
            FirebaseCrashlytics.getInstance().recordException(error)
            handler.obtainMessage(106, error.message).sendToTarget()
            return
        }

        if (!hasLocationPermissions()) {
            val error = BluetoothConnectionException.ScanPermissionException(
                "Permisos de ubicación no otorgados (ACCESS_FINE_LOCATION o ACCESS_COARSE_LOCATION requeridos para escaneo)"
            )
            Log.e("BluetoothController", error.message!!, error)
            FirebaseCrashlytics.getInstance().recordException(error)
            handler.obtainMessage(106, error.message).sendToTarget()
            return
        }

        // A call made while either side is still running returns without sending any message to
        // the handler.
        if (scanning || classicDiscovering) {
            Log.w("BluetoothController", "Ya hay un escaneo en progreso")
            return
        }

        foundAddresses.clear()

        // Agregar dispositivos emparejados a la lista de encontrados
        val pairedDevices = getBondedDevices()
        if (pairedDevices.isNotEmpty()) {
            pairedDevices.forEach { deviceInfo ->
                handler.obtainMessage(100, deviceInfo).sendToTarget()
            }
        }

        // Registrar receiver para Classic
        if (scanClassic) {
            // The receiver is registered before discovery starts so the first ACTION_FOUND
            // broadcasts are not missed. It stays registered across scans and is removed only in
            // destroy().
            registerReceiver()
        }

        Log.i("BluetoothController", "Iniciando escaneo BLE y Classic...")
        handler.obtainMessage(101).sendToTarget()
        // Set before the BLE scan starts. It is cleared by stopScan() or by code 21 from the BLE
        // manager.
        scanning = true
        bleManager?.startScan3(timeoutMs)

        if (scanClassic) {
            startClassicDiscovery(timeoutMs)
        }
    }

    /**
     * Detiene el escaneo de dispositivos y Classic.
     */
    fun stopScan() {
        Log.d("BluetoothController", "stopScan() llamado")
        bleManager?.stopScan()
        scanning = false
        stopClassicDiscovery()
        handler.obtainMessage(102).sendToTarget()
    }

    /**
     * Libera recursos del BluetoothController y cierra conexiones activas.
     */
    fun destroy() {
        // Scanning stops before the receiver is removed, and the link is closed before the BLE
        // manager is destroyed.
        stopScan()
        disconnect()
        bleManager?.stopAll()
        unregisterReceiver()
    }

    /**
     * Conecta al dispositivo especificado según su tipo.
     * Los dispositivos DUAL se conectan por Classic.
     */
    fun connect(deviceInfo: DeviceInfo, slot: Slot? = null) {
        // Closes any previous link first. This sends 104 if a device was recorded, before the new
        // device replaces it.
        disconnect()
        // This is set before the connection attempt. It stays set even when the type is UNKNOWN or
        // the connector throws; isBleConnected() also requires a BLE link reported by the service.
        connectedDevice = deviceInfo

        when (deviceInfo.type) {
            DeviceType.CLASSIC -> connectClassic(deviceInfo, slot)
            DeviceType.BLE -> connectBle(deviceInfo)
            DeviceType.DUAL -> {
                connectClassic(deviceInfo, slot)
            }
            DeviceType.UNKNOWN -> {
                handler.obtainMessage(106, "Tipo de dispositivo desconocido").sendToTarget()
            }
        }
    }

    /**
     * Desconecta cualquier conexión activa y limpia el estado.
     */
    fun disconnect() {
        connection?.cancel()
        connection = null
        bleManager?.disconnect()
        bleConnected = false
        if (connectedDevice != null) {
            handler.obtainMessage(104).sendToTarget()
            connectedDevice = null
        }
    }

    /**
     * Devuelve la lista de dispositivos BLE encontrados.
     */
    fun getBleDevices(): List<DeviceInfo> = bleManager?.getDevices()?.map { buildDeviceInfo(it, DeviceType.BLE, false) } ?: emptyList()

    /**
     * Devuelve la lista de dispositivos emparejados (ambos tipos).
     */
    fun getBondedDevices(): List<DeviceInfo> {
        if (!hasBluetoothPermissions()) return emptyList()

        return try {
            // A null bondedDevices yields an empty list. "Desconocido" stands in for a null name;
            // those devices are dropped, and so is any device whose real name is that string.
            bluetoothAdapter?.bondedDevices?.map { device ->
                buildDeviceInfo(device, detectDeviceType(device), isPaired = true)
            }?.filter { it.name != "Desconocido" } ?: emptyList()
        } catch (e: Exception) {
            val exception = BluetoothConnectionException.PairedDevicesException(
                "No se pudieron obtener los dispositivos vinculados",
                e,
            )
            Log.e("BluetoothController", "Error al obtener dispositivos vinculados", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
            emptyList()
        }
    }

    /**
     * Tells whether the device is the one this controller was last asked to connect to, so a
     * screen can act only on that device's ACL disconnect and not on another device's.
     */
    fun isConnectedTo(device: BluetoothDevice?): Boolean = device != null && device.address == connectedDevice?.address

    /**
     * Indica si hay una conexión BLE activa.
     */
    fun isBleConnected(): Boolean {
        val device = connectedDevice ?: return false
        // DUAL does not count here, because connect() routes DUAL through connectClassic().
        return bleConnected && device.type == DeviceType.BLE
    }

    fun sendData(data: String) {
        // Reaches only the Classic connection. With a BLE device or no connection, this does
        // nothing.
        connection?.sendText(data)
    }

    // --- Métodos privados de soporte ---

    /**
     * Construye un DeviceInfo a partir de un BluetoothDevice y su tipo.
     */
    private fun buildDeviceInfo(
        device: BluetoothDevice,
        type: DeviceType,
        isPaired: Boolean,
    ): DeviceInfo {
        val name = if (hasBluetoothPermissions()) device.name ?: "Desconocido" else "Desconocido"
        return DeviceInfo(device, name, device.address, type, isPaired)
    }

    /**
     * Verifica si la app tiene los permisos necesarios según la versión de Android.
     */
    private fun hasBluetoothPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val hasConnect = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_CONNECT,
            ) == PackageManager.PERMISSION_GRANTED
            val hasScan = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.BLUETOOTH_SCAN,
            ) == PackageManager.PERMISSION_GRANTED

            Log.d("BluetoothController", "Permisos BT - CONNECT: $hasConnect, SCAN: $hasScan")
            hasConnect && hasScan
        } else {
            // Versiones < API 31 no requieren estos permisos específicos
            true
        }
    }

    /**
     * Verifica si la app tiene permisos de ubicación (necesarios para escanear Bluetooth).
     */
    private fun hasLocationPermissions(): Boolean {
        val hasFineLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        val hasCoarseLocation = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED

        Log.d("BluetoothController", "Permisos Location - FINE: $hasFineLocation, COARSE: $hasCoarseLocation")
        // Either location permission is enough. This check applies on every API level, including
        // 31 and above, where BLUETOOTH_SCAN is required as well.
        return hasFineLocation || hasCoarseLocation
    }

    /**
     * Determina el tipo de dispositivo Bluetooth (CLASSIC, BLE, DUAL, UNKNOWN).
     */
    private fun detectDeviceType(device: BluetoothDevice): DeviceType {
        // Missing permissions give UNKNOWN, which connect() rejects with 106.
        if (!hasBluetoothPermissions()) return DeviceType.UNKNOWN

        return try {
            when (device.type) {
                BluetoothDevice.DEVICE_TYPE_CLASSIC -> DeviceType.CLASSIC
                BluetoothDevice.DEVICE_TYPE_LE -> DeviceType.BLE
                BluetoothDevice.DEVICE_TYPE_DUAL -> DeviceType.DUAL
                else -> DeviceType.UNKNOWN
            }
        } catch (e: Exception) {
            val exception = BluetoothConnectionException.DeviceTypeException(
                "No se pudo detectar el tipo del dispositivo ${device.address}",
                e,
            )
            Log.e("BluetoothController", "Error al detectar tipo de dispositivo", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
            DeviceType.UNKNOWN
        }
    }

    // --- Classic discovery ---

    /**
     * BroadcastReceiver para capturar eventos de discovery de Classic.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                BluetoothDevice.ACTION_FOUND -> {
                    if (!hasBluetoothPermissions()) return

                    // The typed overload exists from API 33 (TIRAMISU); older versions use the
                    // deprecated untyped one.
                    val device: BluetoothDevice? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                    }

                    device?.let { discoveredDevice ->
                        if (foundAddresses.add(discoveredDevice.address)) {
                            // Short.MIN_VALUE (-32768) marks a broadcast that has no RSSI extra.
                            val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE).toInt()
                            val isPaired = discoveredDevice.bondState == BluetoothDevice.BOND_BONDED
                            val type = detectDeviceType(discoveredDevice)

                            val deviceName = discoveredDevice.name ?: "Desconocido"

                            // Filtrar dispositivos sin nombre legible
                            if (deviceName == "Desconocido") {
                                Log.d("BluetoothController", "Dispositivo Classic sin nombre ignorado: (${discoveredDevice.address})")
                                // Returns from onReceive itself, because let is inline.
                                return
                            }

                            val deviceInfo = DeviceInfo(
                                device = discoveredDevice,
                                name = deviceName,
                                address = discoveredDevice.address,
                                type = type,
                                isPaired = isPaired,
                                rssi = rssi,
                            )

                            Log.d("BluetoothController", "Dispositivo Classic encontrado: ${deviceInfo.name} (${deviceInfo.address}) - Tipo: ${deviceInfo.type}")
                            handler.obtainMessage(100, deviceInfo).sendToTarget()
                        }
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                    Log.d("BluetoothController", "Discovery de Classic iniciado")
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    Log.d("BluetoothController", "Discovery de Classic finalizado")
                    classicDiscovering = false
                    // 102 is sent here only when the BLE side has already finished; otherwise code
                    // 21 from the BLE manager sends it. If BLE ends first, both paths send 102,
                    // and stopScan() sends its own, so the UI can receive 102 more than once per
                    // scan.
                    if (!scanning) {
                        handler.obtainMessage(102).sendToTarget()
                    }
                }
            }
        }
    }

    private var receiverRegistered = false

    /**
     * Registra el BroadcastReceiver para eventos de Classic Bluetooth.
     */
    private fun registerReceiver() {
        if (receiverRegistered) {
            Log.d("BluetoothController", "Receiver ya registrado")
            return
        }

        try {
            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_FOUND)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(receiver, filter)
            }

            // Set only on success, so a failed registration is retried on the next startScan().
            receiverRegistered = true
            Log.d("BluetoothController", "Receiver registrado exitosamente")
        } catch (e: Exception) {
            val exception = BluetoothConnectionException.ReceiverRegisterException(
                "No se pudo registrar el BroadcastReceiver para Classic discovery",
                e,
            )
            Log.e("BluetoothController", "Error al registrar receiver", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Des-registra el BroadcastReceiver de eventos de Classic Bluetooth.
     */
    private fun unregisterReceiver() {
        if (!receiverRegistered) return

        try {
            context.unregisterReceiver(receiver)
            // If unregistering throws, the flag stays true and a later destroy() tries again.
            receiverRegistered = false
            Log.d("BluetoothController", "Receiver des-registrado")
        } catch (e: Exception) {
            val exception = BluetoothConnectionException.ReceiverUnregisterException(
                "No se pudo des-registrar el BroadcastReceiver",
                e,
            )
            Log.e("BluetoothController", "Error al des-registrar receiver", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Inicia el discovery de dispositivos Classic.
     */
    private fun startClassicDiscovery(timeoutMs: Long) {
        val adapter = bluetoothAdapter ?: run {
            Log.e("BluetoothController", "BluetoothAdapter no disponible")
            return
        }

        // Verificar estado del adapter antes de iniciar
        val isEnabled = adapter.isEnabled
        val isDiscovering = adapter.isDiscovering
        val state = adapter.state
        val stateStr = when (state) {
            BluetoothAdapter.STATE_OFF -> "OFF"
            BluetoothAdapter.STATE_ON -> "ON"
            BluetoothAdapter.STATE_TURNING_OFF -> "TURNING_OFF"
            BluetoothAdapter.STATE_TURNING_ON -> "TURNING_ON"
            else -> "UNKNOWN($state)"
        }

        Log.d("BluetoothController", "Estado antes de startDiscovery - Enabled: $isEnabled, State: $stateStr, WasDiscovering: $isDiscovering")

        // Si ya está en discovery, cancelarlo primero
        if (isDiscovering) {
            Log.d("BluetoothController", "Cancelando discovery anterior antes de iniciar uno nuevo")
            val cancelled = adapter.cancelDiscovery()
            Log.d("BluetoothController", "Discovery anterior cancelado: $cancelled")
            // Blocks the calling thread for 300 ms, because startScan() runs this synchronously.
            Thread.sleep(300) // Pequeña pausa tras la cancelación
        }

        val started = adapter.startDiscovery()
        // On false, classicDiscovering stays false. No timeout is posted, and
        // stopClassicDiscovery() returns immediately.
        if (started) {
            classicDiscovering = true
            Log.i("BluetoothController", "Discovery Classic iniciado correctamente")

            // Detener discovery después del timeout
            classicTimeoutHandler.removeCallbacks(classicTimeout)
            classicTimeoutHandler.postDelayed(classicTimeout, timeoutMs)
        } else {
            val exception = BluetoothConnectionException.ClassicDiscoveryException(
                "startDiscovery() retornó false - Estado: $stateStr, Enabled: $isEnabled, WasDiscovering: $isDiscovering",
                null,
            )
            Log.e("BluetoothController", "No se pudo iniciar el discovery Classic", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
            handler.obtainMessage(106, "Error: Bluetooth no pudo iniciar discovery. Estado: $stateStr").sendToTarget()
        }
    }

    /**
     * Detiene el discovery de dispositivos Classic.
     */
    private fun stopClassicDiscovery() {
        if (!classicDiscovering) return

        try {
            if (bluetoothAdapter?.isDiscovering == true) {
                bluetoothAdapter.cancelDiscovery()
                Log.d("BluetoothController", "Discovery Classic detenido")
            }
            // Cleared even when the adapter had already stopped discovering; on an exception it
            // stays true.
            classicDiscovering = false
        } catch (e: Exception) {
            val exception = BluetoothConnectionException.ClassicDiscoveryException(
                "No se pudo detener el discovery Classic",
                e,
            )
            Log.e("BluetoothController", "Error al detener discovery Classic", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Conecta un dispositivo BLE.
     */
    private fun connectBle(deviceInfo: DeviceInfo) {
        try {
            bleManager?.connect(deviceInfo.device)
        } catch (e: Exception) {
            val exception = BluetoothConnectionException.LeConnectionException(
                "No se pudo conectar al dispositivo BLE ${deviceInfo.name} (${deviceInfo.address})",
                e,
            )
            Log.e("BluetoothController", "Error al conectar Bluetooth LE", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
            handler.obtainMessage(106, "Error al conectar: ${exception.message}").sendToTarget()
        }
    }

    /**
     * Recibe los eventos de BluetoothConnector y BluetoothLeService y los reenvía al handler de la UI.
     */
    private val messageHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Maps internal codes to UI codes. 0 and 24 become 105; 3, 4, 8 and 25 become 106;
                // 6 and 22 become 103 with the transport name; 7 becomes 107; 23 becomes 104.
                // msg.obj is forwarded unchanged.
                0, 3, 4, 8 -> {
                    val message = if (msg.what == 0) {
                        handler.obtainMessage(105, msg.obj)
                    } else {
                        handler.obtainMessage(106, msg.obj)
                    }
                    message.sendToTarget()
                }
                6 -> handler.obtainMessage(103, "Bluetooth Clásico").sendToTarget()
                7 -> handler.obtainMessage(107).sendToTarget()
                20 -> {
                    // Reenviar mensajes de dispositivos BLE al handler principal
                    val deviceInfo = msg.obj as BluetoothDevice
                    val info = buildDeviceInfo(deviceInfo, DeviceType.BLE, false)
                    if (info.name != "Desconocido") {
                        handler.obtainMessage(100, info).sendToTarget()
                    }
                }
                21 -> {
                    scanning = false
                    handler.obtainMessage(102).sendToTarget()
                }
                22 -> {
                    bleConnected = true
                    handler.obtainMessage(103, "Bluetooth LE").sendToTarget()
                }
                23 -> {
                    bleConnected = false
                    handler.obtainMessage(104).sendToTarget()
                }
                24 -> handler.obtainMessage(105, msg.obj).sendToTarget()
                25 -> handler.obtainMessage(106, msg.obj).sendToTarget()
            }
        }
    }

    /**
     * Must stay below messageHandler. Property initializers run in declaration order, so moving
     * this line above it would hand BluetoothLeService a handler that is not yet initialized.
     */
    private var bleManager: BluetoothLeService? = BluetoothLeService(context, messageHandler)

    /**
     * Conecta un dispositivo Classic.
     */
    private fun connectClassic(deviceInfo: DeviceInfo, slot: Slot? = null) {
        // A slot passed by the caller always takes precedence over this default.
        val finalSlot = slot ?: Slot(SerialMode.saltoLinea, 2, false)
        try {
            // If the constructor throws, connection stays null, which connect()'s earlier
            // disconnect() already ensured, and the UI gets 106.
            val connector = BluetoothConnector(context, deviceInfo.address, messageHandler, finalSlot)
            this.connection = connector
        } catch (e: Exception) {
            val exception = BluetoothConnectionException.ClassicConnectionException(
                "No se pudo conectar al dispositivo ${deviceInfo.name} (${deviceInfo.address})",
                e,
            )
            Log.e("BluetoothController", "Error al conectar Bluetooth Clásico", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
            handler.obtainMessage(106, "Error al conectar: ${exception.message}").sendToTarget()
        }
    }
}
