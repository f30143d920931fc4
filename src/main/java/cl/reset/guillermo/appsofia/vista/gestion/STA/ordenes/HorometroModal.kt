/*
 * Builds the body of a dialog, returned as a ColumnScope lambda, that collects the working day and
 * hour-meter readings before an application order is sent. It reads presenter.datosAplicacion and
 * presenter.maquinarias to decide which sections appear. Hour totals flow back either through
 * presenter.onModificarHorasHorometro or by writing into each machine's horometro object, and the
 * send button finally calls presenter.enviarOrdenAplicacion from a coroutine. Typed values live in
 * remember blocks, so they survive recomposition but are lost once the dialog leaves composition.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import V.k_2
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.modal.InputHorarioLaboral
import cl.reset.guillermo.appsofia.R
import kotlinx.coroutines.launch
import ui.form.NumberType
import ui.form.SofiaInput

// Contenido del modal que se muestra al guardar una orden de aplicación
internal fun HorometroModal(
    presenter: OrdenAplicacionPresenter,
    context: Context
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.h(),
        horizontalAlignment = Alignment.k(),
    ) {
        // Fixed notice saying that sending splits the work across all quarters, and asking for the
        // working day shared by every worker.
        Text(
            text = "Al enviar la orden de aplicación se realizará una repartición entre todos los cuarteles, seleccione la jornada trabajada por todos los trabajadores:",
            modifier = Modifier.padding(bottom = 5.dp),
            style = MaterialTheme.typography.c()
        )

        // The working-hours input appears only when the application data carries a horarioLaboral;
        // the chain is read again with !! because a safe-call chain on a presenter property can't
        // be smart-cast, and the check just above guards it.
        if (presenter.datosAplicacion?.horarioLaboral != null) {
            InputHorarioLaboral.Input(
                presenter.datosAplicacion?.horarioLaboral!!,
                context
            )
        }

        // The hour-meter section is skipped when there are no machines; weight(1f, false) lets
        // this column take leftover height without being forced to fill it.
        if (presenter.maquinarias.value.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .padding(vertical = 15.dp)
                    .weight(1f, false)
            ) {
                Text(
                    text = context.getString(R.string.horometros),
                    style = MaterialTheme.typography.a().copy(fontWeight = FontWeight.a())
                )

                // Exactly one machine: start and end are typed here, and their difference is
                // reported as the total for the whole order.
                if (presenter.maquinarias.value.size == 1) {
                    // Typed text is held in these local states; this branch never modifies the
                    // machine object itself.
                    val maquinaria = remember { mutableStateOf(presenter.maquinarias.value[0]) }
                    val horaInicio = remember { mutableStateOf("") }
                    val horaFinal = remember { mutableStateOf("") }
                    val horas = remember { mutableStateOf("") }

                    // Each change recomputes final minus start, with blank or non-numeric text
                    // counted as 0.0, and sends the result to the presenter as a string; e.g.
                    // start 100 and final 104.5 give "4.5", while start 100 with final still empty
                    // gives "-100.0".
                    SofiaInput(
                        value = maquinaria.value.horometro.horaInicial.toString(),
                        placeholder = context.getString(R.string.hora_inicio),
                        type = NumberType.decimal,
                        handleChange = {
                            horaInicio.value = it
                            horas.value = ((horaFinal.value.toDoubleOrNull() ?: 0.0) -
                                    (horaInicio.value.toDoubleOrNull() ?: 0.0)).toString()
                            presenter.onModificarHorasHorometro(horas.value)
                        },
                    )

                    // Same formula as the start input, so whichever field changes last, the
                    // presenter receives the current difference.
                    SofiaInput(
                        value = maquinaria.value.horometro.horaFinal.toString(),
                        placeholder = context.getString(R.string.Hora_final),
                        type = NumberType.decimal,
                        handleChange = {
                            horaFinal.value = it
                            horas.value = ((horaFinal.value.toDoubleOrNull() ?: 0.0) -
                                    (horaInicio.value.toDoubleOrNull() ?: 0.0)).toString()
                            presenter.onModificarHorasHorometro(horas.value)
                        },
                    )

                    // Shows the same string sent to the presenter; it stays empty until either
                    // field is edited.
                    Text(
                        text = "${context.getString(R.string.horas_horometro)}: ${horas.value}"
                    )

                } else {
                    // Selector de horómetro si hay multiples máquinas
                    Text(
                        text = "Seleccione solo una opción para indicar el holómetro de las maquinarias",
                        modifier = Modifier.padding(5.dp),
                        style = MaterialTheme.typography.l()
                    )

                    // Opción seleccionada: 0 horómetro general, otro valor por maquinaria
                    val selectedButton = remember { mutableStateOf(0) }

                    // Mode toggle: each click flips the value between 0 and 1, and the second
                    // color passed to ButtonColors changes with the mode, so the button looks
                    // different in each.
                    k_2.e(
                        onClick = {
                            selectedButton.value = if (selectedButton.value == 0) 1 else 0
                        },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonColors(
                            Color.g(),
                            if (selectedButton.value == 0)
                                MaterialTheme.colorScheme.K()
                            else
                                MaterialTheme.colorScheme.Z(),
                            Color.g(),
                            MaterialTheme.colorScheme.Z()
                        ),
                    ) {
                        // The label names the active mode: the hour-meter string for 0,
                        // "Trabajador" otherwise.
                        Text(
                            text = if (selectedButton.value == 0)
                                context.getString(R.string.horometros)
                            else
                                "Trabajador"
                        )
                    }

                    // Renderizar el tipo segun el boton seleccionado
                    when (selectedButton.value) {
                        0 -> {
                            // General mode: one value for all machines, shown from
                            // datosAplicacion.horasHorometro (0.0 when absent) and forwarded to
                            // the presenter as raw text, leaving any parsing to it.
                            SofiaInput(
                                value = (presenter.datosAplicacion?.horasHorometro ?: 0.0).toString(),
                                placeholder = context.getString(R.string.horometros),
                                type = NumberType.decimal,
                                handleChange = {
                                    presenter.onModificarHorasHorometro(it)
                                }
                            )
                        }

                        else -> {
                            // The per-machine list scrolls on its own and shares leftover height
                            // through weight, since its length grows with the number of machines.
                            Column(
                                modifier = Modifier
                                    .verticalScroll(rememberScrollState())
                                    .weight(1f, false)
                            ) {
                                // One block per machine, titled with the toString of its
                                // maquinaria field.
                                presenter.maquinarias.value.forEach { maquinaria ->
                                    Column(
                                        modifier = Modifier.padding(10.dp)
                                    ) {
                                        Text(
                                            text = maquinaria.maquinaria.toString()
                                        )

                                        Row(
                                            verticalAlignment = Alignment.i(),
                                        ) {
                                            // These holders take the machine's horometro values at
                                            // first composition.
                                            val horaInicioHolder = remember {
                                                mutableStateOf(maquinaria.horometro.horaInicial)
                                            }
                                            val horaFinalHolder = remember {
                                                mutableStateOf(maquinaria.horometro.horaFinal)
                                            }
                                            val horasHorometro = remember {
                                                mutableStateOf(maquinaria.horometro.horas)
                                            }

                                            // Start edits write straight into the machine's
                                            // horometro, storing unparsable text as 0.0, then
                                            // recompute the shown total from the object's fields;
                                            // this branch makes no presenter call.
                                            SofiaInput(
                                                modifier = Modifier
                                                    .padding(end = 15.dp)
                                                    .weight(1f),
                                                value = horaInicioHolder.value.toString(),
                                                placeholder = context.getString(R.string.Hora_inicial),
                                                type = NumberType.decimal,
                                                handleChange = {
                                                    maquinaria.horometro.horaInicial = it.toDoubleOrNull() ?: 0.0
                                                    horasHorometro.value =
                                                        maquinaria.horometro.horaFinal - maquinaria.horometro.horaInicial
                                                },
                                            )

                                            // End edits follow the same rule; e.g. start 1200.0
                                            // and end 1207.25 give 7.25.
                                            SofiaInput(
                                                modifier = Modifier.weight(1f),
                                                value = horaFinalHolder.value.toString(),
                                                placeholder = context.getString(R.string.Hora_final),
                                                type = NumberType.decimal,
                                                handleChange = {
                                                    maquinaria.horometro.horaFinal = it.toDoubleOrNull() ?: 0.0
                                                    horasHorometro.value =
                                                        maquinaria.horometro.horaFinal - maquinaria.horometro.horaInicial
                                                },
                                            )

                                            // Total rounded to two decimals with an h suffix, e.g.
                                            // 7.256 shows as "7.26h"; String.format uses the
                                            // default locale, so the decimal separator follows the
                                            // device settings, and the 0.4 weight keeps this text
                                            // narrower than each input.
                                            Text(
                                                text = "${"%.2f".format(horasHorometro.value)}h",
                                                modifier = Modifier
                                                    .weight(0.4f)
                                                    .padding(start = 5.dp),
                                                textAlign = TextAlign.a(),
                                                style = MaterialTheme.typography.b().copy(fontWeight = FontWeight.a())
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A message from the presenter, when present, is shown above the send button.
        presenter.datosAplicacion?.mensaje?.let {
            Text(
                text = it,
                modifier = Modifier.padding(vertical = 10.dp),
                color = MaterialTheme.colorScheme.s()
            )
        }

        // This scope is bound to the composition, so a send still running is cancelled if the
        // dialog is removed.
        val scope = rememberCoroutineScope()

        Row(
            horizontalArrangement = Arrangement.c(),
            verticalAlignment = Alignment.l(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
        ) {
            // The click only launches the work and returns at once, while enviarOrdenAplicacion
            // runs inside the coroutine.
            k_2.a(
                onClick = {
                    scope.launch {
                        presenter.enviarOrdenAplicacion()
                    }
                },
            ) {
                Text(text = "Enviar")
            }
        }
    }
}
