/*
 * Defines a closed set of checked exceptions for classic and LE Bluetooth connection work. The
 * groups are discovery and scan permissions, device-type detection, the paired-device list,
 * receiver registration and removal, GATT connections and socket connections. The private
 * constructor limits subclasses to the nested ones. Each subclass puts a Spanish prefix for its
 * step before the caller's message, so one catch of the base type covers all eight cases while the
 * text still shows where the failure came from.
 */
package app.bluetooth;

public abstract class BluetoothConnectionException extends Exception {

    /**
     * Private constructor keeps the hierarchy closed; the message arrives already prefixed by the
     * subclass.
     */
    private BluetoothConnectionException(String message, Throwable cause) {
        super(message, cause);
    }

    // A) Descubrimiento (Clásico)
    public static final class ClassicDiscoveryException extends BluetoothConnectionException {
        public ClassicDiscoveryException(String msg, Throwable cause) {
            super("Error en discovery Classic: " + msg, cause);
        }
    }

    public static final class ScanPermissionException extends BluetoothConnectionException {
        /**
         * Permission failures carry no underlying exception, so the cause is always null here.
         */
        public ScanPermissionException(String msg) {
            super("Error de permisos en escaneo: " + msg, null);
        }
    }

    // B) Detección de tipo de dispositivo
    public static final class DeviceTypeException extends BluetoothConnectionException {
        public DeviceTypeException(String msg, Throwable cause) {
            super("Error al detectar tipo de dispositivo: " + msg, cause);
        }
    }

    // C) Lista de “ya vinculados”
    public static final class PairedDevicesException extends BluetoothConnectionException {
        public PairedDevicesException(String msg, Throwable cause) {
            super("Error al obtener dispositivos vinculados: " + msg, cause);
        }
    }

    // D) Registro / Anulación de receivers
    public static final class ReceiverRegisterException extends BluetoothConnectionException {
        public ReceiverRegisterException(String msg, Throwable cause) {
            super("Error al registrar receiver: " + msg, cause);
        }
    }

    public static final class ReceiverUnregisterException extends BluetoothConnectionException {
        public ReceiverUnregisterException(String msg, Throwable cause) {
            super("Error al des-registrar receiver: " + msg, cause);
        }
    }

    // E) Conexión LE (GATT)
    public static final class LeConnectionException extends BluetoothConnectionException {
        public LeConnectionException(String msg, Throwable cause) {
            super("Error en conexión Bluetooth LE: " + msg, cause);
        }
    }

    // F) Conexión Clásica (socket)
    public static final class ClassicConnectionException extends BluetoothConnectionException {
        public ClassicConnectionException(String msg, Throwable cause) {
            super("Error en conexión Bluetooth Clásico: " + msg, cause);
        }
    }
}
