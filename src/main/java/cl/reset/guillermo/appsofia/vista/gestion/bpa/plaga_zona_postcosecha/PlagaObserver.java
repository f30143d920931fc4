/*
 * Wraps a Kotlin one-argument function as a LiveData Observer: onChanged hands each value to the
 * function and ignores its return. Equality and hash code both come from the wrapped function, so
 * two wrappers around the same function instance are equal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.plaga_zona_postcosecha;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class PlagaObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   PlagaObserver(Function1 function) {
      this.function = function;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean equal;
      // Any object that implements both Observer and FunctionAdapter can match, not only this
      // class.
      if (obj instanceof Observer && obj instanceof FunctionAdapter) {
         equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
      } else {
         equal = false;
      }

      return equal;
   }

   @Override
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }
}
