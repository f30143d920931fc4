package cl.reset.guillermo.appsofia.vista.gestion.bpa

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.model2.TalkWorkerSignature
import app.ui.compose.SofiaCompose
import app.ui.modal.ModalHeaderConfig
import factory.history.FactoryHistoryRecord

/**
 * Drawn above the workers of a talk: the "Terminar charla" and "Firma" modals, each shown while
 * its flag is true and dismissed by clearing it, then the talk's summary card.
 */
internal class ContenidoBotones(val charla: CharlaSeguridadTrabajador2) {

    val content: @Composable (FactoryHistoryRecord<TalkWorkerSignature>) -> Unit = { factory ->
        SofiaCompose.Modal(charla.showTerminar, OcultarFirma(charla)::ocultar,
            header = ModalHeaderConfig("Terminar charla")) {
            ContenidoTerminar(charla).content()
        }
        SofiaCompose.Modal(charla.showFirma, OcultarFirmaDialogo(charla)::ocultar,
            header = ModalHeaderConfig("Firma")) {
            ContenidoFirma(charla, factory).content()
        }
        // The label is derived on the first pass only. Firma without digital gives "Si", both
        // flags give "Firma digital", and no firma gives "Sin firma" whatever firmaDigital holds.
        val estado = remember {
            mutableStateOf(
                if (charla.getData().firma && !charla.getData().firmaDigital) "Si"
                else if (charla.getData().firma && charla.getData().firmaDigital) "Firma digital" else "Sin firma"
            )
        }
        Surface { ContenidoEstado(charla, estado).content() }
    }
}
