/*
 * Lets a Kotlin Function1 act as a LiveData Observer by forwarding every onChanged value to it.
 * Equality and hash code come from the wrapped function. Two wrappers around the same function are
 * therefore equal, and so is any other Observer that is also a FunctionAdapter with an equal
 * delegate.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_salida_huella;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class ObserverWrapper implements Observer, FunctionAdapter {
    private final Function1 function;

    ObserverWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        // The value is passed on unchanged and unchecked; the function's own parameter type
        // governs it.
        this.function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
