/*
 * Adapts a Kotlin one-argument function to an AndroidX LiveData Observer, so onChanged hands each
 * value to the wrapped function. Equality and the hash code come from the wrapped function, so two
 * wrappers around the same function are equal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.recepcion_fruta;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    FunctionObserver(Function1 function) {
        super();
        // A null function is rejected here, so onChanged and hashCode never see null.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final boolean equals(java.lang.Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter))
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
