/*
 * Holds the seven amounts of one trabajos_agriclas row, read by Companion.load in the same order
 * as its SELECT columns, and maps the six ValueCategory constants onto the last six of them.
 * getValue is the single lookup: hasValue tests its result against zero, and getCategoryOptions
 * uses hasValue to decide whether the JUGO option is listed. A missing database or a missing row
 * yields an object with every amount at 0.0, so load never returns null.
 */
package app.rendimiento;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AgriculturalWorkValues {
   public static final Companion Companion = new Companion(null);
   /**
    * No ValueCategory maps to this amount, so getValue cannot return it; inside this class only
    * equals, hashCode and toString read it.
    */
   private final double valorTratoPrincipal;    // índice 0
   private final double valorExportacion;       // índice 1
   private final double valorJugo;              // índice 2
   private final double valorOtros;             // índice 3
   private final double valorCategoria4;        // índice 4
   private final double valorCategoria5;        // índice 5
   private final double valorCategoria6;        // índice 6

   public AgriculturalWorkValues(double valorTratoPrincipal, double valorExportacion, double valorJugo, double valorOtros, double valorCategoria4, double valorCategoria5, double valorCategoria6) {
      this.valorTratoPrincipal = valorTratoPrincipal;
      this.valorExportacion = valorExportacion;
      this.valorJugo = valorJugo;
      this.valorOtros = valorOtros;
      this.valorCategoria4 = valorCategoria4;
      this.valorCategoria5 = valorCategoria5;
      this.valorCategoria6 = valorCategoria6;
   }

   /**
    * Returns Kotlin Pair objects of category and localized label, always in the order EXPORTACION,
    * JUGO, OTROS. EXPORTACION and OTROS are always present, JUGO only when its amount is above
    * zero: valorJugo 0.0 gives two pairs, valorJugo 3.5 gives three. Categories 4 to 6 are never
    * offered here.
    */
   public final List getCategoryOptions(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      List arrayList = new ArrayList<>();
      arrayList.add(TuplesKt.to(ValueCategory.EXPORTACION, context.getString(R.string.exportacion)));
      if (hasValue(ValueCategory.JUGO)) {
         arrayList.add(TuplesKt.to(ValueCategory.JUGO, context.getString(R.string.jugo)));
      }
      arrayList.add(TuplesKt.to(ValueCategory.OTROS, context.getString(R.string.otros)));
      return arrayList;
   }

   public final double getValue(ValueCategory categoria) {
      Intrinsics.checkNotNullParameter(categoria, "categoria");
      switch (categoria) {
         case EXPORTACION:
            return this.valorExportacion;
         case JUGO:
            return this.valorJugo;
         case OTROS:
            return this.valorOtros;
         case CATEGORIA_4:
            return this.valorCategoria4;
         case CATEGORIA_5:
            return this.valorCategoria5;
         case CATEGORIA_6:
            return this.valorCategoria6;
         // Reached only if a constant is added to ValueCategory without a matching case above.
         default:
            throw new NoWhenBranchMatchedException();
      }
   }

   /**
    * Strictly greater than zero, so 0.0, negative amounts and NaN all count as absent.
    */
   public final boolean hasValue(ValueCategory categoria) {
      Intrinsics.checkNotNullParameter(categoria, "categoria");
      return getValue(categoria) > 0.0d;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof AgriculturalWorkValues)) {
         return false;
      }
      AgriculturalWorkValues agriculturalWorkValues = (AgriculturalWorkValues) other;
      // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0.
      // hashCode uses Double.hashCode, which makes the same distinctions, so the two stay
      // consistent.
      return Double.compare(this.valorTratoPrincipal, agriculturalWorkValues.valorTratoPrincipal) == 0 && Double.compare(this.valorExportacion, agriculturalWorkValues.valorExportacion) == 0 && Double.compare(this.valorJugo, agriculturalWorkValues.valorJugo) == 0 && Double.compare(this.valorOtros, agriculturalWorkValues.valorOtros) == 0 && Double.compare(this.valorCategoria4, agriculturalWorkValues.valorCategoria4) == 0 && Double.compare(this.valorCategoria5, agriculturalWorkValues.valorCategoria5) == 0 && Double.compare(this.valorCategoria6, agriculturalWorkValues.valorCategoria6) == 0;
   }

   public int hashCode() {
      return (((((((((((Double.hashCode(this.valorTratoPrincipal) * 31) + Double.hashCode(this.valorExportacion)) * 31) + Double.hashCode(this.valorJugo)) * 31) + Double.hashCode(this.valorOtros)) * 31) + Double.hashCode(this.valorCategoria4)) * 31) + Double.hashCode(this.valorCategoria5)) * 31) + Double.hashCode(this.valorCategoria6);
   }

   public String toString() {
      return "TrabajoAgricolaValores(valorTratoPrincipal=" + this.valorTratoPrincipal + ", valorExportacion=" + this.valorExportacion + ", valorJugo=" + this.valorJugo + ", valorOtros=" + this.valorOtros + ", valorCategoria4=" + this.valorCategoria4 + ", valorCategoria5=" + this.valorCategoria5 + ", valorCategoria6=" + this.valorCategoria6 + ")";
   }

   /**
    * Default-argument constructor: each set bit of mask, from 1 for the first amount up to 64 for
    * the seventh, replaces that argument with 0.0. load passes 127, which sets all seven bits, so
    * every amount is zero whatever values are given.
    */
   public AgriculturalWorkValues(double valorTratoPrincipal, double valorExportacion, double valorJugo, double valorOtros, double valorCategoria4, double valorCategoria5, double valorCategoria6, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0.0d : valorTratoPrincipal, (mask & 2) != 0 ? 0.0d : valorExportacion, (mask & 4) != 0 ? 0.0d : valorJugo, (mask & 8) != 0 ? 0.0d : valorOtros, (mask & 16) != 0 ? 0.0d : valorCategoria4, (mask & 32) != 0 ? 0.0d : valorCategoria5, (mask & 64) != 0 ? 0.0d : valorCategoria6);
   }

   /**
    * Each constant carries a numeric code, 1 to 6 in declaration order, and a lowercase label;
    * fromCode maps a code back to its constant.
    */
   public enum ValueCategory {
      EXPORTACION(1, "exportacion"),
      JUGO(2, "jugo"),
      OTROS(3, "otros"),
      CATEGORIA_4(4, "categoria4"),
      CATEGORIA_5(5, "categoria5"),
      CATEGORIA_6(6, "categoria6");

      public static final ValueCategory.Companion Companion = new ValueCategory.Companion(null);
      private final int code;
      private final String label;

      ValueCategory(int code, String label) {
         this.code = code;
         this.label = label;
      }

      public final int getCode() {
         return this.code;
      }

      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         // Unknown codes fall back to EXPORTACION.
         public final ValueCategory fromCode(int code) {
            // Linear scan over values() that stops at the first constant whose code matches.
            // Example: fromCode(5) stops at CATEGORIA_5, while fromCode(0) or fromCode(7) leaves
            // null and then falls back.
            ValueCategory valueCategory;
            ValueCategory[] values = ValueCategory.values();
            int length = values.length;
            int index = 0;
            while (true) {
               if (index >= length) {
                  valueCategory = null;
                  break;
               }
               ValueCategory candidate = values[index];
               if (candidate.getCode() == code) {
                  valueCategory = candidate;
                  break;
               }
               index++;
            }
            if (valueCategory == null) {
               return ValueCategory.EXPORTACION;
            }
            return valueCategory;
         }
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final AgriculturalWorkValues load(String fechaHora, String campo) {
         AgriculturalWorkValues agriculturalWorkValues;
         Intrinsics.checkNotNullParameter(fechaHora, "fechaHora");
         Intrinsics.checkNotNullParameter(campo, "campo");
         // getWritableDb may return null. That case and a query with no matching row both return
         // defaultValues.
         SQLiteDatabase writableDb = AppSofia.getWritableDb();
         AgriculturalWorkValues defaultValues = new AgriculturalWorkValues(0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 127, null);
         if (writableDb != null) {
            // fechaHora and campo are bound as query arguments rather than concatenated into the
            // SQL. Only the first matching row is read; any further rows with the same key are
            // ignored.
            Cursor rawQuery = writableDb.rawQuery("SELECT valor_trato, valor_cat1, valor_cat2, valor_cat3, valor_cat4, valor_cat5, valor_cat6 FROM trabajos_agriclas WHERE fecha_hora = ? AND campo = ?", new String[]{fechaHora, campo});
            Intrinsics.checkNotNullExpressionValue(rawQuery, "db.rawQuery(\n           \u2026 campo)\n                )");
            if (rawQuery.moveToFirst()) {
               // Cursor columns 0 to 6 follow the SELECT list, so valor_trato becomes
               // valorTratoPrincipal and valor_cat1 to valor_cat6 become the six category amounts.
               agriculturalWorkValues = new AgriculturalWorkValues(rawQuery.getDouble(0), rawQuery.getDouble(1), rawQuery.getDouble(2), rawQuery.getDouble(3), rawQuery.getDouble(4), rawQuery.getDouble(5), rawQuery.getDouble(6));
            } else {
               agriculturalWorkValues = defaultValues;
            }
            // The cursor is closed once the values are copied out, on both the found and the
            // not-found path.
            rawQuery.close();
         } else {
            agriculturalWorkValues = defaultValues;
         }
         return agriculturalWorkValues;
      }
   }
}
