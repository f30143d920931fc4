/*
 * Holds one labelled count with a display color and an optional, nullable icon.
 */
package cl.reset.guillermo.appsofia.vista.gestion.cosecha_automatizada

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal data class DataBlock(
    val label: String,
    val value: Int,
    val color: Color,
    val icon: ImageVector?
)
