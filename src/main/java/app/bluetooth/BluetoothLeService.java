/*
 * Runs one Bluetooth LE link: it scans for named devices, connects to one, discovers its GATT
 * services, subscribes to each characteristic that can notify or indicate and has a CCCD, and
 * turns incoming bytes into display text. The caller learns about every result only through
 * messages on the injected Handler, where the what code marks the event and obj carries a
 * BluetoothDevice or a String. A connect goes through connect, then closeAndConnect, then
 * connectDevice, sometimes after delays on connectHandler, so that the scan stops and any old gatt
 * closes first. Descriptor writes are serialized by operationQueue and operationInProgress and
 * released by onDescriptorWrite, by a failed write or by a two-second timeout, while a keep-alive
 * reads RSSI every ten seconds. ValueFormatter and the hex formatter objects render raw bytes, and
 * the two info classes are immutable snapshots for display.
 */
package app.bluetooth;

import app.sofia.data.LogErrorDao;

import app.spray.SyncError;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.Regex;
import kotlin.text.RegexOption;
import kotlin.text.StringsKt;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;


/**
 * Fields are changed both from Runnables posted to the main looper and directly from the
 * BluetoothGattCallback methods; onDescriptorWrite is the one callback that moves its work to the
 * main looper before it touches the queue.
 */
public final class BluetoothLeService {

    /**
     * The private constructor of ValueFormatter keeps creation inside this class; decodeValue uses
     * this instance whenever no characteristic-specific rule applies.
     */
    public static final ValueFormatter formatter = new ValueFormatter();

    private static final UUID SERVICE_UUID =
            UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb");

    private static final UUID WEIGHT_MEASUREMENT_UUID =
            UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb");

    /**
     * Client Characteristic Configuration descriptor; queueNotificationSubscriptions queues only
     * characteristics that carry it, because writing this descriptor is what asks the peripheral
     * to start sending notifications or indications.
     */
    private static final UUID CCCD_UUID =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    private final Handler handler;
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Null when there is no adapter, or when getBluetoothLeScanner returns null at construction;
     * it is not looked up again, so startScan3 keeps reporting it as unavailable for this object's
     * lifetime.
     */
    private final BluetoothLeScanner scanner;

    /**
     * Keyed by MAC address, so repeated advertisements from one device add it once; the
     * LinkedHashMap keeps first-seen order for getDevices, and startScan3 empties it at the start
     * of each scan.
     */
    private final Map<String, BluetoothDevice> discoveredDevices = new LinkedHashMap<>();
    /**
     * The current connection or null; connectDevice assigns it, and disconnect, closeAndConnect
     * and the status-22 retry path set it back to null.
     */
    private BluetoothGatt gatt;

    /**
     * Set by onConnectionStateChange and cleared by disconnect, closeAndConnect and the disconnect
     * callback; the keep-alive Runnable stops reposting itself once this is false.
     */
    private boolean connected;
    /**
     * Makes startScan3 refuse a second scan, lets stopScan return early when idle, and tells
     * connect whether to stop a scan and wait before connecting.
     */
    private boolean scanning;
    
    /**
     * Both fields are null while no keep-alive is scheduled; startKeepAlive fills them and
     * stopKeepAlive cancels the Runnable and clears them.
     */
    private Handler keepAliveHandler;
    private Runnable keepAliveRunnable;

    /**
     * Counts automatic reconnects after a disconnect with status 22. With maxRetries at 2 a device
     * gets at most three connectGatt attempts: the first failure sets it to 1, the second to 2,
     * and the third sends the limit message and resets it to 0.
     */
    private int retryCount = 0;
    private final int maxRetries = 2;

    /**
     * Device from the latest connectDevice call, read again when the delayed status-22 retry
     * fires; disconnect clears it only when a gatt is open.
     */
    private BluetoothDevice pendingDevice;
    // Delayed connection starts are posted here so disconnect() can cancel them.
    private final Handler connectHandler = new Handler(Looper.getMainLooper());
    // ==================== COLA DE OPERACIONES GATT ====================
    private final List<GattOperation> operationQueue = new ArrayList<>();
    // Las operaciones GATT se serializan mediante una cola y un flag.
    private boolean operationInProgress = false;
    /**
     * Hold the single timeout for the operation in flight; processNextOperation creates a new pair
     * for each operation and cancelOperationTimeout removes and nulls them.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    /**
     * When no onDescriptorWrite arrives, the queue moves to its next entry after this many
     * milliseconds instead of waiting forever.
     */
    private final long operationTimeoutMs = 2000; // Timeout de 2 segundos por operación 

    /**
     * The two enable types carry the CCCD to write, while READ_CHARACTERISTIC uses only the
     * characteristic; processNextOperation switches on these values.
     */
    private enum OperationType {
        ENABLE_NOTIFICATION,
        ENABLE_INDICATION,
        READ_CHARACTERISTIC
    }

    /**
     * Immutable queue entry; equals compares type, characteristic and descriptor, so two entries
     * for the same characteristic and descriptor but with different types are distinct.
     */
    private static final class GattOperation {
        private final OperationType type;
        private final BluetoothGattCharacteristic characteristic;
        private final BluetoothGattDescriptor descriptor;

        GattOperation(OperationType type, BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor) {
            this.type = type;
            this.characteristic = characteristic;
            this.descriptor = descriptor;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof GattOperation)) {
                return false;
            }
            GattOperation other = (GattOperation) object;
            if (type != other.type) {
                return false;
            }
            if (!Objects.equals(characteristic, other.characteristic)) {
                return false;
            }
            if (!Objects.equals(descriptor, other.descriptor)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the three fields with multiplier 31 to match equals; a null descriptor
            // contributes 0.
            int result = (type.hashCode() * 31 + characteristic.hashCode()) * 31;
            return result + (descriptor == null ? 0 : descriptor.hashCode());
        }

        @Override
        public String toString() {
            return "GattOperation(type=" + type + ", characteristic=" + characteristic + ", descriptor=" + descriptor + ")";
        }
    }

    /**
     * Takes the default adapter once; a device without Bluetooth leaves both bluetoothAdapter and
     * scanner null, and startScan3 then reports the adapter as unavailable.
     */
    public BluetoothLeService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.scanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
    }
    /** The BLE devices found by the current scan, in the order they were first seen. */
    public List<BluetoothDevice> getDevices() {
        // Returns a new list, so callers cannot change discoveredDevices, and later scan results
        // do not show up in a list already handed out.
        return new ArrayList<>(discoveredDevices.values());
    }

    /**
     * stopScan returns at once when no scan runs, while disconnect still clears the queue, the
     * timeout, the keep-alive and any delayed connect even when no gatt exists.
     */
    public void stopAll() {
        stopScan();
        disconnect();
    }
    /**
     * Can be called when nothing is pending; it always leaves both fields null, so the next
     * operation arms its own timeout from a clean state.
     */
    private void cancelOperationTimeout() {
        if (timeoutRunnable != null && timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        timeoutRunnable = null;
        timeoutHandler = null;
    }

    // ==================== VERIFICACIÓN DE PERMISOS ====================
    private boolean hasBluetoothPermissions() {
        // From API 31 (S) both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted, even for a
        // call that needs only one of them; on older versions this always returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return true; // En versiones anteriores no es necesario
    }

    @SuppressLint("MissingPermission")
    public void connect(BluetoothDevice dev) {
        // Missing permissions are reported as message 25 with text, and the method returns before
        // any scan or connection state is touched.
        if (!hasBluetoothPermissions()) {
            handler.obtainMessage(25, "Permisos Bluetooth no otorgados").sendToTarget();
            return;
        }

        Log.i("BluetoothLEService", "Iniciando conexión a " + dev.getAddress());
        this.retryCount = 0; // Reset contador de reintentos

        // CRÍTICO: Detener escaneo ANTES de conectar
        if (scanning) {
            Log.w("BluetoothLEService", "Escaneo BLE activo - deteniendo antes de conectar...");
            stopScan();
            // Esperar 500 ms antes de conectar
            connectHandler.postDelayed(() -> closeAndConnect(dev), 500);
        } else {
            // With no scan running there is nothing to wait for, so closeAndConnect runs
            // synchronously on the caller's thread.
            closeAndConnect(dev);
        }
    }

    @SuppressLint("MissingPermission")
    public void disconnect() {
        // Without permissions this returns before anything is reset, so the queue, timers and gatt
        // keep their current state.
        if (!hasBluetoothPermissions()) return;

        Log.d("BluetoothLEService", "disconnect() llamado");

        // Detener keep-alive
        stopKeepAlive();
        // Removes every pending delayed connect, including the 500 ms start from connect, the 800
        // ms start from closeAndConnect and the 1.5 s status-22 retry, so none of them can reopen
        // a connection after this call.
        connectHandler.removeCallbacksAndMessages(null);

        // Cancelar operaciones pendientes y resetear estado interno
        operationQueue.clear();
        operationInProgress = false;
        cancelOperationTimeout();

        // With a gatt open, the disconnect request is sent now and close is delayed by 300 ms on a
        // new main-looper Handler.
        if (gatt != null) {
            try {
                Log.d("BluetoothLEService", "Desconectando GATT en disconnect()");
                // Primero desconectar, luego cerrar
                gatt.disconnect();
                // Pequeño delay antes de cerrar
                final BluetoothGatt gattToClose = gatt;
                // The lambda captures gattToClose because the gatt field is set to null below,
                // before the delayed close runs.
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                {
                    try {
                        gattToClose.close();
                        Log.i("BluetoothLEService", "GATT cerrado correctamente");
                    } catch (Exception e) {
                        BleException.BleDisconnectException exception = new BleException.BleDisconnectException(
                            "Error al cerrar GATT después de desconexión", e);

                        Log.e("BluetoothLEService", "Error al cerrar GATT", exception);
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }, 300);

                // These resets run right after gatt.disconnect() returns, before the delayed close
                // and without waiting for the disconnect callback.
                gatt = null;
                connected = false;
                pendingDevice = null;
                Log.i("BluetoothLEService", "Desconectado de dispositivo BLE");
            } catch (Exception e) {
                // If gatt.disconnect() throws, the resets above are skipped, so gatt, connected
                // and pendingDevice keep their old values and no delayed close is posted.
                BleException.BleDisconnectException exception = new BleException.BleDisconnectException(
                    "Error durante el proceso de desconexión BLE", e);

                Log.e("BluetoothLEService", "Error al desconectar", exception);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }
    }
    /**
     * Devuelve los servicios y características del GATT conectado con sus nombres,
     * propiedades y último valor en hexadecimal.
     */
    public List<GattServiceInfo> getGattServiceInfo() {
        // Returns an empty list rather than null when permissions are missing or nothing is
        // connected.
        if (!hasBluetoothPermissions()) {
            return CollectionsKt.emptyList();
        }
        
        // Copying the field into a local keeps one gatt for the whole walk even if the field
        // changes while it runs.
        BluetoothGatt localGatt = this.gatt;
        if (localGatt == null) {
            return CollectionsKt.emptyList();
        }

        List<GattServiceInfo> serviceInfoList = new ArrayList<>();
        
        for (BluetoothGattService service : localGatt.getServices()) {
            List<GattCharacteristicInfo> characteristicInfoList = new ArrayList<>();
            
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                // Obtener UUID
                String uuid = characteristic.getUuid().toString();
                String name = characteristicName(characteristic.getUuid());
                
                // Obtener propiedades legibles
                String properties = propertiesToString(characteristic.getProperties());
                
                // Obtener último valor (puede ser null si no se ha leído aún)
                String value = null;
                byte[] rawValue = characteristic.getValue();
                if (rawValue != null) {
                    // Values of up to 20 bytes are shown whole as space-separated uppercase hex,
                    // and longer ones show their first 20 bytes followed by "...". For example,
                    // {0x01, 0xAB} becomes "01 AB".
                    value = rawValue.length <= 20
                            ? ArraysKt.joinToString(rawValue, " ", "", "", -1, "...", HexByteFormatter.INSTANCE)
                            : CollectionsKt.joinToString(ArraysKt.take(rawValue, 20), " ", "", "", -1, "...", HexByteFormatterAlt.INSTANCE) + "...";
                }
                
                characteristicInfoList.add(new GattCharacteristicInfo(uuid, name, properties, value));
            }
            
            String serviceUuid = service.getUuid().toString();
            String serviceName = serviceName(service.getUuid());
            serviceInfoList.add(new GattServiceInfo(serviceUuid, serviceName, characteristicInfoList));
        }
        
        return serviceInfoList;
    }

    /**
     * Convierte las propiedades de una característica GATT a un String legible.
     */
    private String propertiesToString(int properties) {
        // Each flag is tested on its own, so READ with NOTIFY (0x02 | 0x10) yields "READ, NOTIFY"
        // in the order of the checks below; a value with none of these bits yields "NONE".
        List<String> props = new ArrayList<>();
        
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
            props.add("READ");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
            props.add("WRITE");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0) {
            props.add("WRITE_NO_RESP");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            props.add("NOTIFY");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            props.add("INDICATE");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_BROADCAST) != 0) {
            props.add("BROADCAST");
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_EXTENDED_PROPS) != 0) {
            props.add("EXTENDED");
        }
        
        return props.isEmpty() ? "NONE" : CollectionsKt.joinToString(props, ", ", "", "", -1, "...", null);
    }

    // ==================== NOMBRES DE SERVICIOS BLE ====================
    
    /**
     * Obtiene el nombre legible de un servicio BLE por su UUID.
     */
    private String serviceName(UUID uuid) {
        // UUID.toString() gives lowercase hex while the case labels are uppercase, hence the
        // conversion with Locale.ROOT; any UUID not listed maps to "Unknown Service".
        String uuidStr = uuid.toString().toUpperCase(Locale.ROOT);
        
        switch (uuidStr) {
            case "00001800-0000-1000-8000-00805F9B34FB": return "Generic Access";
            case "00001801-0000-1000-8000-00805F9B34FB": return "Generic Attribute";
            case "0000180A-0000-1000-8000-00805F9B34FB": return "Device Information";
            case "0000180F-0000-1000-8000-00805F9B34FB": return "Battery Service";
            case "0000181C-0000-1000-8000-00805F9B34FB": return "User Data";
            case "00001816-0000-1000-8000-00805F9B34FB": return "Cycling Speed and Cadence";
            case "00001812-0000-1000-8000-00805F9B34FB": return "Human Interface Device";
            case "0000181D-0000-1000-8000-00805F9B34FB": return "Weight Scale";
            case "00001810-0000-1000-8000-00805F9B34FB": return "Blood Pressure";
            case "0000181A-0000-1000-8000-00805F9B34FB": return "Environmental Sensing";
            case "00001811-0000-1000-8000-00805F9B34FB": return "Alert Notification Service";
            default: return "Unknown Service";
        }
    }


    //Funciones privadas utilizadas

    /**
     * Cierra cualquier instancia GATT existente y luego conecta al dispositivo.
     */
    @SuppressLint("MissingPermission")
    private void closeAndConnect(BluetoothDevice dev) {
        // The 800 ms wait before connectDevice applies only when an old gatt was found; without
        // one the connection starts immediately.
        if (gatt != null) {
            Log.w("BluetoothLEService", "Ya existe un GATT activo. Cerrando antes de crear nuevo...");
            try {
                if (gatt != null) {
                    gatt.disconnect();
                }
                if (gatt != null) {
                    gatt.close();
                }
                // Clearing the keep-alive, the queue and the timeout here stops leftover work from
                // the old connection from running against the new one.
                gatt = null;
                connected = false;
                // Resetear estado de la cola y tareas pendientes
                stopKeepAlive();
                operationQueue.clear();
                operationInProgress = false;
                cancelOperationTimeout();
            } catch (Exception e) {
                // If disconnect or close throws, the resets above are skipped, but the delayed
                // connectDevice is still posted and will overwrite gatt.
                BleException.BleDisconnectException exception = new BleException.BleDisconnectException(
                    "Error al cerrar GATT anterior antes de nueva conexión", e);

                Log.e("BluetoothLEService", "Error al cerrar GATT anterior: " + e.getMessage(), exception);
                FirebaseCrashlytics.getInstance().recordException(exception);
            }

            // Esperar 800ms antes de conectar
            connectHandler.postDelayed(() -> connectDevice(dev), 800);
        } else {
            connectDevice(dev);
        }
    }

    /**
     * Conecta físicamente al dispositivo BLE usando connectGatt().
     * Debe ser llamado después de detener el escaneo y cerrar GATT anterior.
     */
    @SuppressLint("MissingPermission")
    private void connectDevice(BluetoothDevice dev) {
        // The permission check is repeated here because this method is also reached from delayed
        // Runnables and from the status-22 retry, not only from connect.
        if (!hasBluetoothPermissions()) {
            handler.obtainMessage(25, "Permisos Bluetooth no otorgados").sendToTarget();
            return;
        }
        this.pendingDevice = dev; // Guardar dispositivo para reintentos
        try {
            // autoConnect false requests a direct connection, and TRANSPORT_LE forces LE on
            // dual-mode devices; the outcome arrives later in gattCallback's
            // onConnectionStateChange. If this throws, gatt is left unchanged and the error goes
            // out as message 25.
            gatt = dev.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            Log.i("BluetoothLEService", "connectGatt() llamado para " + dev.getAddress());
        } catch (Exception e) {
            BleException.BleConnectionException exception = new BleException.BleConnectionException(
                "No se pudo crear conexión GATT con dispositivo " + dev.getAddress(), e);

            Log.e("BluetoothLEService", "Excepción al conectar BLE: " + e.getMessage(), exception);
            LogErrorDao.Companion.logError(SyncError.BTSERVICE, "Error al conectar BLE: " + e.getMessage(), null);
            FirebaseCrashlytics.getInstance().recordException(exception);
            handler.obtainMessage(25, "Error de conexión: " + e.getMessage()).sendToTarget();
        }
    }

    /**
     * Drops devices whose name is unavailable, and reports each new address once as message 20
     * with the BluetoothDevice itself as obj.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // Obtener información del dispositivo (nombre y filtrar)
            String name = "Desconocido";
            // Without permissions getName is never called, so every result counts as unnamed and
            // is dropped by the check below.
            if (hasBluetoothPermissions()) {
                name = device.getName() != null ? device.getName() : "Desconocido";
            }

            // Ignorar dispositivos sin nombre
            if ("Desconocido".equals(name)) {
                Log.d("BluetoothLEService", "Dispositivo BLE sin nombre ignorado: " +
                        "(" + device.getAddress() + "), RSSI: " + result.getRssi());
                return;
            }

            Log.d("BluetoothLEService", "Dispositivo BLE encontrado: " + name +
                    " (" + device.getAddress() + "), RSSI: " + result.getRssi());

            // Agregar al mapa si no existe (usar dirección MAC como clave)
            if (!discoveredDevices.containsKey(device.getAddress())) {
                discoveredDevices.put(device.getAddress(), device);
                Log.i("BluetoothLEService", "Nuevo dispositivo agregado: " + name);

                // Enviar mensaje al Handler con el dispositivo (NO el nombre)
                Message msg = handler.obtainMessage(20);
                msg.obj = device;  // Enviamos el BluetoothDevice completo
                msg.sendToTarget();
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results pass through the same name filter and de-duplication as single
            // results, with callbackType 0.
            Log.d("BluetoothLEService", "onBatchScanResults: " + results.size() + " dispositivos");
            for (ScanResult result : results) {
                onScanResult(0, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The two named constants and the literal codes 3 to 5 each get their own message text
            // here; any other code gets the generic text that includes the number.
            Log.e("BluetoothLEService", "Escaneo BLE falló con código: " + errorCode);

            String errorMsg;
            switch (errorCode) {
                case SCAN_FAILED_ALREADY_STARTED:
                    errorMsg = "Ya hay un escaneo activo"; break;
                case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                    errorMsg = "Error de aplicación"; break;
                case 3:
                    errorMsg = "Error interno"; break;
                case 4:
                    errorMsg = "Bluetooth no soportado"; break;
                case 5:
                    errorMsg = "Sin recursos"; break;
                default:
                    errorMsg = "Error desconocido (" + errorCode + ")"; break;
            }

            BleException.BleScanStartException exception = new BleException.BleScanStartException(errorMsg, null);
            LogErrorDao.Companion.logError(SyncError.BTSERVICE, "BLE Scan failed: " + errorCode, null);
            FirebaseCrashlytics.getInstance().recordException(exception);

            // Resets scanning so a later startScan3 is not refused, and sends message 21 before
            // the error message 25 that follows.
            stopScan();
            handler.obtainMessage(25, "Error en escaneo: " + errorMsg).sendToTarget();
        }
    };

    /**
     * Rebuilds the queue for the given gatt: earlier entries are dropped and operationInProgress
     * is forced to false before the first new entry is started.
     */
    @SuppressLint("MissingPermission")
    private void queueNotificationSubscriptions(BluetoothGatt gatt) {
        if (!hasBluetoothPermissions()) {
            return;
        }
        
        // Limpiar cola anterior
        operationQueue.clear();
        operationInProgress = false;

        int addedNotify = 0;
        int addedIndicate = 0;

        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                // A characteristic that has both NOTIFY and INDICATE gets two entries, one of each
                // type, and both write the same CCCD.
                final int props = ch.getProperties();

                // === NOTIFY ===
                if ((props & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    BluetoothGattDescriptor cccd = ch.getDescriptor(CCCD_UUID);
                    // A characteristic without the CCCD is skipped entirely, since there is no
                    // descriptor to write.
                    if (cccd != null) {
                        operationQueue.add(new GattOperation(OperationType.ENABLE_NOTIFICATION, ch, cccd));
                        addedNotify++;
                        Log.d("BluetoothLEService", "→ Cola: NOTIFY para " + characteristicName(ch.getUuid()));
                    }
                }

                // === INDICATE ===
                if ((props & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    BluetoothGattDescriptor cccd = ch.getDescriptor(CCCD_UUID);
                    if (cccd != null) {
                        operationQueue.add(new GattOperation(OperationType.ENABLE_INDICATION, ch, cccd));
                        addedIndicate++;
                        Log.d("BluetoothLEService", "→ Cola: INDICATE para " + characteristicName(ch.getUuid()));
                    }
                }
            }
        }

        int totalOps = addedNotify + addedIndicate;
        Log.i("BluetoothLEService",
                "Auto-subscripción preparada: " + totalOps + " operaciones (" +
                        addedNotify + " NOTIFY + " + addedIndicate + " INDICATE)");

        // Feedback inmediato
        String msg = "Subscribiéndose a " + totalOps + " características...";
        // Message 24 carries free text; onCharacteristicChanged uses the same code for decoded
        // values, so the receiver gets status lines and data on one channel.
        handler.obtainMessage(24, msg).sendToTarget();

        // Iniciar procesamiento secuencial
        processNextOperation(gatt);
    }

    private String characteristicName(UUID uuid) {
        String uuidStr = uuid.toString().toUpperCase(Locale.ROOT);
        
        // Uses the same uppercase matching as serviceName; any UUID not listed falls to the
        // default label.
        switch (uuidStr) {
            case "00002A19-0000-1000-8000-00805F9B34FB": return "Battery Level";
            case "00002A37-0000-1000-8000-00805F9B34FB": return "Heart Rate Measurement";
            case "00002A29-0000-1000-8000-00805F9B34FB": return "Manufacturer Name";
            case "00002A24-0000-1000-8000-00805F9B34FB": return "Model Number";
            case "00002A25-0000-1000-8000-00805F9B34FB": return "Serial Number";
            case "00002A27-0000-1000-8000-00805F9B34FB": return "Hardware Revision";
            case "00002A26-0000-1000-8000-00805F9B34FB": return "Firmware Revision";
            case "00002A28-0000-1000-8000-00805F9B34FB": return "Software Revision";
            case "00002A23-0000-1000-8000-00805F9B34FB": return "System ID";
            case "00002A00-0000-1000-8000-00805F9B34FB": return "Device Name";
            case "00002A01-0000-1000-8000-00805F9B34FB": return "Appearance";
            case "00002A05-0000-1000-8000-00805F9B34FB": return "Service Changed";
            case "00002A04-0000-1000-8000-00805F9B34FB": return "Peripheral Preferred Connection Parameters";
            case "00002A02-0000-1000-8000-00805F9B34FB": return "Peripheral Privacy Flag";
            case "00002A03-0000-1000-8000-00805F9B34FB": return "Reconnection Address";
            case "00002A2A-0000-1000-8000-00805F9B34FB": return "IEEE 11073-20601";
            case "00002A9D-0000-1000-8000-00805F9B34FB": return "Weight Measurement";
            case "00002A9E-0000-1000-8000-00805F9B34FB": return "Weight Scale Feature";
            case "00002A9C-0000-1000-8000-00805F9B34FB": return "Body Composition Feature";
            case "00002A35-0000-1000-8000-00805F9B34FB": return "Blood Pressure Measurement";
            case "00002A36-0000-1000-8000-00805F9B34FB": return "Intermediate Cuff Pressure";
            case "00002A49-0000-1000-8000-00805F9B34FB": return "Blood Pressure Feature";
            case "00002A1C-0000-1000-8000-00805F9B34FB": return "Temperature Measurement";
            case "00002A1D-0000-1000-8000-00805F9B34FB": return "Temperature Type";
            case "00002A1E-0000-1000-8000-00805F9B34FB": return "Intermediate Temperature";
            case "00002A38-0000-1000-8000-00805F9B34FB": return "Body Sensor Location";
            case "00002A39-0000-1000-8000-00805F9B34FB": return "Heart Rate Control Point";
            case "0000FFE1-0000-1000-8000-00805F9B34FB": return "TX Characteristic (Serial)";
            case "0000FFE2-0000-1000-8000-00805F9B34FB": return "RX Characteristic (Serial)";
            case "6E400002-B5A3-F393-E0A9-E50E24DCCA9E": return "Nordic UART RX";
            case "6E400003-B5A3-F393-E0A9-E50E24DCCA9E": return "Nordic UART TX";
            default: return "Característica Desconocida";
        }
    }

    /**
     * Starts at most one queued operation: it returns while one is in flight, sends the completion
     * text as message 24 when the queue is empty, and otherwise removes the head, marks it in
     * flight and arms the timeout. onDescriptorWrite, the timeout, a false write and a thrown
     * write each call back in here, so the queue drains one entry at a time. For example, three
     * entries that never get a callback finish after about 6 s of timeouts. An empty queue from
     * the start sends the completion text immediately.
     */
    @SuppressLint("MissingPermission")
    private void processNextOperation(BluetoothGatt gatt) {
        if (operationInProgress) {
            Log.d("BluetoothLEService", "Operación GATT en progreso, esperando...");
            return;
        }

        if (operationQueue.isEmpty()) {
            Log.i("BluetoothLEService", "✓ Cola de operaciones GATT completada");
            handler.obtainMessage(24,
                    "✓ Subscripción completa - esperando datos...").sendToTarget();
            return;
        }

        // With permissions gone this returns with the queue intact and nothing in flight, so the
        // queue sits idle until something calls it again.
        if (!hasBluetoothPermissions()) return;

        GattOperation operation = operationQueue.remove(0);
        operationInProgress = true;

        // Iniciar timeout para esta operación
        timeoutHandler = new Handler(Looper.getMainLooper());
        // Every release path except the timeout itself calls cancelOperationTimeout before the
        // next operation, because reassigning these fields alone would leave the earlier Runnable
        // still posted.
        timeoutRunnable = () -> {
            Log.w("BluetoothLEService", "⏱ Timeout en operación GATT para " +
                    characteristicName(operation.characteristic.getUuid()) + ", continuando con siguiente");
            // Continuar con la siguiente operación
            operationInProgress = false;
            processNextOperation(gatt);
        };
        timeoutHandler.postDelayed(timeoutRunnable, operationTimeoutMs);

        Log.d("BluetoothLEService", "Procesando: " + operation.type + " para " +
                characteristicName(operation.characteristic.getUuid()) + " (" + operationQueue.size() + " pendientes)");

        switch (operation.type) {

            case ENABLE_NOTIFICATION:
                // setCharacteristicNotification only turns on local delivery of
                // onCharacteristicChanged; the CCCD write below is what asks the peripheral to
                // send.
                gatt.setCharacteristicNotification(operation.characteristic, true);
                // La siguiente operación se envía al recibir onDescriptorWrite o al vencer el timeout.
                if (operation.descriptor != null) {
                    try {
                        // From API 33 the value-taking writeDescriptor is used and its int result
                        // is not inspected, so a refused write is released by the timeout. On
                        // older APIs the value is set on the descriptor first and the boolean
                        // result is checked.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            gatt.writeDescriptor(operation.descriptor,
                                    BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        } else {
                            @SuppressWarnings("deprecation")
                            byte[] notifyValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                            operation.descriptor.setValue(notifyValue);
                            @SuppressWarnings("deprecation")
                            boolean success = gatt.writeDescriptor(operation.descriptor);
                            // On false, the failed entry has already been removed from the queue,
                            // so after 100 ms resumeQueueAfterNotify starts the next entry rather
                            // than this one.
                            if (!success) {
                                Log.w("BluetoothLEService", "writeDescriptor retornó false, reintentando...");
                                cancelOperationTimeout();
                                operationInProgress = false;
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        () -> resumeQueueAfterNotify(gatt), 100);
                            }
                        }
                    } catch (Exception e) {
                        // An exception is logged and reported like a false return, but the next
                        // entry is started at once instead of after 100 ms.
                        UUID charUuid = operation.characteristic.getUuid();
                        String errorMsg = "Error al escribir descriptor NOTIFY para " + characteristicName(charUuid);
                        BleException.GattOperationException exception = new BleException.GattOperationException(errorMsg, e);

                        Log.e("BluetoothLEService", "Error al escribir descriptor NOTIFY: " + e.getMessage(), exception);
                        FirebaseCrashlytics.getInstance().recordException(exception);

                        // Cancelar timeout y continuar con la siguiente operación pendiente
                        cancelOperationTimeout();
                        operationInProgress = false;
                        processNextOperation(gatt);
                    }
                }
                break;

            // Mirrors the notification case, writing ENABLE_INDICATION_VALUE, with the same
            // release paths.
            case ENABLE_INDICATION:
                gatt.setCharacteristicNotification(operation.characteristic, true);
                if (operation.descriptor != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            gatt.writeDescriptor(operation.descriptor,
                                    BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                        } else {
                            @SuppressWarnings("deprecation")
                            byte[] indicateValue = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                            operation.descriptor.setValue(indicateValue);
                            @SuppressWarnings("deprecation")
                            boolean success = gatt.writeDescriptor(operation.descriptor);
                            if (!success) {
                                Log.w("BluetoothLEService", "writeDescriptor retornó false, reintentando...");
                                cancelOperationTimeout();
                                operationInProgress = false;
                                new Handler(Looper.getMainLooper()).postDelayed(
                                        () -> resumeQueueAfterIndicate(gatt), 100);
                            }
                        }
                    } catch (Exception e) {
                        UUID charUuid = operation.characteristic.getUuid();
                        String errorMsg = "Error al escribir descriptor INDICATE para " + characteristicName(charUuid);
                        BleException.GattOperationException exception = new BleException.GattOperationException(errorMsg, e);

                        Log.e("BluetoothLEService", "Error al escribir descriptor INDICATE: " + e.getMessage(), exception);
                        FirebaseCrashlytics.getInstance().recordException(exception);

                        // Cancelar timeout y continuar con la siguiente operación pendiente
                        cancelOperationTimeout();
                        operationInProgress = false;
                        processNextOperation(gatt);
                    }
                }
                break;

            // A queued read is released only by the 2 s timeout, because onCharacteristicRead
            // below only logs the value.
            case READ_CHARACTERISTIC:
                gatt.readCharacteristic(operation.characteristic);
                break;
        }
    }

    private void resumeQueueAfterNotify(BluetoothGatt gatt) {
        // Si el writeDescriptor falló de inmediato, avanzamos a la siguiente operación
        // para evitar quedarnos esperando onDescriptorWrite.
        processNextOperation(gatt);
    }

    /**
     * Same as resumeQueueAfterNotify; used by the indication branch after a false writeDescriptor.
     */
    private void resumeQueueAfterIndicate(BluetoothGatt gatt) {
        processNextOperation(gatt);
    }

    /**
     * Inicia el mecanismo de keep-alive leyendo RSSI cada 10 segundos.
     * Mantiene viva la conexión BLE.
     */
    @SuppressLint("MissingPermission")
    private void startKeepAlive(BluetoothGatt gatt) {
        stopKeepAlive(); // Detener keep-alive anterior si existe

        keepAliveHandler = new Handler(Looper.getMainLooper());
        // The Runnable reposts itself only while connected is true and permissions hold, so once
        // either fails the loop ends on its own; a thrown readRemoteRssi is recorded and the next
        // read is still scheduled.
        keepAliveRunnable = new Runnable() {
            @Override
            public void run() {
                if (connected && hasBluetoothPermissions()) {
                    try {
                        // Leer RSSI (indicar intensidad de señal)
                        gatt.readRemoteRssi();
                        Log.d("BluetoothLEService", "Keep-alive: RSSI solicitado");
                    } catch (Exception e) {
                        BleException.KeepAliveException exception = new BleException.KeepAliveException(
                            "Error al leer RSSI para keep-alive", e);

                        Log.e("BluetoothLEService", "Error en keep-alive: " + e.getMessage(), exception);
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }

                    // Programar siguiente lectura
                    if (keepAliveHandler != null) {
                        keepAliveHandler.postDelayed(this, 10000); // Cada 10 segundos
                    }
                }
            }
        };

        keepAliveHandler.postDelayed(keepAliveRunnable, 10000); // Primera lectura en 10s
        Log.i("BluetoothLEService", "Keep-alive iniciado");
    }

    /**
     * Called from disconnect, closeAndConnect, startKeepAlive and the disconnect callback, and it
     * does nothing harmful when nothing is scheduled.
     */
    private void stopKeepAlive() {
        if (keepAliveRunnable != null && keepAliveHandler != null) {
            keepAliveHandler.removeCallbacks(keepAliveRunnable);
        }
        keepAliveHandler = null;
        keepAliveRunnable = null;
        Log.d("BluetoothLEService", "Keep-alive detenido");
    }

    // ==================== CALLBACK GATT ====================
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A connected state with a non-success status sends message 25 and returns without
            // setting connected, discovering services or starting the keep-alive.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    Log.e("BluetoothLEService", "✗ Conexión GATT con error de status: " + status);
                    String errorMsg = "Error al conectar (status: " + status + ")";
                    handler.obtainMessage(25, errorMsg).sendToTarget();
                    return;
                }

                // After success the follow-up requests are spaced out: connection priority now,
                // the MTU request at 500 ms, discoverServices at 1000 ms and the first RSSI read
                // at 10 s.
                connected = true;
                retryCount = 0; // Reset contador de reintentos
                Log.i("BluetoothLEService", "✓ Conectado a dispositivo GATT exitosamente");
                handler.obtainMessage(22).sendToTarget();

                // Solicitar prioridad de conexión alta y MTU mayor
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasBluetoothPermissions()) {
                    try {
                        // Prioridad de conexión: más rápida para transferir datos
                        boolean priorityResult = gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                        Log.d("BluetoothLEService", "requestConnectionPriority: " + priorityResult);
                    } catch (Exception e) {
                        BleException.GattOperationException exception = new BleException.GattOperationException(
                            "No se pudo solicitar prioridad de conexión", e);

                        Log.e("BluetoothLEService", "Error al solicitar prioridad de conexión: " + e.getMessage(), exception);
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }

                    // Solicitar MTU de 517 bytes (GATT_MAX_MTU) después de un pequeño delay
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        try {
                            // The agreed size arrives in onMtuChanged, which only logs it.
                            boolean mtuResult = gatt.requestMtu(517);
                            Log.d("BluetoothLEService", "requestMtu(517): " + mtuResult);
                        } catch (Exception e) {
                            BleException.GattOperationException exception = new BleException.GattOperationException(
                                "No se pudo solicitar cambio de MTU", e);

                            Log.e("BluetoothLEService", "Error al solicitar MTU: " + e.getMessage(), exception);
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }
                    }, 500);
                }

                // Esperar 1 segundo antes de descubrir servicios
                if (hasBluetoothPermissions()) {
                    // Uses the callback's own gatt, so discovery runs on the instance that just
                    // connected even if the field is replaced during the one-second wait.
                    final BluetoothGatt gattRef = gatt;
                    new Handler(Looper.getMainLooper()).postDelayed(
                            () -> {
                                Log.i("BluetoothLEService", "→ Llamando a discoverServices()...");
                                boolean result = gattRef.discoverServices();
                                Log.i("BluetoothLEService", "discoverServices() retornó: " + result);
                                // A false return is reported as message 25, but the link stays up
                                // with the keep-alive running and no subscriptions queued.
                                if (!result) {
                                    Log.e("BluetoothLEService", "✗ discoverServices() falló (retornó false)");
                                    handler.obtainMessage(25,
                                        "No se pudo iniciar descubrimiento de servicios").sendToTarget();
                                }
                            },
                            1000
                    );
                }

                // Iniciar keep-alive (leer RSSI cada 10 segundos)
                startKeepAlive(gatt);

            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Each STATE_DISCONNECTED ends with message 23, except when a status-22 retry is
                // scheduled, which returns before that message.
                connected = false;

                // Detener keep-alive
                stopKeepAlive();

                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.i("BluetoothLEService", "Desconectado de dispositivo GATT (normal)");
                    retryCount = 0;
                } else {
                    Log.w("BluetoothLEService", "Desconectado de dispositivo GATT (error: " + status + ")");

                    // Manejar diferentes tipos de error
                    String errorMsg;
                    switch (status) {
                        case 22:
                            errorMsg = "Error al establecer conexión"; break;
                        case 133: // GATT_ERROR
                            errorMsg = "Error interno de Android BLE (intenta reiniciar Bluetooth)"; break;
                        case 8: // GATT_CONN_TIMEOUT
                            errorMsg = "Timeout de conexión (dispositivo fuera de rango)"; break;
                        case 19: // GATT_CONN_TERMINATE_PEER_USER
                            errorMsg = "Desconexión remota (dispositivo se desconectó)"; break;
                        default:
                            errorMsg = "Error de conexión (" + status + ")"; break;
                    }

                    // A retry needs status 22, retries left and a remembered device. For example,
                    // the first failure sets retryCount to 1 and reconnects in 1.5 s; when the
                    // count is already 2 the limit message is sent instead, and other statuses
                    // send their own text.
                    Log.e("BluetoothLEService", errorMsg);

                    // Intentar reconexión automática (solo error 22)
                    if (status == 22 && retryCount < maxRetries && pendingDevice != null) {
                        retryCount++;
                        Log.w("BluetoothLEService", "Error 22 detectado. Reintentando conexión (" +
                                retryCount + "/" + maxRetries + ")...");

                        // Cerrar GATT anterior antes de reintentar
                        try {
                            // Closes the callback's gatt and clears the field, so connectDevice
                            // starts a fresh instance instead of reusing the failed one.
                            gatt.close();
                            BluetoothLeService.this.gatt = null;
                        } catch (Exception e) {
                            BleException.BleDisconnectException exception = new BleException.BleDisconnectException(
                                "Error al cerrar GATT antes de reintentar conexión", e);

                            Log.e("BluetoothLEService", "Error al cerrar GATT antes de reintentar: " + e.getMessage(), exception);
                            FirebaseCrashlytics.getInstance().recordException(exception);
                        }

                        // Posted on connectHandler so that disconnect can cancel a retry that is
                        // still waiting; pendingDevice is read again when the Runnable fires.
                        connectHandler.postDelayed(() -> {
                            if (pendingDevice != null) {
                                Log.i("BluetoothLEService", "Reintentando conexión a " +
                                        pendingDevice.getAddress() + "...");
                                connectDevice(pendingDevice);
                            }
                        }, 1500); // 1.5 segundos de espera antes de reintentar
                        return;

                    } else if (status == 22 && retryCount >= maxRetries) {
                        Log.e("BluetoothLEService", "Máximo de reintentos alcanzado para error 22");
                        handler.obtainMessage(25,
                                "No se pudo conectar después de " + maxRetries + " intentos. " +
                                        "Verifica que el dispositivo esté disponible.").sendToTarget();
                    } else {
                        // Enviar mensaje de error normal para otros errores
                        handler.obtainMessage(25, errorMsg).sendToTarget();
                    }

                    // Resets the count after every error disconnect that did not schedule a retry,
                    // so the next attempt starts with the full budget.
                    retryCount = 0;
                }

                handler.obtainMessage(23).sendToTarget();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // Failure or an empty service list ends with message 25 and no subscriptions. On
            // success the tree is logged and subscriptions are queued, which sends message 24 and
            // may already start the first write, and then message 26 is sent.
            Log.i("BluetoothLEService", "→ onServicesDiscovered() callback recibido con status: " + status);

            if (status != BluetoothGatt.GATT_SUCCESS) {
                Log.e("BluetoothLEService", "✗ Service discovery FALLÓ con status: " + status);
                String errorMsg = (status == 133)
                    ? "Error interno de Android BLE (133) - intenta reiniciar Bluetooth"
                    : "Error al descubrir servicios (status: " + status + ")";

                Log.e("BluetoothLEService", errorMsg);

                LogErrorDao.Companion.logError(SyncError.BTSERVICE,
                    "Service discovery failed: " + status, null);

                handler.obtainMessage(25, errorMsg).sendToTarget();
                return;
            }
            
            Log.i("BluetoothLEService", "✓ Servicios descubiertos exitosamente: " + 
                (gatt.getServices() != null ? gatt.getServices().size() : 0) + " servicios");
            
            List<BluetoothGattService> services = gatt.getServices();
            // An empty list after a successful discovery is treated as an error, with its likely
            // causes logged as warnings.
            if (services == null || services.isEmpty()) {
                Log.w("BluetoothLEService", "⚠ ADVERTENCIA: Se descubrieron 0 servicios. Esto puede indicar:");
                Log.w("BluetoothLEService", "  - El dispositivo no expone servicios GATT");
                Log.w("BluetoothLEService", "  - El dispositivo requiere emparejamiento/bonding");
                Log.w("BluetoothLEService", "  - El GATT anterior no se cerró correctamente");
                
                handler.obtainMessage(25, 
                    "No se encontraron servicios GATT en el dispositivo").sendToTarget();
                return;
            }
            
            // Imprimir todos los servicios y características
            Log.d("BluetoothLEService", "========== SERVICIOS GATT DESCUBIERTOS ==========");
            for (BluetoothGattService s : gatt.getServices()) {
                String sName = serviceName(s.getUuid());
                Log.d("BluetoothLEService", "=== Servicio: " + sName);
                Log.d("BluetoothLEService", "    UUID: " + s.getUuid());
                Log.d("BluetoothLEService", "    Tipo: " + (s.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY ? "PRIMARY" : "SECONDARY"));
                Log.d("BluetoothLEService", "    Características: " + s.getCharacteristics().size());
                
                for (BluetoothGattCharacteristic ch : s.getCharacteristics()) {
                    String chProps = propertiesToString(ch.getProperties());
                    String chName = characteristicName(ch.getUuid());
                    Log.d("BluetoothLEService", "      • " + chName);
                    Log.d("BluetoothLEService", "        UUID: " + ch.getUuid());
                    Log.d("BluetoothLEService", "        Props: " + chProps);
                    Log.d("BluetoothLEService", "        Descriptors: " + ch.getDescriptors().size());
                }
            }
            Log.d("BluetoothLEService", "=================================================");

            // --- AUTO-SUSCRIPCIÓN ---
            queueNotificationSubscriptions(gatt);

            // Notificar que los servicios fueron descubiertos
            handler.obtainMessage(26).sendToTarget();
        }
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            // Overload that receives the value as an argument; the two-argument overload below
            // reads it from the characteristic instead, and both send the same log line and
            // message 24 with the decoded text.
            String serviceName = serviceName(characteristic.getService().getUuid());
            String charName = characteristicName(characteristic.getUuid());
            String decodedValue = decodeValue(value, characteristic);

            Log.d("BluetoothLEService", "Dato recibido: [" + serviceName + "] " + charName + ": " + decodedValue);

            Message msg = handler.obtainMessage(24);
            msg.obj = decodedValue;
            msg.sendToTarget();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {

            // getValue returns the value held on the characteristic object, which the stack fills
            // before calling this overload.
            byte[] data = characteristic.getValue();

            String serviceName = serviceName(characteristic.getService().getUuid());
            String charName    = characteristicName(characteristic.getUuid());

            String decodedValue = decodeValue(data, characteristic);


            Log.d("BluetoothLEService",
                    "Dato recibido: [" + serviceName + "] " + charName + ": " + decodedValue);

            Message msg = handler.obtainMessage(24);
            msg.obj = decodedValue;
            msg.sendToTarget();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                         byte[] value, int status) {
            // Only logs the value as UTF-8 text; it does not clear operationInProgress, so the
            // queue does not move on from here.
            super.onCharacteristicRead(gatt, characteristic, value, status);
            Log.i("BluetoothLEService", "VALUE CHARACTERISTIC: " + new String(value, Charsets.UTF_8));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor,
                                      int status) {
            // Posts to the main looper, where the timeout Runnable and the 100 ms resume posts
            // also run; success and failure both advance the queue, and a failed write is only
            // logged.
            new Handler(Looper.getMainLooper()).post(() -> {
                // Cancelar tarea de timeout y procesar siguiente operación
                cancelOperationTimeout();
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    Log.i("BluetoothLEService", "✓ Descriptor escrito exitosamente: " +
                            descriptor.getCharacteristic().getUuid());
                } else {
                    Log.e("BluetoothLEService", "✗ Error al escribir descriptor: " + status +
                            " para " + descriptor.getCharacteristic().getUuid());
                }
                // Marcar como liberado y continuar con la cola
                operationInProgress = false;
                processNextOperation(gatt);
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            
            // Only logs the result; the negotiated MTU is not stored anywhere.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.i("BluetoothLEService", "MTU cambiado a: " + mtu + " bytes");
            } else {
                Log.w("BluetoothLEService", "Error al cambiar MTU: " + status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            
            // Receives the reads started by the keep-alive; a failed read is logged and the loop
            // still continues.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d("BluetoothLEService", "RSSI leído: " + rssi + " dBm - Conexión activa");
                // La conexión sigue viva, no hacer nada
            } else {
                Log.w("BluetoothLEService", "Error al leer RSSI: " + status);
            }
        }
    };

    /**
     * Immutable snapshot built by getGattServiceInfo; the characteristics list is stored as given,
     * without a copy.
     */
    public static final class GattServiceInfo {
        private final String      uuid;
        private final String               name;
        private final List<GattCharacteristicInfo> characteristics;

        public GattServiceInfo(String uuid, String name, List<GattCharacteristicInfo> characteristics) {
            this.uuid = uuid;
            this.name = name;
            this.characteristics = characteristics;
        }


        public final List<GattCharacteristicInfo> getCharacteristics() {
            return this.characteristics;
        }


        public final String getName() {
            return this.name;
        }


        public final String getUuid() {
            return this.uuid;
        }


        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof GattServiceInfo)) {
                return false;
            }
            GattServiceInfo other = (GattServiceInfo) object;
            if (!Objects.equals(uuid, other.uuid)) {
                return false;
            }
            if (!Objects.equals(name, other.name)) {
                return false;
            }
            if (!Objects.equals(characteristics, other.characteristics)) {
                return false;
            }
            return true;
        }


        /**
         * Dereferences all three fields, which getGattServiceInfo always supplies as non-null.
         */
        public int hashCode() {
            return (uuid.hashCode() * 31 + name.hashCode()) * 31 + characteristics.hashCode();
        }


        public String toString() {
            return "GattServiceInfo(uuid=" + uuid + ", name=" + name + ", characteristics=" + characteristics + ")";
        }

    }

    

    /**
     * value is null when the characteristic had no cached value; getGattServiceInfo always
     * supplies the other three fields as non-null.
     */
    public static final class GattCharacteristicInfo {
        private final String      uuid;
        private final String               name;
        private final String             properties;
        private final String       value;

        public GattCharacteristicInfo(String uuid, String name, String properties, String value) {
            this.uuid = uuid;
            this.name = name;
            this.properties = properties;
            this.value = value;
        }


        public final String getName() {
            return this.name;
        }


        public final String getProperties() {
            return this.properties;
        }


        public final String getUuid() {
            return this.uuid;
        }


        public final String getValue() {
            return this.value;
        }


        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof GattCharacteristicInfo)) {
                return false;
            }
            GattCharacteristicInfo other = (GattCharacteristicInfo) object;
            if (!Objects.equals(uuid, other.uuid)) {
                return false;
            }
            if (!Objects.equals(name, other.name)) {
                return false;
            }
            if (!Objects.equals(properties, other.properties)) {
                return false;
            }
            if (!Objects.equals(value, other.value)) {
                return false;
            }
            return true;
        }


        /**
         * Only value may be null here, so it is the only field checked before hashing.
         */
        public int hashCode() {
            int result = ((((uuid.hashCode() * 31) + name.hashCode()) * 31) + properties.hashCode()) * 31;
            String currentValue = value;
            return result + (currentValue == null ? 0 : currentValue.hashCode());
        }


        public String toString() {
            return "GattCharacteristicInfo(uuid=" + uuid + ", name=" + name + ", properties=" + properties + ", value=" + value + ')';
        }
    }

    /**
     * Stateless renderer for bytes of unknown meaning; format2 tries, in order, a fixed-length
     * numeric reading, readable text, numeric text, and finally an ASCII-plus-hex dump.
     */
    public static final class ValueFormatter {
        private ValueFormatter() {
        }

        /**
         * Formatea el valor y si es necesario lo interpreta de forma inteligente.
         *
         * @param data: El array de bytes para formatear
         * @return String formateado con el mejor formato posible
         */
        public final String format2(byte[] data) {
            if (data.length == 0) {
                return "(vacío)";
            }
            // A single byte is shown unsigned, so 0xFF gives "255".
            if (data.length == 1) {
                return String.valueOf(data[0] & 255);
            }
            // Two bytes are read little-endian first, and the big-endian reading is used if that
            // value exceeds 10000. For example, {0x10, 0x27} gives 0x2710 = 10000 and is kept,
            // while {0x11, 0x27} gives 10001, so 0x1127 = 4391 is returned.
            if (data.length == 2) {
                byte high = data[1];
                byte low = data[0];
                int littleEndian = ((high & 255) << 8) | (low & 255);
                int bigEndian = ((low & 255) << 8) | (high & 255);
                if (littleEndian < 0 || littleEndian >= 10001) {
                    return String.valueOf(bigEndian);
                }
                return String.valueOf(littleEndian);
            }
            // Four bytes that are all digits, ASCII letters, space, comma or period skip the
            // numeric attempt and go straight to the text checks.
            if (data.length == 4) {
                int printableCount = 0;
                for (byte current : data) {
                    int code = current & 255;
                    if ((48 <= code && code < 58) || ((65 <= code && code < 91) || ((97 <= code && code < 123) || code == 32 || code == 44 || code == 46))) {
                        printableCount++;
                    }
                }
                if (printableCount < 4) {
                    try {
                        // The little-endian int is reinterpreted as a float. An int from 0 to
                        // 1000000 prints as an integer, and otherwise a finite float strictly
                        // between -1e6 and 1e6 prints with two decimals; anything else falls
                        // through to the text checks. For example, {0x00,0x00,0x80,0x3F} is 1.0f
                        // and gives "1.00", while {0x40,0x42,0x0F,0x00} is int 1000000 and gives
                        // "1000000".
                        int bits = ((data[3] & 255) << 24) | ((data[2] & 255) << 16) | ((data[1] & 255) << 8) | (data[0] & 255);
                        float floatValue = Float.intBitsToFloat(bits);
                        if (Float.isInfinite(floatValue) || Float.isNaN(floatValue) || floatValue <= -1000000.0f || floatValue >= 1000000.0f || (bits >= 0 && bits < 1000001)) {
                            if (bits >= 0 && bits < 1000001) {
                                return String.valueOf(bits);
                            }
                        } else {
                            Object[] args = {Float.valueOf(floatValue)};
                            String formatted = String.format(Locale.US, "%.2f", Arrays.copyOf(args, 1));
                            return formatted;
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
            // Control characters are removed and the rest trimmed. The text is returned when it
            // has at least 2 characters, is at least half as long as the array, and at least 70%
            // of its characters are letters, digits or listed punctuation. For example, {0x41,
            // 0x42, 0x0A} gives "AB".
            String rawText = new String(data, Charsets.UTF_8);
            String withoutControl = new Regex("[\\x00-\\x1F\\x7F]").replace(rawText, "");
            String cleaned = StringsKt.trim((CharSequence) withoutControl).toString();
            if (cleaned.length() >= 2 && cleaned.length() >= data.length * 0.5d) {
                int readableCount = 0;
                for (int index = 0; index < cleaned.length(); index++) {
                    char ch = cleaned.charAt(index);
                    if (Character.isLetterOrDigit(ch) || StringsKt.contains(" .,:-_+=()[]{}/'\"°%#@!$&*", ch, false)) {
                        readableCount++;
                    }
                }
                if (readableCount >= cleaned.length() * 0.7d) {
                    return cleaned;
                }
            }
            // This second text check works on the raw string with only surrounding whitespace
            // trimmed, and accepts a plain number or a number followed by one of the listed units.
            String trimmed = StringsKt.trim((CharSequence) rawText).toString();
            if (new Regex("^-?\\d+\\.?\\d*$").matches(trimmed) || new Regex(".*\\d+\\.?\\d*\\s*(kg|g|lb|oz|°C|°F|V|A|mA).*", RegexOption.IGNORE_CASE).matches(trimmed)) {
                return trimmed;
            }

            // Representación ASCII: caracteres no imprimibles se muestran como '.'
            List<Character> asciiChars = new ArrayList<>(data.length);
            for (byte current : data) {
                int code = current & 255;
                asciiChars.add(Character.valueOf(32 <= code && code < 127 ? (char) code : '.'));
            }
            String ascii = CollectionsKt.joinToString(asciiChars, "", "", "", -1, "...", null);
            String hex = ArraysKt.joinToString(data, " ", "", "", -1, "...", HexSegmentFormatterAlt.INSTANCE);
            // Up to 20 bytes show the full ASCII and hex; longer arrays show 20 ASCII characters,
            // the first 8 bytes in hex and the total length. For example, {0x01, 0x02, 0x41} gives
            // "..A" [0x01 02 41].
            if (data.length <= 20) {
                return '\"' + ascii + "\" [0x" + hex + ']';
            }
            String hexPrefix = CollectionsKt.joinToString(ArraysKt.take(data, 8), " ", "", "", -1, "...", HexSegmentFormatter.INSTANCE);
            return '\"' + StringsKt.take(ascii, 20) + "...\" [0x" + hexPrefix + "... " + data.length + " bytes]";
        }
    }

    /**
     * Decodifica el valor según el tipo de dato en varios formatos.
     */
    public String decodeValue(byte[] data, BluetoothGattCharacteristic characteristic) {
        // The empty check must come first, because the branches below read data[0] or data[1]
        // without checking the length.
        if (data.length == 0) return "(vacío)";

        // Each test below matches its eight characters anywhere in the uppercase UUID string, not
        // only in the standard 16-bit position, and the first match decides the format.
        String uuid = characteristic.getUuid().toString().toUpperCase(Locale.ROOT);

        // Battery level is the first byte read unsigned, with a percent sign added and any extra
        // bytes ignored; for example, 0x64 gives "100%".
        if (StringsKt.contains(uuid, "00002A19", false)) {
            return (data[0] & 0xFF) + "%";
        }

        if (StringsKt.contains(uuid, "00002A9D", false)) {
            return decodeWeight(data);
        }

        // These device-information strings are decoded as UTF-8 and trimmed, with no further
        // formatting.
        if (StringsKt.contains(uuid, "00002A00", false) ||
                StringsKt.contains(uuid, "00002A24", false) ||
                StringsKt.contains(uuid, "00002A25", false) ||
                StringsKt.contains(uuid, "00002A26", false) ||
                StringsKt.contains(uuid, "00002A27", false) ||
                StringsKt.contains(uuid, "00002A28", false) ||
                StringsKt.contains(uuid, "00002A29", false)) {
            return StringsKt.trim((CharSequence) new String(data, Charsets.UTF_8)).toString();
        }

        // Reads byte 1 as an 8-bit bpm without consulting the flags in byte 0; for example, {0x00,
        // 0x48} gives "72 bpm".
        if (StringsKt.contains(uuid, "00002A37", false)) {
            return (data[1] & 0xFF) + " bpm";
        }

        // Bytes 1..4 are an IEEE 11073 FLOAT (24-bit signed mantissa, 8-bit signed exponent). Bit 0
        // of byte 0 selects Fahrenheit. Payloads under 5 bytes fall through to the generic
        // formatter.
        if (StringsKt.contains(uuid, "00002A1C", false)) {
            if (data.length >= 5) {
                // data[3] is shifted without masking, so its sign extends the mantissa. For
                // example, {0x00, 0x6D, 0x01, 0x00, 0xFF} has mantissa 365 and exponent -1, giving
                // 36.5 in Celsius, and String.format without a Locale uses the default locale's
                // decimal separator.
                int mantissa = (data[3] << 16) | ((data[2] & 0xFF) << 8) | (data[1] & 0xFF);
                double temp = mantissa * Math.pow(10, data[4]);
                Object[] args = new Object[1];
                args[0] = Double.valueOf(temp);
                String formatted = String.format((data[0] & 0x01) != 0 ? "%.1f°F" : "%.1f°C", Arrays.copyOf(args, 1));
                return formatted;
            }
        }

        // Serial-style characteristics return their trimmed text only when every character is a
        // letter, a digit, a space or one of . , : - _ CR LF. Any other character, or empty
        // trimmed text, sends the raw bytes to format2.
        if (StringsKt.contains(uuid, "0000FFE1", false) ||
                StringsKt.contains(uuid, "0000FFE2", false) ||
                StringsKt.contains(uuid, "6E400002", false) ||
                StringsKt.contains(uuid, "6E400003", false)) {
            String text = StringsKt.trim((CharSequence) new String(data, Charsets.UTF_8)).toString();
            if (text.length() > 0) {
                for (int i = 0 ;
                     i < text.length();
                     i++) {
                    char ch = text.charAt(i);
                    if (!Character.isLetterOrDigit(ch) && !StringsKt.contains(" .,:-_\r\n", ch, false)) {
                        return formatter.format2(data);
                    }
                }
                return text;
            }
        }
        // Any characteristic not matched above, and a temperature payload under 5 bytes, ends
        // here.
        return formatter.format2(data);
    }

    /**
     * Decodifica medidas de peso de una báscula.
     */
    public String decodeWeight(byte[] data) {
        // Returns "0.00" for an empty array instead of calling the text checks below.
        if (data.length == 0) return "0.00";

        try {
            String text = StringsKt.trim((CharSequence) new String(data, Charsets.UTF_8)).toString();
            // A payload that is already ASCII digits with an optional decimal part, such as
            // "72.5", is returned unchanged.
            if (new Regex("\\d+\\.?\\d*").matches(text)) return text;

            if (data.length >= 3) {
                // Bytes 1..2 are a little-endian raw value. Bit 0 of byte 0 clear means 0.005 kg
                // steps, set means 0.01 lb steps. [0x02,0x10,0x27] gives 10000 * 0.005 = "50.00".
                int weightRaw = ((data[2] & 0xFF) << 8) | (data[1] & 0xFF);
                double resolution = (data[0] & 0x01) != 0 ? 0.01 : 0.005;

                double weightKg = weightRaw * resolution;
                Object[] args = {Double.valueOf(weightKg)};
                String formatted = String.format("%.2f", Arrays.copyOf(args, 1));
                
                return formatted;
            }

            // For one or two bytes, the lowercase hex digits are joined and parsed as base 16,
            // then divided by 100. For example, {0x1C, 0x52} becomes "1c52" = 7250, which gives
            // "72.50" formatted with the default locale.
            Long longValue = StringsKt.toLongOrNull(ArraysKt.joinToString(data, "", "", "", -1, "...", HexLowerByteFormatter.INSTANCE), 16);
            if (longValue != null) {
                Object[] args = {Double.valueOf(longValue / 100.0)};
                String formatted = String.format("%.2f", Arrays.copyOf(args, 1));
                return formatted;
            }

            return text;
        } catch (Exception e) {
            // Any exception during decoding is logged and reported, and the method returns "0.00"
            // instead of throwing.
            BleException.DataParseException exception = new BleException.DataParseException(
                "Error al parsear datos de peso", e);

            Log.e("BluetoothLEService", "Error al parsear datos de peso", exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
            return "0.00";
        }
    }


    /**
     * Inicia el escaneo BLE sin filtros.
     * Si la duración es mayor que cero, el escaneo se detiene automáticamente al cumplirse.
     */
    @SuppressLint("MissingPermission") // ya controlamos los permisos antes
    public void startScan3(long scanDurationMillis) {

        Log.d("BluetoothLEService", "startScan() llamado - duración: " + scanDurationMillis + " ms");

        if (!hasBluetoothPermissions()) {
            Log.e("BluetoothLEService", "Permisos Bluetooth no otorgados");
            handler.obtainMessage(25, "Permisos Bluetooth no otorgados").sendToTarget();
            return;
        }

        // These checks run in order, and each failure sends its own message 25 without changing
        // scanning or discoveredDevices.
        if (bluetoothAdapter == null) {
            Log.e("BluetoothLEService", "Adaptador Bluetooth no disponible");
            handler.obtainMessage(25, "Adaptador Bluetooth no disponible").sendToTarget();
            return;
        }

        if (!bluetoothAdapter.isEnabled()) {
            Log.e("BluetoothLEService", "Bluetooth está desactivado");
            handler.obtainMessage(25, "Bluetooth está desactivado").sendToTarget();
            return;
        }

        if (scanner == null) {
            Log.e("BluetoothLEService", "Scanner BLE no disponible");
            handler.obtainMessage(25, "Scanner BLE no disponible").sendToTarget();
            return;
        }

        // A second call during a scan is ignored without any message; otherwise discoveredDevices
        // is emptied, so each scan announces its devices again as message 20.
        if (scanning) {
            Log.w("BluetoothLEService", "Ya hay un escaneo en progreso");
            return;
        }

        // Limpiar dispositivos encontrados anteriormente
        discoveredDevices.clear();
        scanning = true;

        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)  // Balance velocidad/batería
                .build();

        try {
            // A null filter list reports every advertiser, and the name filtering happens in
            // scanCallback.
            scanner.startScan(null, settings, scanCallback);
            Log.i("BluetoothLEService", "✓ Escaneo BLE iniciado exitosamente");

            // Auto-detener después de la duración especificada
            if (scanDurationMillis > 0) {
                // Runs only for a positive duration; with zero or a negative value the scan
                // continues until stopScan is called.
                new Handler(Looper.getMainLooper()).postDelayed(
                        this::stopScan,
                        scanDurationMillis
                );
            }

        } catch (SecurityException e) {
            // Both failure paths reset scanning so that a later call can try again, log the error
            // and report it as message 25.
            BleException.BleScanStartException exception = new BleException.BleScanStartException(
                "Error de permisos al iniciar escaneo (SecurityException)", e);

            Log.e("BluetoothLEService", "SecurityException al iniciar escaneo: " + e.getMessage(), exception);

            LogErrorDao.Companion.logError(SyncError.BTSERVICE,
                "SecurityException en escaneo BLE: " + e.getMessage(), null);
            FirebaseCrashlytics.getInstance().recordException(exception);

            scanning = false;
            handler.obtainMessage(25,
                    "Error de permisos: " + e.getMessage()).sendToTarget();
        } catch (Exception e) {
            BleException.BleScanStartException exception = new BleException.BleScanStartException(
                "No se pudo iniciar escaneo BLE", e);

            Log.e("BluetoothLEService", "Exception al iniciar escaneo: " + e.getMessage(), exception);

            LogErrorDao.Companion.logError(SyncError.BTSERVICE,
                "Error al iniciar escaneo BLE: " + e.getMessage(), null);
            FirebaseCrashlytics.getInstance().recordException(exception);

            scanning = false;
            handler.obtainMessage(25,
                    "Error: " + e.getMessage()).sendToTarget();
        }
    }

    /** Detiene el escaneo si está en curso. */
    @SuppressLint("MissingPermission")
    public void stopScan() {
        // When permissions are gone this returns without stopping, and scanning stays true.
        if (!scanning || !hasBluetoothPermissions()) return;

        try {
            if (scanner != null) {
                scanner.stopScan(scanCallback);
            }
            // scanning is cleared and message 21 sent only when stopScan did not throw; after an
            // exception scanning stays true.
            scanning = false;
            handler.obtainMessage(21).sendToTarget();
            Log.i("BluetoothLEService", "Escaneo BLE detenido");
        } catch (Exception e) {
            BleException.BleScanStopException exception = new BleException.BleScanStopException(
                "No se pudo detener el escaneo BLE", e);

            Log.e("BluetoothLEService", "Error al detener escaneo", exception);
            FirebaseCrashlytics.getInstance().recordException(exception);
        }
    }

}
