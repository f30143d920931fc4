package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.db.MachineryDao
import app.data.Cuartel
import app.data.MachineMovement
import app.data.Maquinaria
import app.data.Product
import app.data.Product2
import app.data.SkillLevel
import datos.Trabajador
import app.logging.DebugLog
import ui.form.DropdownItems
import app.spray.OrderRecord
import app.spray.SprayJob
import modelo.TrabajoAgricolaOrdenAplicacion
import repositorio.TrabajadorRepository
import app.sofia.data.WorkerRepository
import app.location.ControlRastreo
import app.location.TrackerOptions

class OrdenAplicacionViewModel : ViewModel() {
    /**
     * One slot per role, with ids 1 to 3 fixed and applicators above. rut and name are Compose
     * state, so the UI follows asignarTrabajador.
     */
    data class Responsable(
        val idType: Int,
        val nombreType: String,
        val rutTrabajador: MutableState<String?> = mutableStateOf(null),
        val nombreTrabajador: MutableState<String?> = mutableStateOf(null)
    )
    /**
     * Entries are keyed by rut in actualizarInsumo. Only descripcion is Compose state, so changes
     * to the numeric fields alone do not trigger recomposition.
     */
    class InsumoOrden(val rut: String, val nombre: String) {
        var descripcion by mutableStateOf<String?>(null)
        var dosisTotal: Double = 0.0
        var dosisAplicada: Double = 0.0
        var factor: Double = 1.0
        var producto: Trabajador? = null
    }
    /**
     * estado 1 means active and 2 means removed but still listed; getMaquinariasActivas hides
     * estado 2. acumulador holds the numbers, and consumo, dosis and restante mirror them as
     * Compose state.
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
         * Subtracts the accumulator's current dosisg from its dosis on every call, so the
         * deduction repeats with each update. restante is read back from the accumulator
         * afterwards.
         */
        fun descontarDosis() {
            acumulador.setDosis(acumulador.getDosis() - acumulador.getDosisg())
            restante = acumulador.getRestante()
        }
        /**
         * A null value is stored as 0.0 in both the accumulator and the observable state. The dose
         * deduction then runs again.
         */
        fun actualizarConsumo(value: Double?) {
            acumulador.setConsumo(value ?: 0.0)
            consumo = value ?: 0.0
            descontarDosis()
        }
        fun actualizarDosis(value: Double?) {
            acumulador.setDosisg(value ?: 0.0)
            dosis = value ?: 0.0
            descontarDosis()
        }
    }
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
        class MenuEquipoProteccion(private val configuracion: ConfiguracionEquipo) {
            // The state is read and written through lambdas that look up the order on each call,
            // so they follow txOrden replacements. With no order, estado is false and alCambiar
            // does nothing.
            class ItemEquipo(val texto: String, val estado: () -> Boolean, val alCambiar: (Boolean) -> Unit)
            val items: Map<String, ItemEquipo>
            val itemsAvanzados: Map<String, ItemEquipo>

            init {
                // Cada elemento lee y escribe el indicador (0/1) correspondiente de la orden actual
                items = mapOf(
                    "proteccion_guantes" to ItemEquipo(
                        "Protección guantes",
                        { configuracion.viewModel.getOrden()?.proteccionGuantes == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setProteccionGuantes(if (value) 1 else 0) }
                    ),
                    "proteccion_facial" to ItemEquipo(
                        "Protección facial",
                        { configuracion.viewModel.getOrden()?.proteccionFacial == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setProteccionFacial(if (value) 1 else 0) }
                    ),
                    "proteccion_nariz_boca" to ItemEquipo(
                        "Protección nariz y boca",
                        { configuracion.viewModel.getOrden()?.proteccionNarizBoca == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setProteccionNarizBoca(if (value) 1 else 0) }
                    ),
                    "proteccion_traje" to ItemEquipo(
                        "Protección traje",
                        { configuracion.viewModel.getOrden()?.proteccionTraje == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setProteccionTraje(if (value) 1 else 0) }
                    ),
                    "proteccion delantal" to ItemEquipo(
                        "Protección delantal",
                        { configuracion.viewModel.getOrden()?.proteccionDelantal == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setProteccionDelantal(if (value) 1 else 0) }
                    ),
                    "proteccion_respirador" to ItemEquipo(
                        "Protección respirador",
                        { configuracion.viewModel.getOrden()?.proteccionRespirador == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setProteccionRespirador(if (value) 1 else 0) }
                    ),
                    "proteccion_botas" to ItemEquipo(
                        "Protección botas",
                        { configuracion.viewModel.getOrden()?.proteccionBotas == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setProteccionBotas(if (value) 1 else 0) }
                    )
                )
                /**
                 * Labels are resolved from resources once, when the menu is built.
                 */
                itemsAvanzados = mapOf(
                    "lavado_traje1" to ItemEquipo(
                        AppSofia.getAppContext().getString(2131887725), // R.string.traje_1
                        { configuracion.viewModel.getOrden()?.lavadoTraje1 == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setLavadoTraje1(if (value) 1 else 0) }
                    ),
                    "lavado_guarda_filtro1" to ItemEquipo(
                        AppSofia.getAppContext().getString(2131887119), // R.string.guardado_filtro_1
                        { configuracion.viewModel.getOrden()?.lavadoGuardaFiltro1 == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setLavadoGuardaFiltro1(if (value) 1 else 0) }
                    ),
                    "lavado_traje2" to ItemEquipo(
                        AppSofia.getAppContext().getString(2131887726), // R.string.traje_2
                        { configuracion.viewModel.getOrden()?.lavadoTraje2 == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setLavadoTraje2(if (value) 1 else 0) }
                    ),
                    "lavado_guarda_filtro2" to ItemEquipo(
                        AppSofia.getAppContext().getString(2131887120), // R.string.guardado_filtro_2
                        { configuracion.viewModel.getOrden()?.lavadoGuardaFiltro2 == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setLavadoGuardaFiltro2(if (value) 1 else 0) }
                    ),
                    "lavado_traje3" to ItemEquipo(
                        AppSofia.getAppContext().getString(2131887727), // R.string.traje_3
                        { configuracion.viewModel.getOrden()?.lavadoTraje3 == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setLavadoTraje3(if (value) 1 else 0) }
                    ),
                    "lavado_guarda_filtro3" to ItemEquipo(
                        AppSofia.getAppContext().getString(2131887121), // R.string.guardado_filtro_3
                        { configuracion.viewModel.getOrden()?.lavadoGuardaFiltro3 == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setLavadoGuardaFiltro3(if (value) 1 else 0) }
                    ),
                    "excedentes" to ItemEquipo(
                        AppSofia.getAppContext().getString(2131886345), // R.string.Excedentes
                        { configuracion.viewModel.getOrden()?.excedentes == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setExcedentes(if (value) 1 else 0) }
                    ),
                    "lavado_triple" to ItemEquipo(
                        AppSofia.getAppContext().getString(2131886742), // R.string.TripleLavado
                        { configuracion.viewModel.getOrden()?.lavadoTriple == 1 },
                        { value -> configuracion.viewModel.getOrden()?.setLavadoTriple(if (value) 1 else 0) }
                    )
                )
            }
        }
    }
    /**
     * seleccionado mirrors cuartelData's flag; the marking methods set both together.
     */
    class CuartelSeleccion(val cuartelId: Int, val cuartelData: Cuartel) {
        var seleccionado by mutableStateOf(false)
    }
    class ProductoAplicado(val idProducto: Int, val producto: Product2) {
        var jodido by mutableStateOf<Product?>(null)
    }

    private var rastreo: TrackerOptions? = null
        fun getRastreo(): TrackerOptions? = this.rastreo
    private var control: ControlRastreo? = null
        fun getControl(): ControlRastreo? = this.control
        fun txControl(value: ControlRastreo?) { this.control = value }
    private var costoTotal = 0.0
        fun getCostoTotal(): Double = this.costoTotal
        fun txCostoTotal(value: Double) { this.costoTotal = value }
    private var costoAdicional = 0.0
        fun getCostoAdicional(): Double = this.costoAdicional
        fun txCostoAdicional(value: Double) { this.costoAdicional = value }
    private var total = mutableStateOf<Double?>(null)
        fun getTotal(): Double? = this.total.value
        fun txTotal(value: Double?) { this.total.value = value }
    private var orden = mutableStateOf<SprayJob?>(null)
        fun getOrden(): SprayJob? = this.orden.value
        fun txOrden(value: SprayJob?) { this.orden.value = value }
    /**
     * The field is read from the session once, when the ViewModel is created.
     */
    private var campo = AppSofia.getSession().campo
        fun getCampo(): String = campo
    /**
     * This default is replaced in inicializar by the presenter matching the order source.
     */
    private var controlador: OrdenesController = OrdenesController(this)
        fun getControlador(): OrdenesController = this.controlador
    private var idSector: MutableState<Int> = mutableStateOf(0)
        fun getIdSector(): Int = this.idSector.value
        fun txIdSector(value: Int) { this.idSector.value = value }
    private var esRemoto = mutableStateOf(false)
        fun getEsRemoto(): Boolean = esRemoto.value
        fun txEsRemoto(value: Boolean) { this.esRemoto.value = value }
    private var numeroAplicaciones: MutableState<Int> = mutableStateOf(0)
        fun getNumeroAplicaciones(): Int = this.numeroAplicaciones.value
        fun txNumeroAplicaciones(value: Int) { this.numeroAplicaciones.value = value }
        fun tieneNumeroAplicaciones(): Boolean = getNumeroAplicaciones() > 0
    private var tiposAplicador: Array<Responsable> = arrayOf(
        Responsable(1, "Responsable"),
        Responsable(2, "Dosificador"),
        Responsable(3, "Verificador tecnico")
    )
        fun getTiposAplicador(): Array<Responsable> {
            return this.tiposAplicador
        }
    private var insumos = mutableStateOf<List<InsumoOrden>>(emptyList())
        fun getInsumos(): List<InsumoOrden> = this.insumos.value
        fun txInsumos(value: List<InsumoOrden>) { this.insumos.value = value }
    private var maquinarias = mutableStateOf<List<MaquinariaAplicada>>(emptyList())
        fun getMaquinarias(): List<MaquinariaAplicada> = this.maquinarias.value
        fun txMaquinarias(value: List<MaquinariaAplicada>) { this.maquinarias.value = value }
        /**
         * estado 2 marks a machine as removed.
         */
        fun getMaquinariasActivas(): List<MaquinariaAplicada> = getMaquinarias().filter { a -> a.estado != 2 }
    private var cuarteles = mutableStateOf<List<CuartelSeleccion>>(emptyList())
        fun getCuarteles(): List<CuartelSeleccion> = this.cuarteles.value
        fun txCuarteles(value: List<CuartelSeleccion>) { this.cuarteles.value = value }
    private var cuartelActual = mutableStateOf<Cuartel?>(null)
        fun getCuartelActual(): Cuartel? = this.cuartelActual.value
        fun txCuartelActual(value: Cuartel?) { this.cuartelActual.value = value }
    private var productos = mutableStateOf<Array<ProductoAplicado>>(arrayOf())
        fun getProductos(): Array<ProductoAplicado> = this.productos.value
        fun txProductos(value: Array<ProductoAplicado>) { this.productos.value = value }
    private var mapaCuartelesA = DropdownItems()
    private var mapaCuartelesB = DropdownItems()
    fun getMapaCuartelesA(): DropdownItems = this.mapaCuartelesA
    fun getMapaCuartelesB(): DropdownItems = this.mapaCuartelesB

    private var estadoLiveData: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>(null) }
        fun getEstadoLiveData(): MutableLiveData<Any?> = this.estadoLiveData.value
    private var listaLiveData: Lazy<MutableLiveData<Any?>> = lazy { MutableLiveData<Any?>(null) }
        fun getListaLiveData(): MutableLiveData<Any?> = this.listaLiveData.value
    private var mensajes: MutableLiveData<String?> = MutableLiveData<String?>(null)
        fun getMensajes(): MutableLiveData<String?> = this.mensajes
    private var alertas: MutableLiveData<Any?> = MutableLiveData<Any?>(null)
        fun getAlertas(): MutableLiveData<Any?> = this.alertas
    private var usaMojamiento = mutableStateOf(false)
        fun getUsaMojamiento(): Boolean = this.usaMojamiento.value
        fun txUsaMojamiento(value: Boolean) { this.usaMojamiento.value = value }
    private var bloqueado = mutableStateOf(false)
        fun getBloqueado(): Boolean = bloqueado.value
        fun txBloqueado(value: Boolean) { this.bloqueado.value = value }
    private var modoAvanzado = mutableStateOf(false)
        fun getModoAvanzado(): Boolean = modoAvanzado.value
        fun txModoAvanzado(value: Boolean) { this.modoAvanzado.value = value }
    private var idsSeleccionados = mutableStateOf<Array<String>>(arrayOf())
        fun getIdsSeleccionados(): Array<String> = this.idsSeleccionados.value
        fun txIdsSeleccionados(value: Array<String>) { this.idsSeleccionados.value = value }
    /**
     * Plain field, filled only when several ids are given to inicializar.
     */
    private var ordenesAplicacion: Array<SprayJob> = arrayOf()
        fun getOrdenesAplicacion(): Array<SprayJob> = this.ordenesAplicacion
    private var esMultiple: MutableState<Boolean> = mutableStateOf(false)
        fun getEsMultiple(): Boolean = this.esMultiple.value
        fun txEsMultiple(value: Boolean) { this.esMultiple.value = value }
    private var contador = mutableStateOf(0)
        fun getContador(): Int = this.contador.value
        fun txContador(value: Int) { this.contador.value = value }

    /**
     * Appends one applicator slot per session applicator after the highest existing id. With the
     * three base types and cantidadAplicadores = 2, this adds "Aplicador" (id 4) and "Aplicador 2"
     * (id 5). A count of zero or less adds nothing. The method starts from the current
     * tiposAplicador, so calling it again after inicializar appends a second set.
     */
    fun construirTiposAplicador(): Array<Responsable> {
        val lista = tiposAplicador.toMutableList()
        var indice = lista.maxOf { it.idType }
        val cantidadAplicadores = AppSofia.getSession().cantidadAplicadores
        for (i in 1..cantidadAplicadores) {
            indice += 1
            lista.add(Responsable(indice, "Aplicador" + if (i > 1) " $i" else ""))
        }
        for (aplicador in lista) {
            DebugLog.log(aplicador.idType.toString() + " - " + aplicador.nombreType)
        }
        return lista.toTypedArray()
    }
    fun inicializar(esRemoto: Boolean, idOrden: Int, rastreo: TrackerOptions, control: ControlRastreo, listaIds: String?) {
        this.rastreo = rastreo
        this.control = control
        // esMultiple follows the raw split. An entry that isn't a number still makes it true, but
        // mapNotNull drops it, so it yields no order.
        val aux = listaIds?.split(",")?.toTypedArray() ?: arrayOf()
        txIdsSeleccionados(aux)
        txEsMultiple(getIdsSeleccionados().isNotEmpty())
        if (getEsMultiple()) {
            val aux1 = getIdsSeleccionados().mapNotNull { it.toIntOrNull() }.map {
                OrderRecord().obtenerOrden(AppSofia.getSQLiteDatabase(), it)
            }.toTypedArray()
            this.ordenesAplicacion = aux1
            DebugLog.log(ordenesAplicacion.size.toString())
        }
        txEsRemoto(esRemoto)
        // This is filled from idOrden, so tieneNumeroAplicaciones() is true only for an order id
        // above zero. Later steps use that to tell an existing order from a new one.
        txNumeroAplicaciones(idOrden)
        if (getEsRemoto()) {
            txOrden(OrderRecord().obtenerOrden(AppSofia.getSQLiteDatabase(), idOrden))
            this.controlador = OrdenPresenter(this)
        } else {
            txOrden(TrabajoAgricolaOrdenAplicacion().obtenerOrdenAplicacion(AppSofia.getSQLiteDatabase(), idOrden))
            val presentador = OrdenAplicacionPresenter(this, getOrden() as TrabajoAgricolaOrdenAplicacion)
            val aux1 = presentador.obtenerCuarteles()
            txCuarteles(aux1.map { cuartel ->
                CuartelSeleccion(cuartel.id_cuartel.toIntOrNull() ?: 0, cuartel).apply {
                    seleccionado = cuartel.isSeleccionado
                }
            })
            // A new order with no stored cuarteles loads the whole sector. An existing order with
            // exactly one cuartel has it marked, which also sets the total.
            if (!tieneNumeroAplicaciones() && getCuarteles().isEmpty()) cargarCuarteles()
            if (tieneNumeroAplicaciones() && getCuarteles().size == 1) marcarCuarteles()
            this.controlador = presentador
        }
        // The applicator slots must exist before cargarAplicadores and asignarTrabajador run,
        // because those look up slots above id 3.
        this.tiposAplicador = construirTiposAplicador()
        cargarAplicadores()
        asignarTrabajador(
            1,
            getOrden()?.rutResponsable
                .takeIf { !it.isNullOrBlank() }?.let { getOrden()?.rutResponsable }
        )
        asignarTrabajador(2, getOrden()?.rutDosificador.takeIf { !it.isNullOrBlank() }?.let { getOrden()?.rutDosificador })
        asignarTrabajador(3, getOrden()?.rutVerificador.takeIf { !it.isNullOrBlank() }?.let { getOrden()?.rutVerificador })
        controlador.cargar()
        controlador.observarInsumos {
            txInsumos(it ?: emptyList())
        }
        controlador.observarMaquinarias {
            txMaquinarias(it ?: emptyList())
        }
        controlador.observarProductos { txProductos(it?.toTypedArray() ?: arrayOf())
        }
        // The labor is applied only to existing orders; this also sets usaMojamiento from the
        // labor row.
        if (tieneNumeroAplicaciones()) seleccionarLabor(getOrden()?.idLabor ?: 0)
        if (getOrden()?.isBloqueada == true) txBloqueado(true)
        // Advanced mode is enabled only for local orders when the session level is AVANZADO.
        if (!getEsRemoto() && AppSofia.getSession().nivel == SkillLevel.AVANZADO.valor) txModoAvanzado(true)
    }
    fun cargarCuarteles() {
        val aux1 = WorkerRepository().obtenerCuarteles(
            idSector = getOrden()?.idSector ?: 0,
            campo = AppSofia.getSession().campo,
            soloVigentes = false
        )
        // An id with no stored cuartel gets an empty Cuartel. The previous list and its selection
        // flags are replaced.
        val aux2 = aux1.valores.map {
            val id = it.id
            CuartelSeleccion(id, WorkerRepository().obtenerCuartel(id.toString()) ?: Cuartel())
        }
        txCuarteles(aux2)
    }
    fun reiniciar() { controlador.reiniciar() }
    fun cargarMaquinarias() {
        val aux = WorkerRepository().obtenerMaquinarias(AppSofia.getSession().campo, "A")
        val lista = mapaCuartelesA
        val aux2 = aux.nombres
        // indexOf returns the first match, so repeated names collapse into one entry holding the
        // value at their first position.
        lista.setItems(aux2.associate { Pair(it, aux.valores[aux.nombres.indexOf(it)]) })
    }
    fun cargarImplementos(cantidad: Int) {
        val aux = WorkerRepository().obtenerImplementos(cantidad.toString(), AppSofia.getSession().campo)
        val lista = mapaCuartelesB
        val aux2 = aux.nombres
        lista.setItems(aux2.associate { Pair(it, aux.valores[aux.nombres.indexOf(it)]) })
        mapaCuartelesB.refrescar()
    }
    fun obtenerCategorias(): Map<String, Any> {
        val aux = WorkerRepository().obtenerCategorias()
        val aux2 = aux.nombres
        return aux2.associate { Pair(it, aux.valores[aux.nombres.indexOf(it)]) }
    }
    /**
     * Blank entries are dropped, but each value is the entry's index in the unfiltered list, so
     * gaps stay. For example ["A", "", "B"] gives A→0 and B→2.
     */
    fun obtenerCorridas(corridas: Int): Map<String, Any> {
        val lista = WorkerRepository().obtenerCorridas(corridas, campo)
        val aux = lista.filter {
            !it.isBlank()
        }
        val aux2 = aux.associateWith { lista.indexOf(it) }
        return aux2
    }
    fun obtenerBodegas(): Map<String, Any> {
        var aux: Map<String, Any> = emptyMap()
        val lista = WorkerRepository().obtenerBodegas()
        val aux2 = lista.nombres
        aux = aux2.associate { Pair(it, lista.valores[aux2.indexOf(it)]) }
        return aux
    }
    fun obtenerClimas(): Map<String, Any> {
        val cursor = AppSofia.getSQLiteDatabase().rawQuery("SELECT id_interno, descripcion FROM clima ORDER BY descripcion ASC", null)
        val m = mutableMapOf<String, Any>()
        // The placeholder with -1 is inserted first. Insertion order is kept, so the placeholder
        // precedes the rows sorted by descripcion. A repeated descripcion keeps the later row's
        // id.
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
    fun obtenerVehiculos(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        // "Sin GPS" maps to 0 and is inserted before the vehicles.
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
    fun obtenerEstadosFenologicos(seleccion: String?): Map<String, Map<String, Int>?> {
        val ordenActual = getOrden()
        val cultivos: String
        // An idCultivo of -1 means the order has no crop. Crops of the selected cuarteles are then
        // joined with ", ". For example, crops 3 and 7 give "3, 7", which the LIKE pattern wraps
        // as "%3, 7%".
        if (ordenActual != null && ordenActual.idCultivo == -1) {
            // Sin cultivo en la orden: se usan los cultivos de los cuarteles seleccionados
            cultivos = getCuarteles().filter { it.seleccionado }
                .distinctBy { it.cuartelData.idCultivo }
                .map { it.cuartelData.idCultivo }
                .joinToString()
        } else {
            cultivos = getOrden()?.idCultivo.toString()
        }
        val map = LinkedHashMap<String, Map<String, Int>?>()
        val cursor = AppSofia.getSQLiteDatabase().rawQuery(
            "select id_fenologico, estado, id_cultivo from estado_fenologico WHERE id_cultivo LIKE ? ORDER BY estado ASC",
            arrayOf("%$cultivos%")
        )
        // The current selection is inserted first with a null value, so it stays at the top. A row
        // with the same estado replaces the value but keeps that first position.
        if (seleccion != null) map[seleccion] = null
        if (cursor.moveToFirst()) {
            do {
                val idFenologico = cursor.getInt(0)
                val estado = cursor.getString(1)
                val idCultivo = cursor.getInt(2)
                map[estado] = mapOf("id" to idFenologico, "id_cultivo" to idCultivo)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return map
    }
    fun obtenerProductosCategoria(categoria: String, id_bodega: String = ""): Map<String, Product2> {
        val lista = WorkerRepository().obtenerProductos(categoria, campo, id_bodega)
        for (producto in lista) {
            DebugLog.log("${producto.nombre_producto}, ${producto.categoria}, ${producto.idBodega}")
        }
        // Products sharing a name collapse to the last one returned.
        return lista.associateBy { it.nombre_producto }
    }
    fun seleccionarSector(numero: Int) {
        getOrden()?.setIdSector(numero)
        // The comparison must use the previous sector before txIdSector stores the new one.
        // Cuarteles are reloaded only for a new order whose sector actually changed.
        if ((getIdSector() != numero) && !tieneNumeroAplicaciones()) {
            cargarCuarteles()
        }
        txIdSector(numero)
    }
    fun seleccionarLabor(idLabor: Int) {
        getOrden()?.setIdLabor(idLabor)
        val aux1 = AppSofia.getSQLiteDatabase().rawQuery(
            "select id_interno,unidad_trato,usa_mojamiento_ha from labores_del_campo where id_interno = $idLabor and campo=?",
            arrayOf(campo)
        )
        // If the labor row is missing, usaMojamiento keeps its previous value.
        if (aux1.moveToFirst()) txUsaMojamiento(aux1.getInt(2) == 1)
        aux1.close()
    }
    fun obtenerUnidadTrato(idEspecie: Int): String {
        val c = AppSofia.getSQLiteDatabase().rawQuery(
            "select id_interno,unidad_trato,usa_mojamiento_ha from labores_del_campo where id_interno = $idEspecie and campo=?",
            arrayOf(campo)
        )
        var s = ""
        // Returns an empty string when no labor row matches.
        if (c.moveToFirst()) s = c.getString(1)
        c.close()
        return s
    }
    fun obtenerNombreUnidad(id: String): String {
        // A blank id returns an empty string without querying.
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
    fun getMostrarCabecera(): Boolean = controlador.configuracion.mostrarCabecera
    fun asignarTrabajador(idType: Int?, rut: String?) {
        if (idType == null) TODO("IDTYPE O RUT NO EXISTEN O NO ESTAN ESTABLECIDOS")
        val responsable = tiposAplicador.firstOrNull { it.idType == idType }
            ?: TODO("SLOT NO EXISTE SEGUN EL IDTYPE")
        when (idType) {
            1 -> getOrden()?.setRutResponsable(rut ?: "")
            2 -> getOrden()?.setRutDosificador(rut ?: "")
            3 -> getOrden()?.setRutVerificador(rut ?: "")
            // Los aplicadores comienzan después de los tres tipos fijos
            else -> getOrden()?.setRutAplicador(idType - 4, rut)
        }
        responsable.rutTrabajador.value = rut
        responsable.nombreTrabajador.value = if (rut != null) WorkerRepository().obtenerNombreTrabajador(rut, campo) else ""
    }
    /**
     * Applicator i is assigned id idInicial + i. That matches asignarTrabajador's idType - 4 index
     * only when the first applicator slot has id 4. An empty stored rut is turned into null, so
     * the name is cleared instead of looked up.
     */
    fun cargarAplicadores() {
        val aplicador = tiposAplicador.firstOrNull { it.nombreType.startsWith("Aplicador") }
        val idInicial = aplicador?.idType ?: 0
        val cantidadAplicadores = AppSofia.getSession().cantidadAplicadores
        for (i in 0 until cantidadAplicadores) {
            var rut = getOrden()?.getRutAplicador(i)
            if (rut != null && rut.isEmpty()) rut = null
            asignarTrabajador(idInicial + i, rut)
        }
    }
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
        val list = getProductos().toMutableList()
        // A null cantidad only posts a message and leaves the products untouched. A null producto
        // reassigns the same list. No check is made for an existing idProducto, so duplicates can
        // be added.
        if (cantidad == null) {
            mensajes.m("La cantidad debe ser un número")
            return
        }
        if (producto != null) {
            val detalle = Product(
                producto.idProducto,
                producto.nombre_producto,
                cantidad,
                dosis ?: 0.0,
                mojamiento ?: 0.0,
                producto.tipo,
                idUnidad ?: 0,
                observacion,
                marca,
                envase,
                producto.codigo,
                producto.fabricante,
                unidad
            )
            detalle.setIdEstadoFenologico(idEstadoFenologico ?: 0)
            val aplicado = ProductoAplicado(producto.idProducto, producto)
            aplicado.jodido = detalle
            list.add(aplicado)
            controlador.sincronizarProducto(aplicado)
        }
        txProductos(list.toTypedArray())
    }
    fun actualizarProducto(idProducto: Int, cantidad: Double, dosis: Double, mojamiento: Double, idEstadoFenologico: Int?) {
        val lista = getProductos().toMutableList()
        // first throws NoSuchElementException when the id is absent. The detail is changed in
        // place, and the productos array is not reassigned.
        val producto = lista.first { it.idProducto == idProducto }
        val detalle = producto.jodido
        if (detalle != null) {
            detalle.setCantidad(cantidad)
            detalle.setDosis(dosis)
            detalle.setMojamiento(mojamiento)
            detalle.setIdEstadoFenologico(idEstadoFenologico ?: 0)
        }
        controlador.sincronizarProducto(lista.first { it.idProducto == idProducto }, actualizar = true)
    }
    fun removerProducto(idProducto: Int) {
        val list = getProductos().toMutableList()
        for (producto in list) {
            if (producto.idProducto == idProducto) {
                // removeIf drops every entry with this id, but only the first one found is
                // synchronized. An absent id throws.
                list.removeIf { it.idProducto == idProducto }
                controlador.sincronizarProducto(producto, true)
                txProductos(list.toTypedArray())
                return
            }
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
    fun actualizarInsumo(
        rut: String?,
        descripcion: String? = null,
        eliminar: Boolean = false,
        factor: Double? = null,
        dosisTotal: Double? = null,
        dosisAplicada: Double? = null
    ) {
        // A null rut does nothing.
        if (rut != null) {
            val list = getInsumos().toMutableList()
            if (!eliminar) {
                // A new input is inserted at the front with every given field. For an existing rut
                // only descripcion is updated, and the numeric arguments are ignored.
                val existente = list.firstOrNull { it.rut == rut }
                val trabajador: Trabajador? = TrabajadorRepository().buscarTrabajador(rut, campo)
                if (existente == null) {
                    val nuevo = InsumoOrden(rut, trabajador.toString())
                    nuevo.descripcion = descripcion
                    nuevo.producto = trabajador
                    if (factor != null) nuevo.factor = factor
                    if (dosisAplicada != null) nuevo.dosisAplicada = dosisAplicada
                    if (dosisTotal != null) nuevo.dosisTotal = dosisTotal
                    list.add(0, nuevo)
                    controlador.sincronizarInsumo(nuevo)
                } else {
                    existente.descripcion = descripcion
                    controlador.sincronizarInsumo(existente, actualizar = true)
                }
            } else {
                // first throws when the rut is absent. The entry is synchronized before it is
                // removed from the list.
                val existente = list.first { it.rut == rut }
                controlador.sincronizarInsumo(existente, true)
                list.removeIf { it.rut == rut }
            }
            txInsumos(list)
        }
    }
    fun marcarCuarteles() {
        val list = getCuarteles().toMutableList()
        // A cuartel counts as pending unless both the wrapper flag and cuartelData are already
        // selected. Both flags are then set together.
        val pendientes = list.filter { !(it.seleccionado && it.cuartelData.isSeleccionado) }
        for (cuartel in pendientes) {
            cuartel.seleccionado = true
            cuartel.cuartelData.setSeleccionado(true)
            controlador.sincronizarCuartel(getCuarteles().toTypedArray(), cuartel, cuartel.seleccionado)
        }
        txCuarteles(list)
        var valor = 0.0
        // The total is the sum of p_valor over the selected cuarteles. For example, 1.5 and 2.0
        // give 3.5.
        for (cuartel in getCuarteles().filter { it.seleccionado }) valor += cuartel.cuartelData.p_valor.toDouble()
        txTotal(valor)
    }
    fun desmarcarCuarteles() {
        val list = getCuarteles().toMutableList()
        val cuarteles = list.filter { it.seleccionado || it.cuartelData.isSeleccionado }
        for (cuartel in cuarteles) {
            cuartel.seleccionado = false
            cuartel.cuartelData.setSeleccionado(false)
            controlador.sincronizarCuartel(getCuarteles().toTypedArray(), cuartel, cuartel.seleccionado)
        }
        txCuarteles(list)
    }
    fun marcarCuartel(idCuartel: Int, seleccionado: Boolean) {
        val list = getCuarteles().toMutableList()
        val cuartel = list.firstOrNull { it.cuartelId == idCuartel }
        // The list is cleared and then reassigned with the same objects. The state therefore
        // records a change even though the restored list holds the same elements. For an unknown
        // id the list comes back unchanged and the total is still recomputed.
        txCuarteles(emptyList())
        if (cuartel != null) {
            cuartel.seleccionado = seleccionado
            cuartel.cuartelData.setSeleccionado(seleccionado)
            controlador.sincronizarCuartel(getCuarteles().toTypedArray(), cuartel, cuartel.seleccionado)
            txContador(getContador() + 1)
        }
        txCuarteles(list)
        var valor = 0.0
        for (item in getCuarteles().filter { it.seleccionado }) valor += item.cuartelData.p_valor.toDouble()
        txTotal(valor)
    }
    fun calcularValorProducto(
        valorTotal: Double?,
        impactoPorcentaje: Double?,
        dosis: Double,
        modeloAplicacion: Int?
    ): Double? {
        val aux = (modeloAplicacion?.let { it != 10 } ?: true)
        // A missing or zero total yields null rather than 0.0.
        if (valorTotal == null || valorTotal == 0.0) return null
        // Con el modelo de aplicación 10 el valor se pondera por el porcentaje
        return if (!aux && impactoPorcentaje != null) valorTotal * impactoPorcentaje / 100 * dosis else valorTotal * dosis
    }
    fun agregarMaquinaria(
        idMaquinaria: Int?,
        consumo: Double? = null,
        dosis: Double? = null,
        silencioso: Boolean = false,
        alternar: Boolean = false
    ) {
        if (idMaquinaria != null) {
            val maquinaria = MachineryDao.buscar(idMaquinaria)
            val list = getMaquinarias().toMutableList()
            // With alternar, a selected machine is only marked estado 2 and stays in the list,
            // while an unselected one is removed. Without alternar, a removed machine (estado 2)
            // is reactivated. Any other duplicate shows a toast, unless silencioso is set.
            if (getMaquinarias().any { it.id == idMaquinaria }) {
                if (alternar) {
                    val existente = getMaquinarias().first { it.id == idMaquinaria }
                    if (existente.seleccionada) {
                        existente.estado = 2
                    } else {
                        list.removeIf { it.id == idMaquinaria }
                        txMaquinarias(list)
                    }
                } else {
                    val existente = getMaquinarias().firstOrNull { it.id == idMaquinaria }
                    if (existente != null && existente.estado == 2) {
                        existente.estado = 1
                    } else if (!silencioso) {
                        Toast.makeText(AppSofia.getAppContext(), AppSofia.getAppContext().getString(2131887765), Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                // A machine id that MachineryDao cannot find still gets an entry, with an empty
                // Maquinaria. Consumption is applied before dose, so each step deducts from the
                // accumulator in that order.
                val nueva = MaquinariaAplicada(idMaquinaria, maquinaria ?: Maquinaria())
                nueva.actualizarConsumo(consumo)
                nueva.actualizarDosis(dosis)
                nueva.estado = 1
                list.add(nueva)
                txMaquinarias(list)
            }
            for (item in list) {
            }
        }
    }
}
