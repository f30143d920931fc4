/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that passes each emitted value
 * straight to the function.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.analisis_agua;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    FunctionObserver(Function1 function) {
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
    public final boolean equals(Object other) {
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter))
            return false;
        // Two wrappers are equal when their wrapped functions are, so a new wrapper around the
        // same function matches one already registered; hashCode uses the same delegate to stay
        // consistent.
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
