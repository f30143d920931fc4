/*
 * Opens an RFCOMM serial socket to one fixed device address on a background ConnectThread and
 * reports the outcome only through handler messages. The constructor starts connect() right away.
 * Each failed attempt calls connect() again from the failing thread, and the shared attempts
 * counter ends the retries: message 6 means a BluetoothService now owns the socket, message 7
 * means the attempts ran out. The available flag gates every new attempt and is cleared by
 * cancel(). sendText and sendBytes go to the active BluetoothService once it exists.
 */
package app.bluetooth;

import app.data.SerialMode;
import app.data.Slot;
import app.sofia.data.LogErrorDao;
import app.spray.SyncError;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;
import java.util.UUID;

public class BluetoothConnector {

    private final String address;
    /**
     * Standard Serial Port Profile service UUID used for RFCOMM serial links.
     */
    private final UUID sppUuid;
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Only the most recent attempt is kept, because each retry replaces it; cancel() reaches just
     * this one.
     */
    private ConnectThread connectThread;
    /**
     * Checked by connect() before starting a thread. It is cleared when the adapter is missing,
     * when attempts reach seven, or by cancel().
     */
    private volatile Boolean available;
    /**
     * Written by a ConnectThread and read by callers on other threads, hence volatile; it stays
     * null until a socket has connected.
     */
    private volatile BluetoothService activeConnection;
    private final Handler handler;
    private final Context context;
    /**
     * Passed to BluetoothService to choose how incoming bytes are split into readings.
     */
    private SerialMode protocol;
    /**
     * Counts every connect() call across all retries; the second constructor leaves it at its
     * default of 0.
     */
    private int attempts;

    // Constructor
    // TODO: Unificar onstructores de Bluetooth Connector. elegir si utiliza protocolo o no.
    public BluetoothConnector(Context context, String address, Handler handler) {
        this.context = context;
        this.address = address;
        this.protocol = SerialMode.saltoLinea;
        this.attempts = 0;
        this.handler = handler;
        sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        available = true;
        // Runs before connect() so that a missing adapter clears available before getRemoteDevice
        // would be called on a null adapter.
        checkBluetoothSupport();
        connect();
    }
    //TODO: revisar conflicto de UUID

    public BluetoothConnector(Context context, String address, Handler handler, Slot slot) {
        this.context = context;
        this.address = address;
        this.handler = handler;
        sppUuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        available = true;
        this.protocol = slot.getTask();
        checkBluetoothSupport();
        connect();
    }

    // Método para conectar al dispositivo Bluetooth
    private void connect() {
        // The counter rises before the limit check, so calls 1 to 6 may start a thread and the
        // seventh posts message 7. Calls after cancel() still count.
        attempts++;

        if(attempts >= 7) {
            available = false;
            // 7: no se pudo iniciar el socket
            handler.obtainMessage(7).sendToTarget();
            return;
        }

        // Retries also arrive here from the failing ConnectThread's own run(), so each new thread
        // is started by the previous one.
        if (available && context != null) {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            connectThread = new ConnectThread(device);
            connectThread.start();
        } else {
            if(context == null) {
                LogErrorDao.Companion.logError(SyncError.SCKTBT, "Context nulo al iniciar conexión", null);
            }
        }
    }

    // Verifica si el dispositivo admite Bluetooth
    private void checkBluetoothSupport() {
        // A null default adapter means the device has no Bluetooth; clearing available makes
        // connect() skip socket creation.
        if (bluetoothAdapter == null) {
            // Bluetooth no admitido
            BluetoothException.HardwareException hwException = 
                new BluetoothException.HardwareException("Bluetooth no soportado en este dispositivo");
            Toast.makeText(context, "Bluetooth no soportado en este dispositivo", Toast.LENGTH_LONG).show();
            FirebaseCrashlytics.getInstance().recordException(hwException);
            available = false;
        }
    }

    // Método para enviar texto a través de Bluetooth
    public void sendText(String text) {
        // Data is dropped silently until a connection exists; getBytes uses the platform default
        // charset.
        if (activeConnection != null) {
            activeConnection.write(text.getBytes());
        }
    }

    // Método para enviar bytes a través de Bluetooth
    public void sendBytes(byte[] bytes) {
        if (activeConnection != null) {
            activeConnection.write(bytes);
        }
    }

    /**
     * Tells whether the device is the one this connector links to, so a screen can act only on
     * that device's ACL disconnect and not on another device's.
     */
    public boolean isConnectedTo(BluetoothDevice device) {
        return device != null && device.getAddress().equals(address);
    }

    // Método para cancelar la conexión Bluetooth
    public void cancel() {
        // Cleared first so that the failure path of an in-flight attempt, set off by closing its
        // socket below, calls connect() without starting another thread.
        available = false;
        try {
            // Closing the pending socket makes a blocked socket.connect() fail with an
            // IOException, which ends that attempt.
            if (connectThread != null) {
                connectThread.cancel();
            }
            if (activeConnection != null) {
                activeConnection.close();
            }
        } catch (Exception e) {
            BluetoothException.CancelException cancelException = 
                new BluetoothException.CancelException("No se pudo cancelar la conexión correctamente", e);
            Log.e("SocketBluetooth", "Error al cancelar conexión", cancelException);
            FirebaseCrashlytics.getInstance().recordException(cancelException);
        }
    }

    // Clase interna para conexiones Bluetooth en segundo plano
    private class ConnectThread extends Thread {

        private final BluetoothSocket socket;
        private final BluetoothDevice device;

        /**
         * The socket is created here, on the thread that called connect(), rather than in run().
         */
        public ConnectThread(BluetoothDevice device) {
            this.device = device;
            socket = createSocket();
        }

        // Paso 1: Cancelar discovery si es necesario (con manejo de permisos por versión)
        private void cancelDiscovery() {
            // Discovery is stopped before connecting because an active scan slows RFCOMM
            // connections. On Android 12+ this needs BLUETOOTH_SCAN; without it, the attempt goes
            // on after logging.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context, 
                            Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED) {
                        bluetoothAdapter.cancelDiscovery();
                    } else {
                        BluetoothException.PermissionException permException = 
                            new BluetoothException.PermissionException("Permiso BLUETOOTH_SCAN no otorgado al intentar cancelar discovery");
                        LogErrorDao.Companion.logError(SyncError.SCKTBT, "Permiso BLUETOOTH_SCAN no otorgado", null);
                        FirebaseCrashlytics.getInstance().recordException(permException);
                    }
                } else {
                    bluetoothAdapter.cancelDiscovery();
                }
            } catch (Exception e) {
                BluetoothException discoveryException = 
                    new BluetoothException("Error al cancelar descubrimiento Bluetooth", e);
                Log.e("SocketBluetooth", "Error al cancelar descubrimiento", discoveryException);
                FirebaseCrashlytics.getInstance().recordException(discoveryException);
            }
        }

        // Paso 3: Crear el socket con manejo de permisos por versión
        private BluetoothSocket createSocket() {
            // Returns null when BLUETOOTH_CONNECT is missing on Android 12+ or when creation
            // throws; run() then spends an attempt by calling connect() again.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (ContextCompat.checkSelfPermission(context, 
                            Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        return device.createRfcommSocketToServiceRecord(
                            sppUuid);
                    } else {
                        // En Android 12+ este permiso es obligatorio
                        BluetoothException.PermissionException permException = 
                            new BluetoothException.PermissionException("Permiso BLUETOOTH_CONNECT no otorgado (Android 12+)");
                        LogErrorDao.Companion.logError(SyncError.SCKTBT, "Permiso BLUETOOTH_CONNECT no otorgado", null);
                        FirebaseCrashlytics.getInstance().recordException(permException);
                        return null;
                    }
                } else {
                    // En versiones anteriores a Android 12, no se requieren permisos específicos adicionales
                    return device.createRfcommSocketToServiceRecord(
                        sppUuid);
                }
            } catch (IOException e) {
                BluetoothException.SocketCreateException socketException = 
                    new BluetoothException.SocketCreateException(
                        "IOException al crear socket RFCOMM para " + device.getAddress(), e);
                LogErrorDao.Companion.logError(SyncError.SCKTBT, 
                    "Error al crear socket: " + e.getMessage(), null);
                FirebaseCrashlytics.getInstance().recordException(socketException);
            } catch (Exception e) {
                // Para otras excepciones
                BluetoothException.SocketCreateException socketException = 
                    new BluetoothException.SocketCreateException(
                        "Error desconocido al crear socket para " + device.getAddress(), e);
                LogErrorDao.Companion.logError(SyncError.SCKTBT, 
                    "Error desconocido al crear socket: " + e.getMessage(), null);
                FirebaseCrashlytics.getInstance().recordException(socketException);
            }
            return null;
        }

        // Paso 4: Conectar el socket
        private void connectSocket() throws IOException {
            // A missing permission becomes an IOException, so it takes the same failure and retry
            // path as a refused connection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ContextCompat.checkSelfPermission(context, 
                        Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    socket.connect();
                } else {
                    throw new IOException("Permiso BLUETOOTH_CONNECT no otorgado");
                }
            } else {
                socket.connect();
            }
        }

        // Paso 5: Manejar fallo de conexión
        private void handleConnectFailure(IOException e) {
            // The attempt number shown is the shared counter at failure time, for example 3 on the
            // third connect() call.
            BluetoothException.ConnectException connectException = 
                new BluetoothException.ConnectException(
                    "Fallo al conectar socket a " + device.getAddress() + " (intento " + attempts + "/7)", e);
            LogErrorDao.Companion.logError(SyncError.SCKTBT, 
                "Error al conectar socket: " + e.getMessage(), null);
            FirebaseCrashlytics.getInstance().recordException(connectException);
            
            try {
                socket.close();
            } catch (IOException closeException) {
                BluetoothException.ConnectException closeErr = 
                    new BluetoothException.ConnectException("Error al cerrar socket después de fallo de conexión", closeException);
                LogErrorDao.Companion.logError(SyncError.SCKTBT, "Error al cerrar socket: " + closeException.getMessage(), null);
                FirebaseCrashlytics.getInstance().recordException(closeErr);
            }
            // The retry starts from this thread just before it ends.
            connect();
        }

        @Override
        public void run() {
            cancelDiscovery();

            // With no socket there is nothing to connect, so this attempt is spent and the next
            // one starts.
            if (socket == null) {
                connect();
                return;
            }

            try {
                // Paso 4: Conectar el socket
                connectSocket();
                
                // Paso 6: Conexión exitosa
                // The service starts its own reader thread on this socket; this thread then ends.
                activeConnection = new BluetoothService(socket, handler, protocol);
                // Posted only after activeConnection is set, so sendText already works when the
                // handler sees message 6.
                handler.obtainMessage(6).sendToTarget();
                
            } catch (IOException e) {
                // Paso 5: Fallo de conexión
                handleConnectFailure(e);
            } catch (Exception e) {
                // Manejo de cualquier otra excepción no prevista
                BluetoothException.ConnectException connectException = 
                    new BluetoothException.ConnectException(
                        "Error desconocido durante el proceso de conexión a " + device.getAddress(), e);
                LogErrorDao.Companion.logError(SyncError.SCKTBT, "Error desconocido en run(): " + e.getMessage(), null);
                FirebaseCrashlytics.getInstance().recordException(connectException);
                // Unexpected exceptions also spend an attempt instead of stopping the retries.
                connect();
            }
        }

        // Método para cancelar la conexión
        public void cancel() {
            try {
                // The socket is null when creation failed, so there is nothing to close.
                if (socket != null) socket.close();
            } catch (IOException e) {
                BluetoothException.CancelException cancelException = 
                    new BluetoothException.CancelException("Error al cerrar socket durante cancelación", e);
                LogErrorDao.Companion.logError(SyncError.SCKTBT, "Error al cancelar socket: " + e.getMessage(), null);
                FirebaseCrashlytics.getInstance().recordException(cancelException);
            }
        }
    }
}
