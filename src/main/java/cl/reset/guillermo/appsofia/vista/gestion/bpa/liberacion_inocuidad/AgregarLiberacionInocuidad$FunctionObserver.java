/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each onChanged value is passed
 * to the wrapped function and its result is dropped. Equality and hash code both come from the
 * wrapped function, so two wrappers around the same function compare equal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.liberacion_inocuidad;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class AgregarLiberacionInocuidad$FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    AgregarLiberacionInocuidad$FunctionObserver(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Any object that is both an Observer and a FunctionAdapter can match, not only this class;
     * null or any other object gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
