/*
 * Adapts a Kotlin Function1 to a LiveData Observer, handing each emitted value to the function
 * unchanged so the activity's lambdas can observe LiveData.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.cloro_laminas_detalle;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Forwards LiveData changes to a function; equal when wrapping the same function
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object o) {
        // Any Observer that is also a FunctionAdapter is compared by its delegate, so two wrappers
        // of the same function count as one observer.
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the delegate's hash so that it stays consistent with equals.
        return getFunctionDelegate().hashCode();
    }
}
