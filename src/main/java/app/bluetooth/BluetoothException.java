package app.bluetooth;

/**
 * Clase base para excepciones relacionadas con Bluetooth.
 * Proporciona un tipo común para manejar todos los errores de Bluetooth en la aplicación.
 */
class BluetoothException extends Exception {
    /**
     * Checked type; BluetoothConnector only builds these to log and record them, never throws
     * them.
     */
    public BluetoothException(String message) {
        super(message);
    }
    
    public BluetoothException(String message, Throwable cause) {
        super(message, cause);
    }
    
    /**
     * Excepción lanzada cuando hay errores relacionados con permisos de Bluetooth.
     */
    static class PermissionException extends BluetoothException {
        public PermissionException(String message) {
            // Every subtype prefixes its category, so the category shows even when only the
            // message is recorded.
            super("Error de permisos Bluetooth: " + message);
        }
    }
    
    /**
     * Excepción lanzada cuando el hardware Bluetooth no está disponible o no es compatible.
     */
    static class HardwareException extends BluetoothException {
        public HardwareException(String message) {
            // No cause is kept; only the message is recorded.
            super("Hardware no soportado: " + message);
        }
    }
    
    /**
     * Excepción lanzada cuando hay errores al crear el socket de Bluetooth.
     */
    static class SocketCreateException extends BluetoothException {
        public SocketCreateException(String message, Throwable cause) {
            // The cause is kept so the original IOException appears in the recorded stack.
            super("Error al crear socket Bluetooth: " + message, cause);
        }
    }
    
    /**
     * Excepción lanzada cuando hay errores al conectar por Bluetooth.
     */
    static class ConnectException extends BluetoothException {
        public ConnectException(String message, Throwable cause) {
            super("Error al conectar socket Bluetooth: " + message, cause);
        }
    }
    
    /**
     * Excepción lanzada cuando hay errores al cancelar la conexión Bluetooth.
     */
    static class CancelException extends BluetoothException {
        public CancelException(String message, Throwable cause) {
            super("Error al cancelar conexión: " + message, cause);
        }
    }
}
