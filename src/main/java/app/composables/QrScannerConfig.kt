package app.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R

/**
 * Immutable scanner settings (Kotlin source of the compiled QrScannerConfig.java), stored without
 * range checks.
 */
data class QrScannerConfig(
    val formats: Int = 0, // Formatos de QR/códigos de barras que se pueden escanear
    val autoFocus: Boolean = true, // Activa el enfoque automático de la cámara
    val fps: Float = 30f, // Velocidad de fotogramas por segundo de la cámara
    val cameraFacing: Int = 0, // Dirección de la cámara
    val maxWidth: Dp = 250.dp, // Ancho máximo del área de escaneo en dp
    val maxHeight: Dp = 250.dp, // Alto máximo del área de escaneo en dp
    val showFrame: Boolean = true, // Muestra un marco visual sobre el área de escaneo
    val frameResource: Int = R.drawable.qr_scanner_frame, // ID del recurso drawable para el marco
)
