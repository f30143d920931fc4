/*
 * Adapts a Kotlin Function1 to LiveData's Observer, so Java lambdas returning Unit.INSTANCE can
 * observe LiveData; each change passes the value to the function and drops its result. Equality
 * and hash come from the wrapped function.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_foto;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    private final Function1<T, ?> function;

    FunctionObserver(final Function1<T, ?> function) {
        this.function = function;
    }

    @Override
    public final void onChanged(final T value) {
        function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(final Object other) {
        // Two wrappers around the same function instance count as equal, so the observer lookup
        // treats them as one; a plain Observer that is not a FunctionAdapter is never equal.
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

}
