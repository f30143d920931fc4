package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.Composable
import ui.AppTopBar

/** Barra superior de la pantalla de detalles. */
internal class ContentComposable(private val agenda: DetailsAgenda) {
    @Composable
    fun composeContent() {
        AppTopBar.topBar(agenda, titulo = "Detalle")
    }
}
