/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: onChanged hands each value to the
 * wrapped function and ignores what it returns. Equality and hash code follow the wrapped
 * function, so observers built around the same function instance compare equal.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.mantencion_riego;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   FunctionObserver(Function1 function) {
      this.function = function;
   }

   @Override
   public final boolean equals(Object obj) {
      boolean equal;
      // Any object that is both an Observer and a FunctionAdapter qualifies here, not only this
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
