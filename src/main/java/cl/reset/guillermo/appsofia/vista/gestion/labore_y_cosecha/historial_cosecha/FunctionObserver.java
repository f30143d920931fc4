/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: each onChanged call passes the
 * value to the function and discards the function's result.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha.historial_cosecha;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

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
   public final Function<?> getFunctionDelegate() {
      return this.function;
   }

   /**
    * Two such adapters are equal when they wrap equal functions, and hashCode follows the wrapped
    * function too, so a new wrapper around the same function matches an existing one in hash-based
    * lookups.
    */
   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
