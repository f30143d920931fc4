/*
 * Gives one work row, keyed by fechaHora and campo, lazy access to its category amounts. The first
 * call to getValues loads them through AgriculturalWorkValues.Companion.load and keeps the object,
 * so later getOptions and getDisplayValue calls reuse it without querying again.
 */
package app.rendimiento;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AgriculturalWorkSummary {
   private final String fechaHora;
   private final String campo;
   private AgriculturalWorkValues cachedValues;

   public AgriculturalWorkSummary(String fechaHora, String campo) {
      Intrinsics.checkNotNullParameter(fechaHora, "fechaHora");
      Intrinsics.checkNotNullParameter(campo, "campo");
      this.fechaHora = fechaHora;
      this.campo = campo;
   }

   public final List getOptions(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return getValues().getCategoryOptions(context);
   }

   public final String getDisplayValue(AgriculturalWorkValues.ValueCategory categoria) {
      Intrinsics.checkNotNullParameter(categoria, "categoria");
      double value = getValues().getValue(categoria);
      // Truncates toward zero rather than rounding, so 12.7 shows as "12". Zero, negative amounts
      // and NaN all fail the test and show "0".
      return value > 0.0d ? String.valueOf((int) value) : "0";
   }

   public final AgriculturalWorkValues getValues() {
      if (this.cachedValues == null) {
         this.cachedValues = AgriculturalWorkValues.Companion.load(this.fechaHora, this.campo);
      }
      AgriculturalWorkValues agriculturalWorkValues = this.cachedValues;
      Intrinsics.checkNotNull(agriculturalWorkValues);
      return agriculturalWorkValues;
   }
}
