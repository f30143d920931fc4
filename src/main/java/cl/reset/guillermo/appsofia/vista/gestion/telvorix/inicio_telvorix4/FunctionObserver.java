/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, so the activity can pass function
 * objects to observe. Each changed value goes straight to the function, and its return value is
 * dropped.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.inicio_telvorix4;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Forwards LiveData changes to a Kotlin function; equal when wrapping the same function
final class FunctionObserver implements androidx.lifecycle.Observer, FunctionAdapter {

     private final Function1 handler;

     FunctionObserver(Function1 function) {
        this.handler = function;
    }

    @Override
    public final void onChanged(Object value) {
        handler.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return handler;
    }

    @Override
    public final boolean equals(Object other) {
        // Any observer that also exposes a function delegate is compared by that delegate. Two
        // wrappers around the same function object are therefore equal and hash alike.
        if (other instanceof androidx.lifecycle.Observer && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
