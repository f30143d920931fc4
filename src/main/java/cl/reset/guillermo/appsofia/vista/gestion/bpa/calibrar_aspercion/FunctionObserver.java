/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, calling it with each emitted
 * value. Equality and hashing use the wrapped function, so two wrappers around the same function
 * count as the same observer.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.calibrar_aspercion;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

// Forwards LiveData changes to a one-argument function
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(final Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(final Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(final Object o) {
        // Matches any Observer that is also a FunctionAdapter by comparing wrapped functions, not
        // wrapper identity.
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
