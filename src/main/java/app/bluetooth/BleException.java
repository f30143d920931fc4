/*
 * Defines a closed set of checked exceptions for Bluetooth LE failures. Only the nested classes
 * can extend the abstract base, because its constructor is private. Each of the seven subclasses
 * prefixes the caller's message with a Spanish phrase for the failing step (connection, GATT
 * operation, disconnect, keep-alive, scan start or stop, data parsing) and keeps the cause.
 * Callers can catch BleException for every case or catch one subclass for a single step.
 */
package app.bluetooth;

// Jerarquía de excepciones para Bluetooth

// Excepciones específicas para Bluetooth LE
public abstract class BleException extends Exception {
    /**
     * Private, so only the nested subclasses below can call it; no other class can extend
     * BleException.
     */
    private BleException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Each subclass only adds a fixed prefix; the wrapped cause can be null.
     */
    public static final class BleConnectionException extends BleException {
        public BleConnectionException(String message, Throwable cause) {
            super("Error en conexión BLE: " + message, cause);
        }
    }

    public static final class GattOperationException extends BleException {
        public GattOperationException(String message, Throwable cause) {
            super("Error en operación GATT: " + message, cause);
        }
    }

    public static final class BleDisconnectException extends BleException {
        public BleDisconnectException(String message, Throwable cause) {
            super("Error en desconexión BLE: " + message, cause);
        }
    }

    public static final class KeepAliveException extends BleException {
        public KeepAliveException(String message, Throwable cause) {
            super("Error en keep-alive: " + message, cause);
        }
    }

    public static final class BleScanStartException extends BleException {
        public BleScanStartException(String s, Throwable cause){
            super("Error al iniciar escaneo BLE: " + s, cause);
        }
    }

    public static final class BleScanStopException extends BleException {
        public BleScanStopException(String s, Throwable cause){
            super("Error al detener escaneo BLE: " + s, cause);
        }
    }

    public static final class DataParseException extends BleException {
        public DataParseException(String s, Throwable cause){
            super("Error al parsear datos: " + s, cause);
        }
    }
}
