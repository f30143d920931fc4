package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.data.InfoCosecha
import app.db.CuartelRepository
import app.logging.DebugLog
import app.spray.SprayJob
import app.ui.compose.SofiaCompose

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia

/**
 * Screen for apportioning several orders that share one numero_orden. The user picks which pending
 * orders to carry out together and confirms; the order screen then opens with their ids.
 * (Kotlin source of the compiled OrdenProrrateoSTA.java, which stays in the tree as its copy.)
 */
class OrdenProrrateoSTA : ComponentActivity() {

    /**
     * Null when the "numero_orden" extra is missing. Both queries then return empty results and
     * the list shows nothing.
     */
    private var numeroOrden: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        numeroOrden = intent.extras?.getString("numero_orden")

        setContent {
            // Both queries run on first composition only; a recreated activity queries afresh.
            val trabajoState = remember { mutableStateOf(queryTrabajoAgricola()) }
            val ordenesState = remember { mutableStateOf(queryOrdenes(numeroOrden)) }

            SofiaCompose.Screen(
                topBar = {
                    SofiaCompose.TopbarDefault(this@OrdenProrrateoSTA, title = "Prorrateo de órdenes")
                },
                floatingAction = {
                    // Shown only while at least one order is selected, so confirmarProrrateo is
                    // never reached with an empty selection from here.
                    if (ordenesState.value.any { it.isSeleccionado }) {
                        FloatingActionButton(onClick = {
                            confirmarProrrateo(ordenesState.value, trabajoState.value)
                        }) {
                            Icon(Icons.Filled.Check, contentDescription = "Confirmar")
                        }
                    }
                }
            ) { padding ->
                Column(
                    modifier = Modifier
                        .padding(padding)
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        "Seleccione todas las órdenes a realizar al mismo tiempo.",
                        modifier = Modifier
                            .padding(horizontal = 20.dp)
                            .padding(top = 10.dp, bottom = 20.dp)
                    )
                    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                        // The total counts every order of this number, whatever its estado.
                        Text(
                            "Órdenes totales (${ordenesState.value.size})",
                            modifier = Modifier.padding(16.dp).weight(1f),
                            style = MaterialTheme.typography.titleMedium
                        )
                        Text(
                            "Órdenes a realizar (${ordenesState.value.count { it.isSeleccionado }})",
                            modifier = Modifier.padding(16.dp).weight(1f),
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.titleMedium
                        )
                    }

                    // True while some pending order (estado 0) is still unselected.
                    val seleccionarTodo = ordenesState.value.any { it.ordenView.estado == 0 && !it.isSeleccionado }
                    // With no pending order the select-all row is left out, as are all checkboxes.
                    if (ordenesState.value.any { it.ordenView.estado == 0 }) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    // Only estado 0 orders are touched, matching the checkboxes.
                                    ordenesState.value
                                        .filter { it.ordenView.estado == 0 }
                                        .forEach { it.isSeleccionado = seleccionarTodo }
                                }
                                .background(MaterialTheme.colorScheme.outlineVariant)
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp, vertical = 15.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            // The icon and text follow the same flag as the click action.
                            Icon(
                                if (seleccionarTodo) Icons.Filled.CheckCircle else Icons.Filled.Close,
                                contentDescription = "Seleccionar todo",
                                modifier = Modifier.padding(end = 10.dp)
                            )
                            Text(if (seleccionarTodo) "Seleccionar todo" else "Deseleccionar todo")
                        }
                    }

                    for (selectableOrden in ordenesState.value) {
                        ListaOrdenSTA.OrdenItem(
                            context = this@OrdenProrrateoSTA,
                            orden = selectableOrden.ordenView,
                            isClickable = false
                        ) {
                            // Only pending orders (estado 0) can be selected.
                            if (selectableOrden.ordenView.estado == 0) {
                                Checkbox(
                                    checked = selectableOrden.isSeleccionado,
                                    onCheckedChange = { selectableOrden.isSeleccionado = it }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads every order sharing the given numero_orden within the session's predio, newest
     * id_interno first. A null number returns an empty list without touching the database.
     */
    private fun queryOrdenes(numero: String?): List<SelectableOrden> {
        val lista = ArrayList<SelectableOrden>()
        if (numero == null) return lista

        // "o.id_cuartel" is passed as a column expression, valid where the Orden table is aliased o.
        val nombreCuartel = CuartelRepository.INSTANCE.buildNombreQuery("o.id_cuartel")
        val consulta = """
            SELECT o.id_interno, o.id_cuartel, o.fecha_inicio, o.fecha_inicio_aplica, 
                   o.fecha_termino_aplica, o.estado, o.numero_orden, 
                   ($nombreCuartel) as nombre_cuartel  
            FROM Orden as o 
            WHERE o.id_predio=? 
            AND o.numero_orden = ? 
            ORDER BY o.id_interno DESC
        """
        val cursor = AppSofia.getSQLiteDatabase().rawQuery(
            consulta, arrayOf(AppSofia.getSession().predioId.toString(), numero)
        )
        if (cursor.moveToFirst()) {
            do {
                val idInterno = cursor.getString(0) ?: ""
                val nombre = cursor.getString(7)
                val fechaInicio = cursor.getString(2)
                val estado = cursor.getInt(5)
                val numeroOrdenFila = cursor.getString(6)
                val infoCosecha = InfoCosecha(
                    idInterno, nombre, fechaInicio, cursor.getString(3), cursor.getString(4), numeroOrdenFila, "0"
                )
                // The start hour is appended only when it is non-blank and not the text "NULL".
                val hora = if (!infoCosecha.hora_inicio.isBlank() && infoCosecha.hora_inicio != "NULL")
                    " / ${resources.getString(R.string.tittle_hora)} ${infoCosecha.hora_inicio}" else ""
                lista.add(
                    SelectableOrden(
                        ListaOrdenSTA.OrdenView(
                            fechaHora = fechaInicio ?: "",
                            id = idInterno.toIntOrNull() ?: 0,
                            text = "ID ${infoCosecha.id}$hora",
                            cuarteles = nombre ?: "",
                            enviado = estado == 2,
                            estado = estado,
                            fromServer = true,
                            numeroOrden = numeroOrdenFila
                        )
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
        return lista
    }

    /**
     * Reads the responsible people and application dates from the newest order of this number. A
     * null number or a missing row returns a SprayJob with no fields set.
     */
    private fun queryTrabajoAgricola(): SprayJob {
        val ta = SprayJob()
        val numero = numeroOrden ?: return ta
        val cursor = AppSofia.getSQLiteDatabase().rawQuery(
            """
            SELECT o.jefe_huerto, o.jefe_dosificador, o.jefe_aplicador, o.jefe_aplicador_dos, 
                   o.jefe_aplicador_tres, o.jefe_aplicador_cuatro, o.fecha_inicio_aplica, o.fecha_termino_aplica 
            FROM Orden as o 
            WHERE o.id_predio=? 
            AND o.numero_orden = ? 
            ORDER BY o.id_interno DESC LIMIT 1
            """,
            arrayOf(AppSofia.getSession().predioId.toString(), numero)
        )
        if (cursor.moveToFirst()) {
            ta.setResponsable(cursor.getString(0))
            ta.setDosificador(cursor.getString(1))
            ta.setAplicador(cursor.getString(2))
            ta.setAplicador2(cursor.getString(3))
            ta.setAplicador3(cursor.getString(4))
            ta.setAplicador4(cursor.getString(5))
            ta.setFechaInicioAplica(cursor.getString(6))
            ta.setFechaTerminoAplica(cursor.getString(7))
            // A non-numeric number stores 0: "42" gives 42, "A42" gives 0.
            ta.setNumeroOrden(numero.toIntOrNull() ?: 0)
        }
        cursor.close()
        DebugLog.log("TrabajoAgricola referencia cargado: $ta")
        return ta
    }

    /**
     * Keeps only the selected orders, in list order, and joins their ids with commas (ids 15 and
     * 12 give "15,12"). The order screen starts with that string and this one finishes.
     */
    fun confirmarProrrateo(ordenes: List<SelectableOrden>, mainTrabajoAgricola: SprayJob) {
        val ids = ordenes.filter { it.isSeleccionado }.joinToString(",") { it.ordenView.id.toString() }
        OrdenSTA.start(this, true, null, ids)
        finish()
    }

    /** An order with its selection flag, snapshot state so that toggling it recomposes its readers. */
    class SelectableOrden(val ordenView: ListaOrdenSTA.OrdenView) {
        private val seleccionado: MutableState<Boolean> = mutableStateOf(false)
        var isSeleccionado: Boolean
            get() = seleccionado.value
            set(value) {
                seleccionado.value = value
            }
    }

    companion object {
        /** The extra key must stay "numero_orden", the one onCreate reads. */
        fun start(context: Context, numero_orden: String) {
            val intent = Intent(context, OrdenProrrateoSTA::class.java)
            intent.putExtra("numero_orden", numero_orden)
            context.startActivity(intent)
        }
    }
}
