/*
 * Fixed catalog of seven requirement dialogs, each pairing a title, a message, a button label and
 * a filled Material icon. The texts are Spanish string literals kept in the constants, and the
 * icons are fetched from Icons.Filled when the enum initializes. Several constants share values:
 * four use the button text Ir a Configuración, the two Bluetooth entries share one icon, and the
 * two location entries share another.
 */
package app.composables;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.BluetoothKt;
import androidx.compose.material.icons.filled.CameraKt;
import androidx.compose.material.icons.filled.LocationOnKt;
import androidx.compose.material.icons.filled.NfcKt;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Declaration order sets ordinal() and the order of values(), so reordering the constants changes
 * both.
 */
public enum RequirementDialog {
    // Dialog para habilitar Bluetooth
    BLUETOOTH_ENABLE(
        "Bluetooth desactivado",
        "Para continuar, necesitas activar el Bluetooth en tu dispositivo",
        "Activar Bluetooth",
        BluetoothKt.getBluetooth(Icons.Filled.INSTANCE)
    ),

    // Dialog para permisos de Bluetooth
    BLUETOOTH_PERMISSIONS(
        "Permisos de Bluetooth requeridos",
        "Para usar funciones de Bluetooth necesitas otorgar los permisos correspondientes",
        "Ir a Configuración",
        BluetoothKt.getBluetooth(Icons.Filled.INSTANCE)
    ),

    // Dialog para permisos de ubicación
    LOCATION_PERMISSIONS(
        "Permisos de ubicación requeridos",
        "Para escanear dispositivos Bluetooth es necesario otorgar permisos de ubicación",
        "Ir a Configuración",
        LocationOnKt.getLocationOn(Icons.Filled.INSTANCE)
    ),

    // Dialog para servicio de ubicación habilitado
    GPS_ENABLE(
        "Servicio de ubicación desactivado",
        "Para escanear dispositivos Bluetooth es necesario activar el servicio de ubicación en tu dispositivo",
        "Activar Ubicación",
        LocationOnKt.getLocationOn(Icons.Filled.INSTANCE)
    ),

    // Dialog para permiso de cámara
    CAMERA_PERMISSION(
        "Permiso de cámara requerido",
        "Para usar la cámara necesitas otorgar el permiso correspondiente",
        "Ir a Configuración",
        CameraKt.getCamera(Icons.Filled.INSTANCE)
    ),

    // Dialog para NFC deshabilitado
    NFC_ENABLE(
        "NFC desactivado",
        "Para usar funciones NFC necesitas activar NFC en tu dispositivo",
        "Ir a Configuración",
        NfcKt.getNfc(Icons.Filled.INSTANCE)
    ),

    // Dialog cuando no hay módulo Bluetooth disponible
    BLUETOOTH_NOT_SUPPORTED(
        "Bluetooth no soportado",
        "Este dispositivo no tiene soporte para Bluetooth y no puede usar esta función",
        "Entendido",
        WarningKt.getWarning(Icons.Filled.INSTANCE)
    );

    // Propiedades inmutables
    private final String title;
    private final String message;
    private final String buttonText;
    /**
     * action holds the ImageVector passed as the fourth constructor argument, so getAction returns
     * an icon. No click behaviour is stored in the enum.
     */
    private final ImageVector action;

    // Constructor del enum
    RequirementDialog(String title, String message, String buttonText, ImageVector action) {
        // Runs once per constant during enum initialization, so each field keeps its value for the
        // life of the class.
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.action = action;
    }

    // Getters
    public final String getButtonText() { return buttonText; }
    public final String getMessage() { return message; }
    public final ImageVector getAction() { return action; }
    public final String getTitle() { return title; }
}
