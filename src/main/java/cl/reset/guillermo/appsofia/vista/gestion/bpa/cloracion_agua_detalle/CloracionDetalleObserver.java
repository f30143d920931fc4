/*
 * Wraps a Function1 as a LiveData Observer: each emitted value is passed to the function and its
 * result is dropped. Equality and hashing come from the wrapped function, so two wrappers around
 * the same function count as one observer in any map keyed by observers.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.cloracion_agua_detalle;

import functions.Function1;

import internal.FunctionAdapter;
import internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

final class CloracionDetalleObserver implements Observer, FunctionAdapter {
    /**
     * The wrapped callback; getFunctionDelegate also returns it for comparisons.
     */
    private final Function1 function;

    CloracionDetalleObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter is compared by delegate, even
        // one of another class. null and all other objects are unequal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
