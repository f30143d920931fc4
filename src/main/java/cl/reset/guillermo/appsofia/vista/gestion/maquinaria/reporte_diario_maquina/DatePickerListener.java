/*
 * Receives a date picked for the report form and writes its text into the activity's amountInput
 * field. It also stores year, month and day in the activity, so the next picker opens on that
 * date.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DatePickerListener extends Lambda implements Function4 {
   final ReporteDiarioMaquina owner;

   DatePickerListener(ReporteDiarioMaquina owner) {
      super(4);
      this.owner = owner;
   }

   public final void onDateSelected(String date, int year, int month, int day) {
      Intrinsics.checkNotNullParameter(date, "date");
      this.owner.getBinding().amountInput.setText(date);
      ReporteDiarioMaquina.access$setYear$p(this.owner, year);
      ReporteDiarioMaquina.access$setMonth$p(this.owner, month);
      ReporteDiarioMaquina.access$setDay$p(this.owner, day);
   }

   @Override
   public Object invoke(Object date, Object year, Object month, Object day) {
      // The picker passes boxed arguments, so the three numbers are unboxed through Number and
      // Unit is returned.
      this.onDateSelected((String)date, ((Number)year).intValue(), ((Number)month).intValue(), ((Number)day).intValue());
      return Unit.INSTANCE;
   }
}
