/*
 * Wraps a Function1 as a LiveData Observer: onChanged hands each value to the function.
 * getFunctionDelegate exposes that function, so two wrappers around the same function compare
 * equal and share a hash code. AgregarRetiroResiduos uses it to register its observer classes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.retiro_residuos;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.Function;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;
    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    /**
     * Equality rests only on the delegate. Any Observer that is also a FunctionAdapter wrapping an
     * equal function matches, whatever its class.
     */
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
