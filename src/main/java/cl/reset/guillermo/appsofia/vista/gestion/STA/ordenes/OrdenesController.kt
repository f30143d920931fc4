package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes

import androidx.compose.runtime.mutableStateOf

/**
 * Holds the view model, a loading flag and a snapshot state whose value uiState reads back. The
 * order screen's presenters (OrdenPresenter, OrdenAplicacionPresenter) override what they handle.
 * (Kotlin source of the compiled OrdenesController.java, which stays in the tree as its copy.)
 */
open class OrdenesController(val viewModel: OrdenAplicacionViewModel) {

    /**
     * Changed only through its setter. Nothing in this class sets it.
     */
    var isCargando: Boolean = false

    // The state starts as a ConfiguracionEquipo built from the view model.
    private val state = mutableStateOf(OrdenAplicacionViewModel.ConfiguracionEquipo(viewModel))

    open val uiState: OrdenAplicacionViewModel.ConfiguracionEquipo
        get() = state.value

    /**
     * Each load method calls its callback at once, on the caller's thread, with null.
     */
    open fun cargarProductos(callback: (List<OrdenAplicacionViewModel.MaquinariaAplicada>?) -> Unit) {
        callback(null)
    }

    open fun cargarTrabajadores(callback: (List<OrdenAplicacionViewModel.ProductoAplicado>?) -> Unit) {
        callback(null)
    }

    open fun cargarCuarteles(callback: (List<OrdenAplicacionViewModel.InsumoOrden>?) -> Unit) {
        callback(null)
    }

    open fun onChangeCuartel(
        cuarteles: Array<OrdenAplicacionViewModel.CuartelSeleccion>,
        data: OrdenAplicacionViewModel.CuartelSeleccion,
        marcado: Boolean
    ) {
    }

    open fun onChangeProducto(data: OrdenAplicacionViewModel.ProductoAplicado, marcado: Boolean = false, marcado2: Boolean = false) {
    }

    open fun onChangeTrabajador(trabajador: OrdenAplicacionViewModel.InsumoOrden, marcado: Boolean = false, marcado2: Boolean = false) {
    }

    open fun setFechaHora(fechaActual: Boolean = false, fecha: String? = null, hora: String? = null) {
    }

    open fun onPesoIngresado(peso: Double) {
    }

    open fun onMesSeleccionado(mes: Int) {
    }

    open fun onAnioSeleccionado(anio: Int) {
    }

    open fun onTipoSeleccionado(tipo: Int) {
    }

    open fun onOrdenSeleccionada(orden: Int) {
    }

    open fun refrescar() {
    }

    open fun clear() {
    }

    /**
     * Completes at once; the presenters save here.
     */
    open suspend fun awaitResult() {
    }
}
