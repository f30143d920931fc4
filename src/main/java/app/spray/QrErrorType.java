package app.spray;

/**
 * Tipos de error que pueden ocurrir al procesar un código QR.
 */
public enum QrErrorType {
    /**
     * Reasons carried by QrResult.Error; its equals compares them by reference.
     */
    DUPLICATE_CODE,
    CREW_NOT_FOUND,
    WAIT_TIME_NOT_ELAPSED,
    INVALID_FORMAT
}
