/*
 * Shows a two-tab list of application orders built from two SQLite tables: downloaded rows in
 * Orden for the session's predio, and locally created rows in orden_aplicacion_app. In onCreate, a
 * refresh flag triggers loadOrders twice, once for the pending set and once for the finished set.
 * The results go into the ordenes and prorrateos state holders, which the tabs read through
 * getOrdenes and getProrrateos. Downloaded rows that share a numero_orden collapse into one entry
 * marked as prorrateo with a count. OrdenItem draws each entry with a status from iconFor and
 * labelFor, and tapping it opens a single order or its prorrateo group.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.content.Context
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia

import kotlinx.coroutines.launch

import app.data.InfoCosecha

import ui.AppUi
import ui.thenIf

import app.db.CuartelRepository

/**
 * Activity hosting the Compose screen; it reads no intent extras and takes predio, empresa and
 * usuario from the session held by AppSofia.
 */
class ListaOrdenSTA : ComponentActivity() {

    /**
     * Read-only views of the private session values below; they return the captured fields rather
     * than asking the session again.
     */
    val predioIdValue: String
        get() = predioId

    val usuarioValue: String
        get() = usuario

    val empresaValue: String
        get() = empresa

    /**
     * One list row from either source; fromServer tells which table it came from and decides how
     * estado is read. isProrrateo and prorrateoCount are var so loadOrdenes can update an entry it
     * already added when another row with the same numeroOrden appears.
     */
    data class OrdenView(
        val fechaHora: String,
        val id: Int,
        val text: String,
        val cuarteles: String,
        val enviado: Boolean = false,
        val estado: Int = 0,
        val fromServer: Boolean = false,
        val numeroOrden: String? = null,
        var isProrrateo: Boolean = false,
        var prorrateoCount: Int = 1
    )

    /**
     * Read once when the activity object is constructed, so later queries keep using these values
     * for the life of the instance.
     */
    private var predioId = AppSofia.getSession().predioId
    private var empresa = AppSofia.getSession().empresa
    private var usuario = AppSofia.getSession().usuario

    /**
     * Despite its name this holds the Finalizadas tab list (loadOrders(true)), while ordenes holds
     * the Pendientes list; both are Compose state, so assigning a new array recomposes whatever
     * reads them.
     */
    private val prorrateos = mutableStateOf(arrayOf<OrdenView>())
    private val ordenes = mutableStateOf(arrayOf<OrdenView>())

    /**
     * Renders the array lazily, one OrdenItem per entry, using the item defaults, so every row is
     * clickable.
     */
    @Composable
    private fun List(lista: Array<OrdenView>) {
        val context = LocalContext.current

        LazyColumn(modifier = Modifier.fillMaxSize()) {
            items(lista) { orden ->
                OrdenItem(context = context, orden = orden)
            }
        }
    }

    /**
     * Builds the list for one tab: downloaded rows from Orden come first, then local rows, each
     * block sorted by its own id descending in SQL, so the combined array is not ordered by date
     * across both blocks.
     */
    private fun loadOrders(finalizadas: Boolean = false): Array<OrdenView> {
        val arrayList = ArrayList<OrdenView>()
        arrayList.addAll(loadOrdenes(finalizadas))
        arrayList.addAll(loadProrrateos(finalizadas))
        return arrayList.toTypedArray()
    }

    private fun getOrdenes() = ordenes.value

    private fun getProrrateos() = prorrateos.value

    /**
     * Reads local orders from orden_aplicacion_app; finalizadas true selects finalizado = 0 and
     * false selects finalizado = 1. These rows are never grouped and always have fromServer false.
     */
    private fun loadProrrateos(finalizadas: Boolean): List<OrdenView> {
        val arrayList = ArrayList<OrdenView>()
        val concat =
            if (finalizadas) "WHERE finalizado = 0" else "WHERE finalizado = 1"

        // Columns 0 to 6 are read by position below, so any change to this select list must be
        // matched in every getString/getInt index.
        val query = AppSofia.getSQLiteDatabase().rawQuery("select id_orden,cuartel,fecha_hora,fecha_inicio_aplica,fecha_termino_aplica,opc, estado  from orden_aplicacion_app $concat ORDER BY id_orden DESC ", null)

        if (query.moveToFirst()) {
            do {
                val idOrden = query.getString(0)

                // col 1: cuartel puede venir null.
                val cuarteles = query.getString(1) ?: ""

                // Nombres de a lo más 8 cuarteles
                val nombresCuarteles = StringBuilder()
                // idx counts only pieces that parse as integers, so blanks or non-numeric pieces
                // are skipped without using one of the eight slots. Example: '3,,x,5' yields the
                // names for 3 and 5, each followed by ', ', leaving a trailing separator in the
                // text.
                var idx = 0
                cuarteles.split(",").forEach { cuartelIdStr ->
                    if (idx <= 7) {
                        val cuartelId = cuartelIdStr.toIntOrNull()
                        if (cuartelId != null) {
                            nombresCuarteles.append(CuartelRepository.INSTANCE.getNombre(this, cuartelId))
                            nombresCuarteles.append(", ")
                            idx++
                        }
                    }
                }

                val fechaHora = query.getString(2)       // col 2: fecha_hora
                val inicioAplica = query.getString(3)   // col 3: fecha_inicio_aplica
                val terminoAplica = query.getString(4)  // col 4: fecha_termino_aplica
                val opc = query.getString(5)            // col 5: opc

                // estado (col 6): si viene null -> 1
                val estadoRaw: Int? = if (query.isNull(6)) null else query.getInt(6)
                // A null estado becomes 1, and enviado is true only for estado 0, so such a row
                // shows as Local with a close icon.
                val estado = estadoRaw ?: 1

                // From this object only infoCosecha.id is used below, as the number in the row
                // text.
                val infoCosecha = InfoCosecha(
                    idOrden,
                    nombresCuarteles.toString(),
                    fechaHora,
                    inicioAplica,
                    terminoAplica,
                    opc,
                    "1"
                )
                // Crear el OrdenView para prorrateos
                arrayList.add(
                    OrdenView(
                        fechaHora = fechaHora,
                        id = idOrden.toIntOrNull() ?: 0,
                        text = "ID ${infoCosecha.id}",
                        cuarteles = nombresCuarteles.toString(),
                        enviado = estado == 0,
                        estado = estado,
                        fromServer = false,
                    )
                )
            } while (query.moveToNext())
        }
        query.close()
        return arrayList
    }

    /**
     * Reads downloaded orders for the current predio. Pending means any estado other than 2, and
     * finished also requires a non-empty fecha_termino_aplica. For these rows enviado means estado
     * 2, and the cuartel name comes from the CuartelRepository subquery, read as column 7.
     */
    private fun loadOrdenes(finalizadas: Boolean): List<OrdenView> {
        val arrayList = ArrayList<OrdenView>()

        // si finalizadas == true -> solo órdenes con fecha de término y estado 2
        val concat = if (finalizadas) {
            "AND fecha_termino_aplica IS NOT NULL AND fecha_termino_aplica != '' AND estado = 2"
        } else {
            "AND estado != 2"
        }

        // The select order fixes the indexes read below, with nombre_cuartel last at position 7.
        val query = AppSofia.getSQLiteDatabase().rawQuery(
            "select id_interno, id_cuartel ,fecha_inicio,fecha_inicio_aplica,fecha_termino_aplica,estado,numero_orden, (${CuartelRepository.INSTANCE.buildNombreQuery("Orden.id_cuartel")}) as nombre_cuartel  from Orden where id_predio='$predioId' $concat ORDER BY id_interno DESC ",
            null
        )

        if (query.moveToFirst()) {
            do {
                // A null id becomes an empty string and therefore id 0 in the OrdenView.
                val idInterno = query.getString(0) ?: ""
                val idCuartelRaw = query.getString(1) ?: "0"
                idCuartelRaw.toIntOrNull()
                val nombreCuartel = query.getString(7) // nombre_cuartel

                val fechaInicio = query.getString(2)
                val inicioAplica = query.getString(3)
                val terminoAplica = query.getString(4)
                val estado = query.getInt(5)
                val numeroOrden = query.getString(6)

                val infoCosecha = InfoCosecha(
                    idInterno,
                    nombreCuartel,
                    fechaInicio,
                    inicioAplica,
                    terminoAplica,
                    numeroOrden,
                    "0"
                )

                // The hour suffix is added only when hora_inicio is neither blank nor the literal
                // text NULL; otherwise text is just 'ID ' plus the id.
                val horaInicio: String = infoCosecha.hora_inicio
                val hora = if (!horaInicio.isBlank() && infoCosecha.hora_inicio != "NULL"
                ) " / ${resources.getString(R.string.tittle_hora)} ${infoCosecha.hora_inicio}"
                else ""

                // Verificar si ya existe una orden con el mismo numero_orden
                val existingProrrateo = arrayList.find { it.numeroOrden == numeroOrden }
                // The search covers only entries already added in this call, so each new row is
                // checked against all of them. Example: three rows with numero_orden 'A' give one
                // entry with isProrrateo true and prorrateoCount 3, keeping the other fields of
                // the first row read, which has the highest id_interno.
                if (existingProrrateo != null) {
                    // Si ya existe, marcarla como prorrateo y actualizar el contador
                    existingProrrateo.isProrrateo = true
                    existingProrrateo.prorrateoCount++
                } else {
                    // Si no existe, crear un nuevo OrdenView
                    arrayList.add(
                        OrdenView(
                            fechaHora = fechaInicio ?: "",
                            id = idInterno.toIntOrNull() ?: 0,
                            text = "ID ${infoCosecha.id}$hora",
                            cuarteles = nombreCuartel ?: "",
                            enviado = estado == 2,
                            estado = estado,
                            fromServer = true,
                            numeroOrden = numeroOrden
                        )
                    )
                }
            } while (query.moveToNext())
        }
        query.close()
        return arrayList
    }

    private fun setOrdenes(lista: Array<OrdenView>) {
        ordenes.value = lista
    }

    private fun setProrrateos(lista: Array<OrdenView>) {
        prorrateos.value = lista
    }

    companion object {
        /**
         * Single orders go to OrdenSTA with their source flag and id; a grouped entry goes to
         * OrdenProrrateoSTA by numeroOrden, and if numeroOrden is null the tap does nothing.
         */
        private fun openOrden(context: Context, orden: OrdenView) {
            val id = orden.id
            val fromServer = orden.fromServer

            if (!orden.isProrrateo) {
                OrdenSTA.start(context, fromServer, id)
            } else {
                orden.numeroOrden?.let { numeroOrden ->
                    // Abrir los prorrateos de la orden
                    OrdenProrrateoSTA.start(context, numeroOrden)
                }
            }
        }

        /**
         * Public so callers can reuse it with isClickable false or a leading slot drawn before the
         * source icon. The left icon shows the source (download for server, phone for local). The
         * middle column shows either the prorrateo header with its number and count, or the id
         * text and cuartel names on one ellipsized line. The right column shows the status icon
         * and label.
         */
        @Composable
        fun OrdenItem(
            context: Context,
            orden: OrdenView,
            isClickable: Boolean = true,
            leading: (@Composable (OrdenView) -> Unit)? = null
        ) {
            // The card background comes before clickable, and padding comes after it, so the
            // padded area is inside the tap target.
            val modifier = with(AppUi) { Modifier.cardBackground(MaterialTheme.colorScheme.outlineVariant) }
                .thenIf(isClickable, Modifier.clickable { openOrden(context, orden) })
                .fillMaxWidth()
                .padding(horizontal = 25.dp, vertical = 20.dp)

            // Row principal
            Row(modifier = modifier) {
                // Contenido opcional a la izquierda
                leading?.invoke(orden)
                Icon(
                    if (orden.fromServer) Icons.Filled.Download else Icons.Filled.PhoneAndroid,
                    contentDescription = "Icon",
                    modifier = Modifier.align(Alignment.CenterVertically)
                        .padding(end = 15.dp)
                )
                // Columna de texto
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    if (orden.isProrrateo) {
                        Text(
                            "PRORRATEO",
                            color = MaterialTheme.colorScheme.secondary,
                            fontWeight = FontWeight(500),
                        )
                        Text(
                            text = "Orden: ${orden.numeroOrden}",
                            fontWeight = FontWeight(500)
                        )
                        Text(
                            text = "Cantidad de ordenes: ${orden.prorrateoCount}",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    } else {
                        Text(
                            text = orden.text,
                            fontWeight = FontWeight(500)
                        )
                        Text(
                            text = orden.cuarteles,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }

                // Columna con ícono y texto de estado
                Column(
                    modifier = Modifier.padding(start = 35.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val iconRes = iconFor(
                        orden.enviado, orden.fromServer, orden.estado
                    )
                    // The tint follows source before status: magenta for every downloaded row, the
                    // error color for unsent local rows, and dark gray for sent local rows.
                    Icon(
                        iconRes,
                        contentDescription = "Env.",
                        tint = if (orden.fromServer) Color.Magenta
                        else if (!orden.enviado) MaterialTheme.colorScheme.error
                        else Color.DarkGray
                    )
                    val text = labelFor(
                        orden.enviado, orden.fromServer, orden.estado
                    )
                    Text(
                        text = text,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }

        /**
         * Downloaded rows are judged only by estado (1 flag, 2 check, anything else close) and
         * ignore enviado; local rows are judged only by enviado. labelFor follows the same
         * branches, so each icon keeps its matching word.
         */
        private fun iconFor(
            enviado: Boolean, fromServer: Boolean, estado: Int
        ): ImageVector {
            if (fromServer) {
                when (estado) {
                    1 -> return Icons.Filled.Flag
                    2 -> return Icons.Filled.CheckCircle
                    else -> return Icons.Filled.Close
                }
            }
            return if (enviado) Icons.Filled.CheckCircle else Icons.Filled.Close
        }

        /**
         * Example: a downloaded row with estado 1 reads 'Listo' under a flag; a local row with
         * estado 0 has enviado true and reads 'Sincr.' under a check.
         */
        private fun labelFor(
            enviado: Boolean, fromServer: Boolean, estado: Int
        ): String {
            if (fromServer) {
                return when (estado) {
                    1 -> "Listo"
                    2 -> "Sincr."
                    else -> "Local"
                }
            }
            return if (enviado) "Sincr." else "Local"
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContent {
            // refresh starts true so the first composition loads data; rememberSaveable keeps it,
            // the selected tab and the pending count across activity recreation.
            var refresh by rememberSaveable { mutableStateOf(true) }
            var selectedTab by rememberSaveable { mutableStateOf(0) }
            var pendientes by rememberSaveable { mutableStateOf(0) }
            val scope = rememberCoroutineScope()

            // Recarga las listas cada vez que se pide un refresco
            LaunchedEffect(refresh) {
                // The effect restarts whenever refresh changes, and this check skips the restart
                // caused by it going back to false. No dispatcher is given, so the loads run on
                // the composition's main-thread scope.
                if (refresh) {
                    scope.launch {
                        setOrdenes(loadOrders())
                        setProrrateos(loadOrders(true))
                        // The badge counts list entries, so a prorrateo group counts once whatever
                        // its prorrateoCount.
                        pendientes = getOrdenes().size
                        // Setting refresh back to false lets the next ON_RESUME change the key and
                        // start another load.
                        refresh = false
                    }
                }
            }

            // Al volver a la pantalla se vuelven a cargar los datos
            val lifecycleOwner = LocalLifecycleOwner.current
            DisposableEffect(lifecycleOwner) {
                // Every ON_RESUME, including the first one after creation, requests a reload. The
                // observer is removed when this composable leaves or the lifecycle owner changes.
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_RESUME) {
                        refresh = true
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
            }

            AppUi.Screen(
                title = { Text(text = this@ListaOrdenSTA.title.toString()) },
                navigationIcon = {
                    TextButton(onClick = { finish() }) {
                        Text(text = "Volver")
                    }
                },
                content = {
                    Column(modifier = Modifier.fillMaxSize()) {
                        TabRow(selectedTabIndex = selectedTab) {
                            Tab(
                                selected = selectedTab == 0,
                                onClick = { selectedTab = 0 },
                                text = { Text(text = "Pendientes ($pendientes)") }
                            )
                            Tab(
                                selected = selectedTab == 1,
                                onClick = { selectedTab = 1 },
                                text = { Text(text = "Finalizadas") }
                            )
                        }
                        // Calling getOrdenes or getProrrateos here reads Compose state, so arrays
                        // stored by the loader recompose the visible tab.
                        List(if (selectedTab == 0) getOrdenes() else getProrrateos())
                    }
                }
            )
        }
    }

    /**
     * Reloading on return is handled by the lifecycle observer set up in onCreate, not here.
     */
    override fun onResume() {
        super.onResume()
    }

}
