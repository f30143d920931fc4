/*
 * Adapts a Kotlin one-argument function returning Unit into a LiveData Observer.
 * NuevaOrdenAplicacion uses it to subscribe lambdas to its view model. Equality and hash code
 * follow the wrapped function rather than the wrapper object.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_telefono;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LambdaObserver<T> implements Observer<T>, FunctionAdapter {
    private final Function1<T, Unit> function;

    LambdaObserver(Function1<T, Unit> function) {
        // A null function is rejected here, so onChanged never has to check for one.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(T value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(Object other) {
        // Two observers are equal when both are function-adapting Observers whose wrapped
        // functions are equal. So two wrappers around the same function compare equal.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same delegate that equals compares, which keeps the two methods consistent.
        return getFunctionDelegate().hashCode();
    }
}
