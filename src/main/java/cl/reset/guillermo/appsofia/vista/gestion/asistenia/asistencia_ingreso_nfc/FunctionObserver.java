/*
 * Adapts a Function1 to a LiveData Observer, so each value LiveData delivers is passed to the
 * wrapped function. Equality and hash code come from the wrapped function, so two wrappers around
 * the same function count as the same observer wherever observers are compared.
 */
package cl.reset.guillermo.appsofia.vista.gestion.asistenia.asistencia_ingreso_nfc;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

final class FunctionObserver implements Observer, FunctionAdapter  {
    
     @Override
     public final void onChanged(Object value) {
        this.function.invoke(value);
    }


     @Override
     public final Function getFunctionDelegate() {
        return this.function;
    }

     @Override
     public final boolean equals(Object other) {
        // Only another object that is both an Observer and a FunctionAdapter can be equal, and
        // then only if it wraps an equal function.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        }

        return false;
    }


     @Override
     public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    private final Function1 function;

     FunctionObserver(Function1 function) {
        this.function = function;
    }
}
