/*
 * Adapts a Kotlin Function1 into a LiveData Observer: each onChanged hands the new value straight
 * to the wrapped function. The activity's observers are passed in this way. equals and hashCode
 * use the wrapped function, so two wrappers around one function compare equal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.registro_limpieza_lavado;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

/** Lets a Kotlin function observe LiveData. */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when both delegate functions are
     * equal, even if it is another class.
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
