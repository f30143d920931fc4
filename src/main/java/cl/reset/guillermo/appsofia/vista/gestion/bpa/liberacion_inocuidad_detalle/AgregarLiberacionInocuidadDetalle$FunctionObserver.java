/*
 * Adapts a Kotlin one-argument function to the LiveData Observer interface, so
 * AgregarLiberacionInocuidadDetalle can observe its view model's detail with a lambda. Equality
 * and hashing both come from the wrapped function, which keeps them consistent with each other.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.liberacion_inocuidad_detalle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

// Passes LiveData values to a function; two observers are equal when they wrap the same function.
final class AgregarLiberacionInocuidadDetalle$FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Must be non-null, because onChanged and hashCode both dereference it.
     */
    private final Function1 function;

    AgregarLiberacionInocuidadDetalle$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * The two delegates are compared with Intrinsics.areEqual, and anything that is not both an
     * Observer and a FunctionAdapter is unequal.
     */
    public final boolean equals(Object other) {
        if (other instanceof Observer) {
            if (other instanceof FunctionAdapter) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
