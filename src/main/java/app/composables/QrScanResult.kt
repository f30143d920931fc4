package app.composables

import com.google.android.gms.vision.barcode.Barcode

/** A code read by QRScanner (Kotlin source of the compiled QrScanResult.java). */
data class QrScanResult(
    val rawValue: String, // Valor sin procesar del código QR
    val displayValue: String, // Valor procesado del código QR para mostrar al usuario
    val format: Int, // Formato del código de barras
    val barcode: Barcode, // Objeto original del código de barras
)
