/*
 * Holds the state of one application order screen: the loaded SprayJob, the people in each role,
 * the worker entries, machinery, cuarteles and products. The order, the lists and the role names
 * and RUTs are Compose state, so the UI recomposes when a list is replaced. inicializar must run
 * first. It loads the order, picks the controller that receives every change, fills the role slots
 * from the order's stored RUTs and asks the controller to load the lists through callbacks.
 * Editing methods copy the current list, change it, notify controlador through its onChange
 * callbacks and assign a new list. The obtener methods read dropdown option maps from SQLite or
 * LookupQueries.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.db.MachineryDao
import app.data.Cuartel
import app.data.MachineMovement
import app.data.Maquinaria
import app.data.Product
import app.data.Product2
import app.data.SkillLevel
import app.data.LaborEntry
import app.logging.DebugLog
import ui.form.DropdownItems
import app.spray.OrderRecord
import app.spray.SprayJob
import app.spray.ApplicationOrder
import app.sofia.data.LookupQueries
import app.sofia.data.WorkerRepository
import app.location.ControlRastreo
import app.location.TrackerOptions

/**
 * Nested helpers reach the order through this ViewModel. ConfiguracionEquipo keeps a reference to
 * it, so its toggles act on whatever orden holds when they run, not on the order present when they
 * were built.
 */
class OrdenAplicacionViewModel : ViewModel() {
    /**
     * One role slot. Ids 1 to 3 are the fixed roles, and higher ids are applicator slots added by
     * construirTiposAplicador. The RUT and worker name are observable so the screen follows
     * asignarTrabajador.
     */
    data class Responsable(
        val idType: Int,
        val nombreType: String,
        val rutTrabajador: MutableState<String?> = mutableStateOf(null),
        val nombreTrabajador: MutableState<String?> = mutableStateOf(null)
    )
    /**
     * Entry in insumos, keyed by rut. actualizarInsumo creates it with the repository lookup in
     * producto and that lookup's toString as nombre. factor stays 1.0 and both doses stay 0.0
     * unless values are passed in at creation.
     */
    class InsumoOrden(val rut: String, val nombre: String) {
        var descripcion by mutableStateOf<String?>(null)
        var dosisTotal: Double = 0.0
        var dosisAplicada: Double = 0.0
        var factor: Double = 1.0
        var producto: LaborEntry? = null
    }
    /**
     * Machine line of the order. estado is 1 once added and 2 when agregarMaquinaria marks a
     * selected entry as removed; maquinariasActivas hides estado 2. acumulador holds a start and
     * an end reading whose difference is shown as restante.
     */
    class MaquinariaAplicada(val id: Int, val maquinaria: Maquinaria) {
        var estado by mutableStateOf(0)
        var acumulador: MachineMovement = MachineMovement()
        var seleccionada: Boolean = false
        val tipo = 1
        var consumo by mutableStateOf<Double?>(0.0)
        var dosis by mutableStateOf<Double?>(0.0)
        var restante by mutableStateOf<Double?>(0.0)
        /**
         * Stores end minus start as the hour count and mirrors it into restante. For example,
         * start 120.5 and end 128.0 give 7.5. There is no clamping, so an end below the start
         * gives a negative value.
         */
        fun descontarDosis() {
            acumulador.setHour(acumulador.getEnd() - acumulador.getStart())
            restante = acumulador.getHour()
        }
        /**
         * consumo is the end reading of acumulador; a null value becomes 0.0 both in the
         * accumulator and in consumo before the difference is recomputed.
         */
        fun actualizarConsumo(value: Double?) {
            acumulador.setEnd(value ?: 0.0)
            consumo = value ?: 0.0
            descontarDosis()
        }
        /**
         * dosis is the start reading, with the same null handling. Each setter recomputes, so
         * restante is correct whichever of the two is called last.
         */
        fun actualizarDosis(value: Double?) {
            acumulador.setStart(value ?: 0.0)
            dosis = value ?: 0.0
            descontarDosis()
        }
    }
    /**
     * Visibility flags for the protection, filter, surplus and washing sections of the form. The
     * ViewModel reference exists so MenuEquipoProteccion can read and write the current order.
     */
    class ConfiguracionEquipo(private val viewModel: OrdenAplicacionViewModel) {
        var mostrarCabecera by mutableStateOf(true)
        var mostrarNormas by mutableStateOf(false)
        var mostrarProteccion by mutableStateOf(true)
        var mostrarFiltros by mutableStateOf(true)
        var mostrarExcedentes by mutableStateOf(true)
        var seleccionEquipo by mutableStateOf<MenuEquipoProteccion?>(null)
        var mostrarLavado by mutableStateOf(true)
        var mostrarTriple by mutableStateOf(true)
        var ocultarPanel by mutableStateOf(true)
        /**
         * Maps checkbox keys to getter and setter lambdas over the order's 0/1 flags. While orden
         * is null every getter returns false and every setter does nothing.
         */
        class MenuEquipoProteccion(private val configuracion: ConfiguracionEquipo) {
            // texto is the label shown; estado reads the current flag and alCambiar writes 1 for
            // true and 0 for false.
            class ItemEquipo(val texto: String, val estado: () -> Boolean, val alCambiar: (Boolean) -> Unit)
            val items: Map<String, ItemEquipo>
            val itemsAvanzados: Map<String, ItemEquipo>

            init {
                // Cada elemento lee y escribe el indicador (0/1) correspondiente de la orden actual
                items = mapOf(
                    "proteccion_guantes" to ItemEquipo(
                        "Protección guantes",
                        { configuracion.viewModel.orden?.proteccionGuantes == 1 },
                        { value -> configuracion.viewModel.orden?.setProteccionGuantes(if (value) 1 else 0) }
                    ),
                    "proteccion_facial" to ItemEquipo(
                        "Protección facial",
                        { configuracion.viewModel.orden?.proteccionFacial == 1 },
                        { value -> configuracion.viewModel.orden?.setProteccionFacial(if (value) 1 else 0) }
                    ),
                    "proteccion_nariz_boca" to ItemEquipo(
                        "Protección nariz y boca",
                        { configuracion.viewModel.orden?.proteccionNarizBoca == 1 },
                        { value -> configuracion.viewModel.orden?.setProteccionNarizBoca(if (value) 1 else 0) }
                    ),
                    "proteccion_traje" to ItemEquipo(
                        "Protección traje",
                        { configuracion.viewModel.orden?.proteccionTraje == 1 },
                        { value -> configuracion.viewModel.orden?.setProteccionTraje(if (value) 1 else 0) }
                    ),
                    "proteccion delantal" to ItemEquipo(
                        "Protección delantal",
                        { configuracion.viewModel.orden?.proteccionDelantal == 1 },
                        { value -> configuracion.viewModel.orden?.setProteccionDelantal(if (value) 1 else 0) }
                    ),
                    "proteccion_respirador" to ItemEquipo(
                        "Protección respirador",
                        { configuracion.viewModel.orden?.proteccionRespirador == 1 },
                        { value -> configuracion.viewModel.orden?.setProteccionRespirador(if (value) 1 else 0) }
                    ),
                    "proteccion_botas" to ItemEquipo(
                        "Protección botas",
                        { configuracion.viewModel.orden?.proteccionBotas == 1 },
                        { value -> configuracion.viewModel.orden?.setProteccionBotas(if (value) 1 else 0) }
                    )
                )
                /**
                 * Labels here come from string resources, resolved once through the application
                 * context when the menu is constructed.
                 */
                itemsAvanzados = mapOf(
                    "lavado_traje1" to ItemEquipo(
                        AppSofia.getAppContext().getString(R.string.traje_1),
                        { configuracion.viewModel.orden?.lavadoTraje1 == 1 },
                        { value -> configuracion.viewModel.orden?.setLavadoTraje1(if (value) 1 else 0) }
                    ),
                    "lavado_guarda_filtro1" to ItemEquipo(
                        AppSofia.getAppContext().getString(R.string.guardado_filtro_1),
                        { configuracion.viewModel.orden?.lavadoFiltro1 == 1 },
                        { value -> configuracion.viewModel.orden?.setLavadoFiltro1(if (value) 1 else 0) }
                    ),
                    "lavado_traje2" to ItemEquipo(
                        AppSofia.getAppContext().getString(R.string.traje_2),
                        { configuracion.viewModel.orden?.lavadoTraje2 == 1 },
                        { value -> configuracion.viewModel.orden?.setLavadoTraje2(if (value) 1 else 0) }
                    ),
                    "lavado_guarda_filtro2" to ItemEquipo(
                        AppSofia.getAppContext().getString(R.string.guardado_filtro_2),
                        { configuracion.viewModel.orden?.lavadoFiltro2 == 1 },
                        { value -> configuracion.viewModel.orden?.setLavadoFiltro2(if (value) 1 else 0) }
                    ),
                    "lavado_traje3" to ItemEquipo(
                        AppSofia.getAppContext().getString(R.string.traje_3),
                        { configuracion.viewModel.orden?.lavadoTraje3 == 1 },
                        { value -> configuracion.viewModel.orden?.setLavadoTraje3(if (value) 1 else 0) }
                    ),
                    "lavado_guarda_filtro3" to ItemEquipo(
                        AppSofia.getAppContext().getString(R.string.guardado_filtro_3),
                        { configuracion.viewModel.orden?.lavadoFiltro3 == 1 },
                        { value -> configuracion.viewModel.orden?.setLavadoFiltro3(if (value) 1 else 0) }
                    ),
                    "excedentes" to ItemEquipo(
                        AppSofia.getAppContext().getString(R.string.Excedentes),
                        { configuracion.viewModel.orden?.excedentes == 1 },
                        { value -> configuracion.viewModel.orden?.setExcedentes(if (value) 1 else 0) }
                    ),
                    "lavado_triple" to ItemEquipo(
                        AppSofia.getAppContext().getString(R.string.TripleLavado),
                        { configuracion.viewModel.orden?.lavadoTriple == 1 },
                        { value -> configuracion.viewModel.orden?.setLavadoTriple(if (value) 1 else 0) }
                    )
                )
            }
        }
    }
    /**
     * Wraps a Cuartel with an observable selection flag. The marcar and desmarcar methods set
     * seleccionado and cuartelData.isOpcion to the same value.
     */
    class CuartelSeleccion(val cuartelId: Int, val cuartelData: Cuartel) {
        var seleccionado by mutableStateOf(false)
    }
    /**
     * Product added to the order. aplicacion holds the amounts set by agregarProducto, and
     * actualizarProducto changes them in place.
     */
    class ProductoAplicado(val idProducto: Int, val producto: Product2) {
        var aplicacion by mutableStateOf<Product?>(null)
    }

    /**
     * Both tracking fields are set by inicializar from its arguments.
     */
    var rastreo: TrackerOptions? = null
    var control: ControlRastreo? = null
    var costoTotal = 0.0
    var costoAdicional = 0.0
    /**
     * Sum of pValor over the selected cuarteles, recomputed by marcarCuarteles and marcarCuartel.
     * It stays null until one of them runs.
     */
    var total by mutableStateOf<Double?>(null)
    /**
     * Order being edited. It is null before inicializar, and every orden?. call in this class does
     * nothing while it is null.
     */
    var orden by mutableStateOf<SprayJob?>(null)
    /**
     * Read from the session once, when the ViewModel is created.
     */
    val campo: String = AppSofia.getSession().campo
    /**
     * inicializar replaces this with OrdenPresenter for remote orders or OrdenAplicacionPresenter
     * for local ones; the instance built here serves only calls made before that.
     */
    var controlador: OrdenesController = OrdenesController(this)
    var idSector by mutableStateOf(0)
    var esRemoto by mutableStateOf(false)
    /**
     * Holds the idOrden given to inicializar, so tieneNumeroAplicaciones is true for any positive
     * id.
     */
    var numeroAplicaciones by mutableStateOf(0)
    fun tieneNumeroAplicaciones(): Boolean = numeroAplicaciones > 0
    /**
     * Starts with the three fixed roles; inicializar replaces it with the list extended by
     * applicator slots.
     */
    var tiposAplicador: Array<Responsable> = arrayOf(
        Responsable(1, "Responsable"),
        Responsable(2, "Dosificador"),
        Responsable(3, "Verificador tecnico")
    )
    var insumos by mutableStateOf<List<InsumoOrden>>(emptyList())
    var maquinarias by mutableStateOf<List<MaquinariaAplicada>>(emptyList())
    val maquinariasActivas: List<MaquinariaAplicada>
        get() = maquinarias.filter { a -> a.estado != 2 }
    var cuarteles by mutableStateOf<List<CuartelSeleccion>>(emptyList())
    var cuartelActual by mutableStateOf<Cuartel?>(null)
    var productos by mutableStateOf<Array<ProductoAplicado>>(arrayOf())
    /**
     * Filled by cargarMaquinarias with the machinery options of the session field.
     */
    val mapaCuartelesA = DropdownItems()
    /**
     * Filled by cargarImplementos, which also selects its first item.
     */
    val mapaCuartelesB = DropdownItems()

    val estadoLiveData: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>(null) }
    val listaLiveData: MutableLiveData<Any?> by lazy { MutableLiveData<Any?>(null) }
    /**
     * Receives validation text, such as the quantity error from agregarProducto.
     */
    val mensajes: MutableLiveData<String?> = MutableLiveData<String?>(null)
    val alertas: MutableLiveData<Any?> = MutableLiveData<Any?>(null)
    /**
     * Message the order screen shows in its snackbar; cleared once shown.
     */
    val mensajeSnackbar: MutableLiveData<String?> = MutableLiveData<String?>(null)
    /**
     * Set by seleccionarLabor from the usa_mojamiento_ha column of the chosen labor.
     */
    var usaMojamiento by mutableStateOf(false)
    /**
     * Set to true by inicializar when the loaded order is already synchronized.
     */
    var bloqueado by mutableStateOf(false)
    var modoAvanzado by mutableStateOf(false)
    /**
     * Ids parsed from the listaIds argument; esMultiple is true whenever this array is not empty.
     */
    var idsSeleccionados by mutableStateOf<Array<String>>(arrayOf())
    var ordenesAplicacion: Array<SprayJob> = arrayOf()
    var esMultiple by mutableStateOf(false)
    /**
     * Incremented by marcarCuartel on each change to a known cuartel.
     */
    var contador by mutableStateOf(0)

    /**
     * Appends one slot per applicator allowed by the session plan, numbered after the highest
     * existing id. With the three fixed roles and plan 2 it adds 4 "Aplicador" and 5 "Aplicador
     * 2". It builds on the current tiposAplicador, so calling it again numbers new slots after
     * those already added.
     */
    fun construirTiposAplicador(): Array<Responsable> {
        val lista = tiposAplicador.toMutableList()
        var indice = lista.maxOf { it.idType }
        val cantidadAplicadores = AppSofia.getSession().plan
        // With a plan of 0 or less the range is empty and no applicator slot is added.
        for (i in 1..cantidadAplicadores) {
            indice += 1
            lista.add(Responsable(indice, "Aplicador" + if (i > 1) " $i" else ""))
        }
        for (aplicador in lista) {
            DebugLog.log(aplicador.idType.toString() + " - " + aplicador.nombreType)
        }
        return lista.toTypedArray()
    }
    /**
     * Must run before the other methods. The role slots are built before cargarAplicadores and
     * asignarTrabajador because both look slots up by idType. The list loaders run only after the
     * controller has been chosen.
     */
    fun inicializar(esRemoto: Boolean, idOrden: Int, rastreo: TrackerOptions, control: ControlRastreo, listaIds: String?) {
        this.rastreo = rastreo
        this.control = control
        // listaIds is comma separated; null gives an empty array and single-order mode.
        val aux = listaIds?.split(",")?.toTypedArray() ?: arrayOf()
        idsSeleccionados = aux
        esMultiple = idsSeleccionados.isNotEmpty()
        if (esMultiple) {
            // Each numeric id is loaded through OrderRecord; entries that are not integers are
            // skipped.
            val aux1 = idsSeleccionados.mapNotNull { it.toIntOrNull() }.map {
                OrderRecord().loadOrder(AppSofia.getSQLiteDatabase(), it)
            }.toTypedArray()
            this.ordenesAplicacion = arrayOf<SprayJob>(*aux1)
            DebugLog.log(ordenesAplicacion.size.toString())
        }
        this.esRemoto = esRemoto
        numeroAplicaciones = idOrden
        if (esRemoto) {
            orden = OrderRecord().loadOrder(AppSofia.getSQLiteDatabase(), idOrden)
            this.controlador = OrdenPresenter(this)
        } else {
            orden = ApplicationOrder().loadOrder(AppSofia.getSQLiteDatabase(), idOrden)
            // The presenter receives the freshly loaded order and supplies its cuarteles.
            val presentador = OrdenAplicacionPresenter(this, orden as ApplicationOrder)
            val aux1 = presentador.cuartelesOrden
            // A cuartel id that is not an integer becomes 0, and selection starts from the stored
            // isOpcion flag.
            cuarteles = aux1.map { cuartel ->
                CuartelSeleccion(cuartel.idCuartel.toIntOrNull() ?: 0, cuartel).apply {
                    seleccionado = cuartel.isOpcion
                }
            }
            // A new order (id 0 or less) with no cuarteles loads every option for its sector. An
            // existing order with exactly one cuartel gets it selected, which also sets total.
            if (!tieneNumeroAplicaciones() && cuarteles.isEmpty()) cargarCuarteles()
            if (tieneNumeroAplicaciones() && cuarteles.size == 1) marcarCuarteles()
            this.controlador = presentador
        }
        this.tiposAplicador = construirTiposAplicador()
        cargarAplicadores()
        // A blank stored RUT is passed as null, so the slot shows no worker and the fixed role
        // field is written back as an empty string.
        asignarTrabajador(
            1,
            orden?.responsable
                .takeIf { !it.isNullOrBlank() }?.let { orden?.responsable }
        )
        asignarTrabajador(2, orden?.dosificador.takeIf { !it.isNullOrBlank() }?.let { orden?.dosificador })
        asignarTrabajador(3, orden?.verificador.takeIf { !it.isNullOrBlank() }?.let { orden?.verificador })
        // The loaders answer through callbacks. The result of cargarCuarteles fills insumos,
        // cargarProductos fills maquinarias and cargarTrabajadores fills productos, and a null
        // result becomes an empty list.
        controlador.refrescar()
        controlador.cargarCuarteles {
            insumos = it ?: emptyList()
        }
        controlador.cargarProductos {
            maquinarias = it ?: emptyList()
        }
        controlador.cargarTrabajadores { productos = it?.toTypedArray() ?: arrayOf()
        }
        // An existing order restores usaMojamiento from its stored labor.
        if (tieneNumeroAplicaciones()) seleccionarLabor(orden?.idClasificacion ?: 0)
        if (orden?.syncState == SprayJob.SyncState.SINCRONIZADO) bloqueado = true
        // Advanced mode is enabled only for local orders when the session level equals the
        // advanced skill level.
        if (!esRemoto && AppSofia.getSession().nivel == SkillLevel.AVANZADO.x) modoAvanzado = true
    }
    /**
     * Replaces cuarteles with every plot option for the order's tipoTrato (0 when orden is null)
     * in the session field, all unselected. One detail query runs per option, and a missing detail
     * row becomes an empty Cuartel.
     */
    fun cargarCuarteles() {
        val aux1 = LookupQueries().plotOptions(
            clasification = orden?.tipoTrato ?: 0,
            campo = AppSofia.getSession().campo,
            addTodos = false
        )
        val aux2 = aux1.values.map {
            val id = it.id
            CuartelSeleccion(id, LookupQueries().plotDetails(id.toString()) ?: Cuartel())
        }
        cuarteles = aux2
    }
    /**
     * Delegates to the current controller, so its effect depends on which presenter inicializar
     * installed.
     */
    fun reiniciar() { controlador.clear() }
    /**
     * Pairs each label with the value at the same index. A campo that is not an integer is looked
     * up as 0. With a repeated label, indexOf finds the first position, so the map keeps one key
     * holding the first value.
     */
    fun cargarMaquinarias() {
        val aux = LookupQueries().machineryOptions(AppSofia.getSession().campo.toIntOrNull() ?: 0)
        val lista = mapaCuartelesA
        val aux2 = aux.labels
        lista.replaceItems(aux2.associate { Pair(it, aux.values[aux.labels.indexOf(it)]) })
    }
    /**
     * Same pairing as cargarMaquinarias, but the lookup argument is cantidad, and the first item
     * is selected afterwards.
     */
    fun cargarImplementos(cantidad: Int) {
        val aux = LookupQueries().machineryOptions(cantidad)
        val lista = mapaCuartelesB
        val aux2 = aux.labels
        lista.replaceItems(aux2.associate { Pair(it, aux.values[aux.labels.indexOf(it)]) })
        mapaCuartelesB.selectFirst()
    }
    /**
     * Category labels mapped to their values, with repeated labels collapsing to the first value.
     */
    fun obtenerCategorias(): Map<String, Any> {
        val aux = LookupQueries().storageCategoryOptions()
        val aux2 = aux.labels
        return aux2.associate { Pair(it, aux.values[aux.labels.indexOf(it)]) }
    }
    /**
     * Maps "1" to "n" to zero-based positions. For example, 3 gives "1" to 0, "2" to 1 and "3" to
     * 2, and 0 or less gives an empty map.
     */
    fun obtenerCorridas(corridas: Int): Map<String, Any> {
        val lista = (1..corridas).map { it.toString() }
        val aux = lista.filter {
            !it.isBlank()
        }
        val aux2 = aux.associateWith { lista.indexOf(it) }
        return aux2
    }
    /**
     * Warehouse labels for the current field and the session fundo, each mapped to the value at
     * the same index.
     */
    fun obtenerBodegas(): Map<String, Any> {
        var aux: Map<String, Any> = emptyMap()
        val lista = LookupQueries().warehouseOptions(campo, AppSofia.getSession().fundo)
        val aux2 = lista.labels
        aux = aux2.associate { Pair(it, lista.values[aux2.indexOf(it)]) }
        return aux
    }
    /**
     * "Seleccionar" maps to -1 as a placeholder, then each weather row is added by description.
     * The map keeps insertion order, so the placeholder comes first, followed by the rows in
     * description order. A repeated description keeps the last id.
     */
    fun obtenerClimas(): Map<String, Any> {
        val cursor = AppSofia.getSQLiteDatabase().rawQuery("SELECT id_interno, descripcion FROM clima ORDER BY descripcion ASC", null)
        val m = mutableMapOf<String, Any>()
        m["Seleccionar"] = -1
        if (cursor.moveToFirst()) {
            cursor.moveToFirst()
            m[cursor.getString(1)] = cursor.getInt(0)
            while (cursor.moveToNext()) {
                m[cursor.getString(1)] = cursor.getInt(0)
            }
        }
        cursor.close()
        return m
    }
    /**
     * Same shape as obtenerClimas, for the wind table, with the placeholder first.
     */
    fun obtenerVientos(): Map<String, Any> {
        val cursor = AppSofia.getSQLiteDatabase().rawQuery("SELECT id_interno, descripcion FROM viento ORDER BY descripcion ASC", null)
        val m = mutableMapOf<String, Any>()
        m["Seleccionar"] = -1
        if (cursor.moveToFirst()) {
            do {
                m[cursor.getString(1)] = cursor.getInt(0)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return m
    }
    /**
     * "Sin GPS" maps to 0, then each vehicle objectno maps to its internal id. A repeated objectno
     * keeps the last row.
     */
    fun obtenerVehiculos(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["Sin GPS"] = 0
        val cursor = AppSofia.getSQLiteDatabase().rawQuery("SELECT objectno, id_interno FROM webfleet_vehiculo_trabajador", null)
        if (cursor.moveToFirst()) {
            map[cursor.getString(0)] = cursor.getInt(1)
            while (cursor.moveToNext()) {
                map[cursor.getString(0)] = cursor.getInt(1)
            }
        }
        cursor.close()
        return map
    }
    /**
     * Keyed by coverage code, so a repeated code keeps the last description. An empty table gives
     * an empty map.
     */
    fun obtenerCoberturas(): Map<Int, String> {
        val map = mutableMapOf<Int, String>()
        val cursor = AppSofia.getSQLiteDatabase().rawQuery("SELECT codigo_cobertura, descripcion FROM predio_tipos_cobertura", null)
        if (cursor.moveToFirst()) {
            map[cursor.getInt(0)] = cursor.getString(1)
            while (cursor.moveToNext()) {
                map[cursor.getInt(0)] = cursor.getString(1)
            }
        }
        cursor.close()
        return map
    }
    /**
     * Returns phenological states keyed by name in state order, each mapped to its fenologico id
     * and crop id.
     */
    fun obtenerEstadosFenologicos(seleccion: String?): Map<String, Map<String, Int>?> {
        val ordenActual = orden
        val cultivos: String
        // An idCultivo of -1 means the order has no crop. Crops of the selected cuarteles are then
        // joined with ", ". For example, crops 3 and 7 give "3, 7", and each crop is matched
        // exactly.
        if (ordenActual != null && ordenActual.idCultivo == -1) {
            // Sin cultivo en la orden: se usan los cultivos de los cuarteles seleccionados
            cultivos = cuarteles.filter { it.seleccionado }
                .distinctBy { it.cuartelData.cultivo }
                .map { it.cuartelData.cultivo }
                .joinToString()
        } else {
            cultivos = orden?.idCultivo.toString()
        }
        val map = LinkedHashMap<String, Map<String, Int>?>()
        // Splitting on ", " undoes the join above. One placeholder is bound per entry so the crop
        // ids go in as query arguments.
        val listaCultivos = cultivos.split(", ")
        val cursor = AppSofia.getSQLiteDatabase().rawQuery(
            "select id_fenologico, estado, id_cultivo from estado_fenologico WHERE id_cultivo IN (${listaCultivos.joinToString { "?" }}) ORDER BY estado ASC",
            listaCultivos.toTypedArray()
        )
        // A given seleccion is inserted first with a null value. A LinkedHashMap keeps a key's
        // first position, so it stays first even if a row with the same name fills it later.
        if (seleccion != null) map[seleccion] = null
        if (cursor.moveToFirst()) {
            do {
                val idFenologico = cursor.getInt(0)
                val estado = cursor.getString(1)
                val idCultivo = cursor.getInt(2)
                // States with the same name from different crops overwrite each other, so the last
                // row's ids are kept.
                map[estado] = mapOf("id" to idFenologico, "id_cultivo" to idCultivo)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return map
    }
    /**
     * Keyed by product name, so products with the same name from different warehouses collapse to
     * the last one.
     */
    fun obtenerProductosCategoria(categoria: String, id_bodega: String = ""): Map<String, Product2> {
        val lista = LookupQueries().warehouseProducts(categoria, campo, id_bodega)
        for (producto in lista) {
            DebugLog.log("${producto.nombreProducto}, ${producto.categoria}, ${producto.bodega}")
        }
        return lista.associateBy { it.nombreProducto }
    }
    /**
     * Always stores the sector in the order. It reloads cuarteles only when the sector changes and
     * the order is new, so existing orders keep their cuarteles.
     */
    fun seleccionarSector(numero: Int) {
        orden?.setTipoTrato(numero)
        if ((idSector != numero) && !tieneNumeroAplicaciones()) {
            cargarCuarteles()
        }
        idSector = numero
    }
    /**
     * Stores the labor in the order. usaMojamiento keeps its previous value when no labor row
     * matches the id and the field.
     */
    fun seleccionarLabor(idLabor: Int) {
        orden?.setIdClasificacion(idLabor)
        val aux1 = AppSofia.getSQLiteDatabase().rawQuery(
            "select id_interno,unidad_trato,usa_mojamiento_ha from labores_del_campo where id_interno = $idLabor and campo=?",
            arrayOf(campo)
        )
        if (aux1.moveToFirst()) usaMojamiento = aux1.getInt(2) == 1
        aux1.close()
    }
    /**
     * Returns the unidad_trato column of the labor row whose id is idEspecie, or an empty string
     * when none matches.
     */
    fun obtenerUnidadTrato(idEspecie: Int): String {
        val c = AppSofia.getSQLiteDatabase().rawQuery(
            "select id_interno,unidad_trato,usa_mojamiento_ha from labores_del_campo where id_interno = $idEspecie and campo=?",
            arrayOf(campo)
        )
        var s = ""
        if (c.moveToFirst()) s = c.getString(1)
        c.close()
        return s
    }
    /**
     * A blank id skips the query and returns an empty string, as does an unknown id.
     */
    fun obtenerNombreUnidad(id: String): String {
        if (!id.isBlank()) {
            val s = "select nombre from unidad_medida where id_unidad_medida =?"
            val c = AppSofia.getSQLiteDatabase().rawQuery(s, arrayOf(id))
            var r = ""
            if (c.moveToNext()) r = c.getString(0)
            c.close()
            return r
        } else {
            return ""
        }
    }
    fun getMostrarCabecera(): Boolean = controlador.uiState.mostrarCabecera
    /**
     * Writes rut into the order field for the role, then updates the slot's RUT and its looked-up
     * name. For the fixed roles a null rut is stored as an empty string; for applicators it is
     * passed on as is. A null rut also sets the slot name to an empty string.
     */
    fun asignarTrabajador(idType: Int?, rut: String?) {
        if (idType == null) TODO("IDTYPE O RUT NO EXISTEN O NO ESTAN ESTABLECIDOS")
        val responsable = tiposAplicador.firstOrNull { it.idType == idType }
            ?: TODO("SLOT NO EXISTE SEGUN EL IDTYPE")
        // Applicator ids map to zero-based indexes: with the fixed roles 1 to 3, id 4 is index 0
        // and id 5 is index 1.
        when (idType) {
            1 -> orden?.setResponsable(rut ?: "")
            2 -> orden?.setDosificador(rut ?: "")
            3 -> orden?.setVerificador(rut ?: "")
            // Los aplicadores comienzan después de los tres tipos fijos
            else -> orden?.setAplicadorByIndex(idType - 4, rut)
        }
        responsable.rutTrabajador.value = rut
        responsable.nombreTrabajador.value = if (rut != null) LookupQueries().workerName(rut, campo) else ""
    }
    /**
     * Finds the first slot whose name starts with "Aplicador" and gives applicator i the id start
     * plus i, for i from 0 to plan minus 1. Empty stored RUTs become null, so those slots are
     * cleared.
     */
    fun cargarAplicadores() {
        val aplicador = tiposAplicador.firstOrNull { it.nombreType.startsWith("Aplicador") }
        val idInicial = aplicador?.idType ?: 0
        val cantidadAplicadores = AppSofia.getSession().plan
        for (i in 0 until cantidadAplicadores) {
            var rut = orden?.getAplicadorByIndex(i)
            if (rut != null && rut.isEmpty()) rut = null
            asignarTrabajador(idInicial + i, rut)
        }
    }
    /**
     * A null cantidad posts a message to mensajes and returns without changes. A null dose,
     * wetness, unit id or stage becomes 0. The controller is notified before productos is
     * reassigned. Each call appends a new entry, even if idProducto is already present.
     */
    fun agregarProducto(
        producto: Product2?,
        cantidad: Double?,
        dosis: Double?,
        mojamiento: Double?,
        idUnidad: Int?,
        marca: String?,
        envase: String?,
        unidad: String?,
        observacion: String?,
        idEstadoFenologico: Int?,
        esNuevo: Boolean
    ) {
        val list = productos.toMutableList()
        if (cantidad == null) {
            mensajes.setValue("La cantidad debe ser un número")
            return
        }
        if (producto != null) {
            val detalle = Product(
                producto.idProducto,
                producto.nombreProducto,
                cantidad,
                dosis ?: 0.0,
                mojamiento ?: 0.0,
                producto.tipoProducto,
                idUnidad ?: 0,
                observacion,
                marca,
                envase,
                producto.extra,
                producto.ingActivo,
                unidad
            )
            detalle.setStage(idEstadoFenologico ?: 0)
            val aplicado = ProductoAplicado(producto.idProducto, producto)
            aplicado.aplicacion = detalle
            list.add(aplicado)
            controlador.onChangeProducto(aplicado)
        }
        productos = list.toTypedArray()
    }
    /**
     * Changes the existing detail in place without reassigning productos, so this call does not
     * replace the productos state. The controller then gets the entry with flags false and true.
     * An unknown id throws NoSuchElementException from first.
     */
    fun actualizarProducto(idProducto: Int, cantidad: Double, dosis: Double, mojamiento: Double, idEstadoFenologico: Int?) {
        val lista = productos.toMutableList()
        val producto = lista.first { it.idProducto == idProducto }
        val detalle = producto.aplicacion
        if (detalle != null) {
            detalle.setQuantity(cantidad)
            detalle.setDose(dosis)
            detalle.setWetness(mojamiento)
            detalle.setStage(idEstadoFenologico ?: 0)
        }
        controlador.onChangeProducto(lista.first { it.idProducto == idProducto }, false, true)
    }
    /**
     * Removes every entry with the id, but notifies the controller with the removal flag for the
     * first match only. It throws NoSuchElementException when nothing matches.
     */
    fun removerProducto(idProducto: Int) {
        val list = productos.toMutableList()
        for (producto in list) {
            if (producto.idProducto == idProducto) {
                list.removeIf { it.idProducto == idProducto }
                controlador.onChangeProducto(producto, true)
                productos = list.toTypedArray()
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
    /**
     * A null rut does nothing. A new RUT is looked up in the worker repository and inserted at the
     * front. For an existing RUT only descripcion changes, and factor and both doses are ignored.
     * Removal requires the RUT to exist, since first throws otherwise, and the controller is
     * notified before the entry leaves the list.
     */
    fun actualizarInsumo(
        rut: String?,
        descripcion: String? = null,
        eliminar: Boolean = false,
        factor: Double? = null,
        dosisTotal: Double? = null,
        dosisAplicada: Double? = null
    ) {
        if (rut != null) {
            val list = insumos.toMutableList()
            if (!eliminar) {
                val existente = list.firstOrNull { it.rut == rut }
                val trabajador: LaborEntry? = WorkerRepository().findByRutAndField(rut, campo)
                if (existente == null) {
                    val nuevo = InsumoOrden(rut, trabajador.toString())
                    nuevo.descripcion = descripcion
                    nuevo.producto = trabajador
                    if (factor != null) nuevo.factor = factor
                    if (dosisAplicada != null) nuevo.dosisAplicada = dosisAplicada
                    if (dosisTotal != null) nuevo.dosisTotal = dosisTotal
                    list.add(0, nuevo)
                    controlador.onChangeTrabajador(nuevo)
                } else {
                    existente.descripcion = descripcion
                    controlador.onChangeTrabajador(existente, false, true)
                }
            } else {
                val existente = list.first { it.rut == rut }
                controlador.onChangeTrabajador(existente, true)
                list.removeIf { it.rut == rut }
            }
            insumos = list
        }
    }
    /**
     * Selects every cuartel that is not yet both selected and isOpcion, notifying the controller
     * once per changed cuartel with the whole current array. It then sums pValor over the selected
     * ones; for example, values 1.5 and 2 give a total of 3.5.
     */
    fun marcarCuarteles() {
        val list = cuarteles.toMutableList()
        val pendientes = list.filter { !(it.seleccionado && it.cuartelData.isOpcion) }
        for (cuartel in pendientes) {
            cuartel.seleccionado = true
            cuartel.cuartelData.isOpcion = true
            controlador.onChangeCuartel(cuarteles.toTypedArray(), cuartel, cuartel.seleccionado)
        }
        cuarteles = list
        var valor = 0.0
        for (cuartel in cuarteles.filter { it.seleccionado }) valor += cuartel.cuartelData.pValor.toDouble()
        total = valor
    }
    fun desmarcarCuarteles() {
        val list = cuarteles.toMutableList()
        val cuarteles = list.filter { it.seleccionado || it.cuartelData.isOpcion }
        for (cuartel in cuarteles) {
            cuartel.seleccionado = false
            cuartel.cuartelData.isOpcion = false
            controlador.onChangeCuartel(this.cuarteles.toTypedArray(), cuartel, cuartel.seleccionado)
        }
        this.cuarteles = list
    }
    /**
     * Sets one cuartel's flags, notifies the controller and bumps contador. Clearing cuarteles
     * before assigning the same list again gives state observers a changed value, even though the
     * objects are reused. An unknown id changes nothing but still recomputes total.
     */
    fun marcarCuartel(idCuartel: Int, seleccionado: Boolean) {
        val list = cuarteles.toMutableList()
        val cuartel = list.firstOrNull { it.cuartelId == idCuartel }
        cuarteles = emptyList()
        if (cuartel != null) {
            cuartel.seleccionado = seleccionado
            cuartel.cuartelData.isOpcion = seleccionado
            controlador.onChangeCuartel(list.toTypedArray(), cuartel, cuartel.seleccionado)
            contador = contador + 1
        }
        cuarteles = list
        var valor = 0.0
        for (item in cuarteles.filter { it.seleccionado }) valor += item.cuartelData.pValor.toDouble()
        total = valor
    }
    /**
     * A null or zero valorTotal gives null. For example, valorTotal 200 and dosis 1.5 give 300.
     * With model 10 and impact 50 the result is 200 * 50 / 100 * 1.5 = 150. Model 10 with a null
     * impact falls back to 300.
     */
    fun calcularValorProducto(
        valorTotal: Double?,
        impactoPorcentaje: Double?,
        dosis: Double,
        modeloAplicacion: Int?
    ): Double? {
        // aux is false only for model 10; a null model counts as not 10.
        val aux = (modeloAplicacion?.let { it != 10 } ?: true)
        if (valorTotal == null || valorTotal == 0.0) return null
        // Con el modelo de aplicación 10 el valor se pondera por el porcentaje
        return if (!aux && impactoPorcentaje != null) valorTotal * impactoPorcentaje / 100 * dosis else valorTotal * dosis
    }
    /**
     * A null id does nothing, and an unknown machine becomes an empty Maquinaria. For an id
     * already in the list with alternar, a selected entry gets estado 2 and an unselected one is
     * removed. Without alternar, an entry at estado 2 goes back to 1; otherwise a toast reports a
     * duplicate unless silencioso is set.
     */
    fun agregarMaquinaria(
        idMaquinaria: Int?,
        consumo: Double? = null,
        dosis: Double? = null,
        silencioso: Boolean = false,
        alternar: Boolean = false
    ) {
        if (idMaquinaria != null) {
            val maquinaria = MachineryDao.instance.findById(idMaquinaria)
            val list = maquinarias.toMutableList()
            if (maquinarias.any { it.id == idMaquinaria }) {
                if (alternar) {
                    val existente = maquinarias.first { it.id == idMaquinaria }
                    if (existente.seleccionada) {
                        existente.estado = 2
                    } else {
                        list.removeIf { it.id == idMaquinaria }
                        maquinarias = list
                    }
                } else {
                    val existente = maquinarias.firstOrNull { it.id == idMaquinaria }
                    if (existente != null && existente.estado == 2) {
                        existente.estado = 1
                    } else if (!silencioso) {
                        Toast.makeText(AppSofia.getAppContext(), AppSofia.getAppContext().getString(R.string.ya_agregada_maquinaria), Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                val nueva = MaquinariaAplicada(idMaquinaria, maquinaria ?: Maquinaria())
                // Both setters recompute restante, so after the two calls it equals consumo minus
                // dosis; for example, 50 and 20 give 30.
                nueva.actualizarConsumo(consumo)
                nueva.actualizarDosis(dosis)
                nueva.estado = 1
                list.add(nueva)
                maquinarias = list
            }
            for (item in list) {
            }
        }
    }
}
