/*
 * Receives a date picked in the edit-product dialog and writes its text into that dialog's date
 * field. Year, month and day go into the activity, where every date picker on the screen reads its
 * starting date.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.Unit;

public final class ItemDatePickerListener extends Lambda implements Function4 {
   final TextInputEditText textInput;
   final ReporteDiarioMaquina owner;

   ItemDatePickerListener(TextInputEditText textInput, ReporteDiarioMaquina owner) {
      super(4);
      this.textInput = textInput;
      this.owner = owner;
   }

   public final void onDateSelected(String date, int year, int month, int day) {
      Intrinsics.checkNotNullParameter(date, "date");
      this.textInput.setText(date);
      ReporteDiarioMaquina.access$setYear$p(this.owner, year);
      ReporteDiarioMaquina.access$setMonth$p(this.owner, month);
      ReporteDiarioMaquina.access$setDay$p(this.owner, day);
   }

   @Override
   public Object invoke(Object date, Object year, Object month, Object day) {
      // Unboxes the numeric arguments through Number and returns Unit, as a four-argument Kotlin
      // function with no useful result must.
      this.onDateSelected((String)date, ((Number)year).intValue(), ((Number)month).intValue(), ((Number)day).intValue());
      return Unit.INSTANCE;
   }
}
