/*
 * Adapts a one-argument Kotlin function into a LiveData Observer by passing each new value
 * straight to that function. Two adapters count as equal, and hash alike, when they wrap equal
 * functions.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;
   FunctionObserver(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final void onChanged(Object value) {
      function.invoke(value);
   }

   @Override
   public final Function getFunctionDelegate() {
      return function;
   }

   /**
    * Any object that is both an Observer and a FunctionAdapter can match, not only this class;
    * comparison is by delegate only.
    */
   @Override
   public final boolean equals(Object other) {
      return other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
   }

   @Override
   public final int hashCode() {
      return getFunctionDelegate().hashCode();
   }
}
