/*
 * Holds the state behind the application-order screen: a view model, a loading flag and a snapshot
 * state holder whose value starts as a ConfiguracionEquipo built from that view model. The three
 * cargar methods call their callback at once with null, before they return. Each static $default
 * helper fills in the arguments marked by its mask bits and then forwards to the matching instance
 * method on the controller it is given. Callers read the current configuration through getUiState.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes;

import functions.Function1;

import app.frame.SnapshotStateFactory;
import app.frame.MutableStateHolder;

import lang.Unit;

import coroutines.Continuation;

public class OrdenesController {

    /**
     * Given once in the constructor and also used there to build the first state value.
     */
    private final OrdenAplicacionViewModel viewModel;

    /**
     * Read and written only through isCargando and setCargando.
     */
    private boolean cargando;

    /**
     * Created once in the constructor; getUiState casts its value back to ConfiguracionEquipo.
     */
    private final MutableStateHolder uiState;

    public OrdenesController(OrdenAplicacionViewModel viewModel) {
        this.viewModel = viewModel;
        this.uiState = SnapshotStateFactory.mutableStateOf(new OrdenAplicacionViewModel.ConfiguracionEquipo(viewModel), null, 2, null);
    }

    public void cargarProductos(Function1 callback) {
        // The callback runs on the calling thread before this method returns.
        callback.invoke(null);
    }

    public void cargarTrabajadores(Function1 callback) {
        callback.invoke(null);
    }

    public void cargarCuarteles(Function1 callback) {
        callback.invoke(null);
    }

    public void onChangeCuartel(OrdenAplicacionViewModel.CuartelSeleccion[] cuarteles, OrdenAplicacionViewModel.CuartelSeleccion data, boolean marcado) {
    }

    public void onChangeProducto(OrdenAplicacionViewModel.ProductoAplicado data, boolean marcado, boolean marcado2) {
    }

    // Applies the default arguments selected by the mask bits
    public static void onChangeProducto$default(OrdenesController controller, OrdenAplicacionViewModel.ProductoAplicado data, boolean marcado, boolean marcado2, int mask, Object superCall) {
        // Any non-null superCall ends in UnsupportedOperationException before any argument is
        // looked at.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onChangeProducto");
        } else {
            // Bit 1 (data) is never checked, so data always passes through as given; mask 6
            // forwards marcado and marcado2 both as false.
            if ((mask & 2) != 0) {
                marcado = false;
            }

            if ((mask & 4) != 0) {
                marcado2 = false;
            }

            controller.onChangeProducto(data, marcado, marcado2);
        }
    }

    public void onChangeTrabajador(OrdenAplicacionViewModel.InsumoOrden trabajador, boolean marcado, boolean marcado2) {
    }

    // Applies the default arguments selected by the mask bits
    public static void onChangeTrabajador$default(OrdenesController controller, OrdenAplicacionViewModel.InsumoOrden trabajador, boolean marcado, boolean marcado2, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onChangeTrabajador");
        } else {
            // Works like onChangeProducto$default: bit 2 clears marcado, bit 4 clears marcado2,
            // and trabajador is forwarded unchanged.
            if ((mask & 2) != 0) {
                marcado = false;
            }

            if ((mask & 4) != 0) {
                marcado2 = false;
            }

            controller.onChangeTrabajador(trabajador, marcado, marcado2);
        }
    }

    public void setFechaHora(boolean fechaActual, String fecha, String hora) {
    }

    // Applies the default arguments selected by the mask bits
    public static void setFechaHora$default(OrdenesController controller, boolean fechaActual, String fecha, String hora, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setFechaHora");
        } else {
            // Each of the three bits maps to one argument; mask 7 forwards (false, null, null),
            // while mask 2 replaces only fecha with null.
            if ((mask & 1) != 0) {
                fechaActual = false;
            }

            if ((mask & 2) != 0) {
                fecha = null;
            }

            if ((mask & 4) != 0) {
                hora = null;
            }

            controller.setFechaHora(fechaActual, fecha, hora);
        }
    }

    public void onPesoIngresado(double peso) {
    }

    public void onMesSeleccionado(int mes) {
    }

    public void onAnioSeleccionado(int anio) {
    }

    public void onTipoSeleccionado(int tipo) {
    }

    public void onOrdenSeleccionada(int orden) {
    }

    public void refrescar() {
    }

    public void clear() {
    }

    public Object awaitResult(Continuation over) {
        // Returns Unit.INSTANCE right away without using the continuation, so a suspending caller
        // gets a completed result.
        return Unit.INSTANCE;
    }

    public OrdenAplicacionViewModel.ConfiguracionEquipo getUiState() {
        return (OrdenAplicacionViewModel.ConfiguracionEquipo)this.uiState.getValue();
    }

    public final boolean isCargando() {
        return this.cargando;
    }

    public final void setCargando(boolean cargando) {
        this.cargando = cargando;
    }

    public final OrdenAplicacionViewModel getViewModel() {
        return this.viewModel;
    }
}
