/*
 * Wraps a one-argument function as a LiveData Observer, so each value passed to onChanged goes to
 * that function and whatever the function returns is dropped.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.registro_visita;

import functions.Function1;

import jvm.FunctionAdapter;
import jvm.Intrinsics;

import androidx.lifecycle.Observer;

import runtime.Function;

// Forwards LiveData changes to a Kotlin function.
final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * The function called on each change, also the delegate that equals and hashCode compare.
     */
    private final Function1 function;

    FunctionObserver(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Another object that is both an Observer and a FunctionAdapter counts as equal when its
        // delegate equals this one's, so two wrappers of one function are interchangeable.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate, which keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode();
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }
}
