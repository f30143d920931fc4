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

    /**
     * The value is passed on unchecked; the wrapped function must accept the LiveData's element
     * type.
     */
    @Override
    public final void onChanged(Object obj) {
        handler.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        Function1 function1 = handler;

        return function1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof androidx.lifecycle.Observer && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    /**
     * Hashes the wrapped function so it stays consistent with equals.
     */
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
