package cl.reset.guillermo.appsofia.vista.gestion.bpa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cl.reset.guillermo.appsofia.R
import ui.form.SofiaSpace
import ui.form.SofiaTime
import ui.form.SofiaTimeState
import ui.form.rememberSofiaTimeState

/**
 * Body of the "Terminar charla" modal: the end time and the button that closes the talk.
 */
internal class ContenidoTerminar(val charla: CharlaSeguridadTrabajador2) {

    val content: @Composable () -> Unit = {
        Column(Modifier.padding(20.dp)) {
            // horaState changes solely through EscribirHoraTermino, and its value is what
            // TerminarCharla saves; the field starts at the current time.
            val horaState = remember { mutableStateOf("") }
            val horaInicial = (SofiaTimeState.Companion as SofiaTimeState.Companion).formatNow("HH:mm")
            val horaTermino by rememberSofiaTimeState(horaInicial, EscribirHoraTermino(horaState)::invoke)
            SofiaTime(horaTermino, charla.getString(R.string.hora_t_rmino))
            SofiaSpace()
            Row(Modifier.padding(5.dp).fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                Button(onClick = TerminarCharla(charla, horaState)::terminar) { Text("Terminar charla") }
            }
        }
    }
}
