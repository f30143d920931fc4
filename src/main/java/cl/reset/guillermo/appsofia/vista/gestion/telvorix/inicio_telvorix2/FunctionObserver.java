/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: onChanged passes each new value
 * to the wrapped function and drops its result.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix2;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

import androidx.lifecycle.Observer;

import java.util.Objects;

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
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash depend only on the wrapped function, so two adapters around the same
        // function compare equal, including those of other classes that implement both interfaces.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Objects.equals(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
