/*
 * Pairs a text label with a composable lambda that draws its content.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.Composable

data class DataBlock(
    val label: String,
    val content: @Composable () -> Unit
)
