package cl.reset.guillermo.appsofia.vista.agenda2.detail_agenda

import androidx.compose.runtime.Composable
import app.ui.compose.SofiaCompose

/** Barra superior de la pantalla de detalles. */
internal class ContentComposable(private val agenda: DetailsAgenda) {
    @Composable
    fun composeContent() {
        SofiaCompose.TopbarDefault(agenda, title = "Detalle")
    }
}
