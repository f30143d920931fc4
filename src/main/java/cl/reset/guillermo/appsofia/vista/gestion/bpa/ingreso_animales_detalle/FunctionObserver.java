/*
 * Bridges a Kotlin function value to androidx.lifecycle.Observer so that activities in this
 * package can pass local lambda classes to LiveData.observe; each change is passed unchanged to
 * the wrapped function.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.ingreso_animales_detalle;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/* Adapts a Kotlin function to a LiveData observer. */
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "function");
        this.function = function1;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two adapters are equal when both wrap equal functions, and hashCode uses the same
        // delegate, so equals and hashCode stay consistent.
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
