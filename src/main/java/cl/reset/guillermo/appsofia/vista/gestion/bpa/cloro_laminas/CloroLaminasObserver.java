/*
 * Adapts a Function1 into a LiveData Observer: every emitted value is forwarded to the function
 * and its return value is ignored. Equality and hash code follow the wrapped function, so wrappers
 * around one function are interchangeable as keys.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.cloro_laminas;

import functions.Function1;

import internal.FunctionAdapter;
import internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

final class CloroLaminasObserver implements Observer, FunctionAdapter {
    /**
     * The callback; getFunctionDelegate exposes it so equality can compare delegates.
     */
    private final Function1 function;

    CloroLaminasObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any Observer that is also a FunctionAdapter compares by its delegate, whatever its
        // class. null and other types are unequal.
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
