/*
 * Adapts a Kotlin Function1 to the LiveData Observer interface: onChanged passes each value to the
 * wrapped function and ignores its result.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.ingreso_animales;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

// Wraps a Kotlin function so it can be registered as a LiveData observer
final class ObserverAdapter
        implements Observer, FunctionAdapter {

    private final Function1 function;

    ObserverAdapter(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final void onChanged(Object object) {
        function.invoke(object);
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    /**
     * Two adapters are equal when they wrap equal functions, so a new adapter around the same
     * function matches an existing one in observer lookups; hashCode uses the same delegate to
     * stay consistent with this.
     */
    @Override
    public final boolean equals(Object object) {
        if (object instanceof Observer && object instanceof FunctionAdapter) {
            return Intrinsics.areEqual(
                    getFunctionDelegate(),
                    ((FunctionAdapter) object).getFunctionDelegate()
            );
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
