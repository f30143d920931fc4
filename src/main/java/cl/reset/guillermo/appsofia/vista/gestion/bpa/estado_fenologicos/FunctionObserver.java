/*
 * Wraps a Kotlin Function1 as a LiveData Observer, so the activity's callback classes can observe
 * LiveData. Each change is passed unchanged to the function.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.estado_fenologicos;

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
    * Equals any Observer that is also a FunctionAdapter with an equal delegate; hashCode uses the
    * same delegate, so the two stay consistent.
    */
   @Override
   public final boolean equals(Object other) {
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
