/*
 * Turns a stored SprayCalibration into seven label and value entries and serves as the
 * onInputChanged callback set by FormBuilderAction. Labels come from string resources. Values are
 * the record's date, cuartel id, equipment number and three discharges, plus the nozzle state's
 * label, looked up by position in the estado map.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import cl.reset.guillermo.appsofia.R;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData;

import app.model2.SprayCalibration;

final class RecordFieldsMapper extends Lambda implements Function1 {
   final CalibrarAspercionHistorial2 activity;
   final Map estado;

   RecordFieldsMapper(CalibrarAspercionHistorial2 activity, Map estado) {
      super(1);
      this.activity = activity;
      this.estado = estado;
   }

   /**
    * The size is fixed at 7, and the slots below are filled in order from 0 to 6.
    */
   public final ItemInfoMenuRegistroData[] invoke(SprayCalibration it) {
      Intrinsics.checkNotNullParameter(it, "it");
      ItemInfoMenuRegistroData[] items = new ItemInfoMenuRegistroData[7];
      String label = this.activity.getString(R.string.fecha);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.fecha)");
      // getDate and getExtraId must not return null, or the checks below throw
      // NullPointerException.
      String value = it.getDate();
      Intrinsics.checkNotNullExpressionValue(value, "it.fecha");
      items[0] = new ItemInfoMenuRegistroData(label, value);
      label = this.activity.getString(R.string.Cuartel);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Cuartel)");
      value = it.getExtraId();
      Intrinsics.checkNotNullExpressionValue(value, "it.cuartel");
      items[1] = new ItemInfoMenuRegistroData(label, value);
      label = this.activity.getString(R.string.Equipo);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Equipo)");
      // Equipment is shown as its stored number, for example 2, not as its option label.
      value = String.valueOf(it.getEquipment());
      items[2] = new ItemInfoMenuRegistroData(label, value);
      label = this.activity.getString(R.string.DescargaToma1);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.DescargaToma1)");
      // Discharges use the Double's text, so 0 shows "0.0" and 2.5 shows "2.5".
      value = String.valueOf(it.getDischarge1());
      items[3] = new ItemInfoMenuRegistroData(label, value);
      label = this.activity.getString(R.string.DescargaToma2);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.DescargaToma2)");
      value = String.valueOf(it.getDischarge2());
      items[4] = new ItemInfoMenuRegistroData(label, value);
      label = this.activity.getString(R.string.DescargaToma3);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.DescargaToma3)");
      value = String.valueOf(it.getDischarge3());
      items[5] = new ItemInfoMenuRegistroData(label, value);
      label = this.activity.getString(R.string.EstadoBoquilla);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.EstadoBoquilla)");
      // State 1 shows "Nueva" and 2 shows "Usada"; any other stored number makes elementAt throw
      // IndexOutOfBoundsException.
      value = (String) CollectionsKt.elementAt((Iterable) this.estado.keySet(), it.getNozzleState() - 1);
      items[6] = new ItemInfoMenuRegistroData(label, value);
      // Returned as an array in slot order.
      return (ItemInfoMenuRegistroData[]) ((Collection) CollectionsKt.listOf(items)).toArray(new ItemInfoMenuRegistroData[0]);
   }

   @Override
   public Object invoke(Object record) {
      return this.invoke((SprayCalibration) record);
   }
}
