package app.composables;

import S.Q_2;
import S.U_2;
import S.h_2;
import S.l_2;
import S.v0_2;
import y0.d_2;

/**
 * Each constant pairs the text of a requirement dialog with the action its button runs. Several
 * constants share the same button text, so buttonText alone does not identify a dialog.
 */
public enum RequirementDialog {
    // Dialog para habilitar Bluetooth
    BLUETOOTH_ENABLE(
        "Bluetooth desactivado",
        "Para continuar, necesitas activar el Bluetooth en tu dispositivo",
        "Activar Bluetooth",
        h_2.a(P.a_2.a.a())
    ),

    // Dialog para permisos de Bluetooth
    BLUETOOTH_PERMISSIONS(
        "Permisos de Bluetooth requeridos",
        "Para usar funciones de Bluetooth necesitas otorgar los permisos correspondientes",
        "Ir a Configuración",
        h_2.a(P.a_2.a.a())
    ),

    // Dialog para permisos de ubicación
    LOCATION_PERMISSIONS(
        "Permisos de ubicación requeridos",
        "Para escanear dispositivos Bluetooth es necesario otorgar permisos de ubicación",
        "Ir a Configuración",
        Q_2.a(P.a_2.a.a())
    ),

    // Dialog para servicio de ubicación habilitado
    GPS_ENABLE(
        "Servicio de ubicación desactivado",
        "Para escanear dispositivos Bluetooth es necesario activar el servicio de ubicación en tu dispositivo",
        "Activar Ubicación",
        Q_2.a(P.a_2.a.a())
    ),

    // Dialog para permiso de cámara
    CAMERA_PERMISSION(
        "Permiso de cámara requerido",
        "Para usar la cámara necesitas otorgar el permiso correspondiente",
        "Ir a Configuración",
        l_2.a(P.a_2.a.a())
    ),

    // Dialog para NFC deshabilitado
    NFC_ENABLE(
        "NFC desactivado",
        "Para usar funciones NFC necesitas activar NFC en tu dispositivo",
        "Ir a Configuración",
        U_2.a(P.a_2.a.a())
    ),

    // Dialog cuando no hay módulo Bluetooth disponible
    BLUETOOTH_NOT_SUPPORTED(
        "Bluetooth no soportado",
        "Este dispositivo no tiene soporte para Bluetooth y no puede usar esta función",
        "Entendido",
        v0_2.a(P.a_2.a.a())
    );

    // Propiedades inmutables
    private final String title;
    private final String message;
    private final String buttonText;
    /**
     * Each action is built once, when the enum class is first initialised, and getAction returns
     * that same instance on every call.
     */
    private final d_2 action;

    // Constructor del enum
    RequirementDialog(String title, String message, String buttonText, d_2 action) {
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.action = action;
    }

    // Getters
    public final String getButtonText() { return buttonText; }
    public final String getMessage() { return message; }
    public final d_2 getAction() { return action; }
    public final String getTitle() { return title; }
}
