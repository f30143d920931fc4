/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, so AgregarCalibrarEquipo can
 * register anonymous Function1 callbacks. Each onChanged passes the new value straight to the
 * function and discards its return.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.calibrar_equipo;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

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
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }

        // Two wrappers are equal when both are FunctionAdapter observers holding equal functions.
        // hashCode uses the same delegate, so equal wrappers hash alike.
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
