/*
 * Lets AgregarLavadoCapacho hand its local Function1 renderers to LiveData.observe; onChanged
 * passes each emitted value straight to the wrapped function and ignores the result.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.lavado_capacho;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/* Adapts a Kotlin function to a LiveData observer. */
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

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashing both come from the wrapped function, so two adapters around equal
        // functions compare equal and hash alike; any object that is not both an Observer and a
        // FunctionAdapter is unequal.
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
