/*
 * Turns one WastePickup into five label and value rows for display: fecha, cuartel, supervisor,
 * clasificación and responsable. The labels are localized strings taken from the activity. Any
 * null field becomes an empty string, so no row ever holds a null value. FormBuilderAction
 * installs this mapper as the input-changed callback.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import cl.reset.guillermo.appsofia.R;
import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.compose.SofiaCompose.Companion.ItemInfoMenuRegistroData;

import app.model2.WastePickup;

final class DetailRowsMapper extends Lambda implements Function1 {
   final HistorialRetiroResiduos2 activity;
   final Map clasificaciones;

   DetailRowsMapper(HistorialRetiroResiduos2 activity, Map clasificaciones) {
      super(1);
      this.activity = activity;
      this.clasificaciones = clasificaciones;
   }

   public final ItemInfoMenuRegistroData[] toDetailRows(WastePickup it) {
      Intrinsics.checkNotNullParameter(it, "it");
      String label = this.activity.getString(R.string.fecha);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.fecha)");
      String fieldValue = it.getDate();
      Intrinsics.checkNotNullExpressionValue(fieldValue, "it.fecha");
      ItemInfoMenuRegistroData fechaRow = new ItemInfoMenuRegistroData(label, fieldValue);
      label = this.activity.getString(R.string.Cuartel);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Cuartel)");
      // The cuartel row shows the record's remote id as stored, not a cuartel label looked up from
      // it.
      String remoteId = it.getRemoteId();
      String shown = remoteId;
      if (remoteId == null) {
         shown = "";
      }

      ItemInfoMenuRegistroData cuartelRow = new ItemInfoMenuRegistroData(label, shown);
      label = this.activity.getString(R.string.supervisor);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.supervisor)");
      fieldValue = it.getSupervisor();
      shown = fieldValue;
      if (fieldValue == null) {
         shown = "";
      }

      ItemInfoMenuRegistroData supervisorRow = new ItemInfoMenuRegistroData(label, shown);
      label = this.activity.getString(R.string.clasificaci_n);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.clasificaci_n)");
      // The classification is used as a position in the clasificaciones keys, in insertion order.
      // A value of 0 gives the R.string.peligroso label and 1 gives the R.string.no_peligroso
      // label. Any other value, such as 5 or -1, yields null, so the row shows an empty string.
      String clasificacion = (String)CollectionsKt.elementAtOrNull(this.clasificaciones.keySet(), it.getClassification());
      if (clasificacion != null) {
         shown = clasificacion;
      } else {
         shown = "";
      }

      ItemInfoMenuRegistroData clasificacionRow = new ItemInfoMenuRegistroData(label, shown);
      label = this.activity.getString(R.string.responsable);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.resposable)");
      fieldValue = it.getResponsible();
      shown = fieldValue;
      if (fieldValue == null) {
         shown = "";
      }

      ItemInfoMenuRegistroData responsableRow = new ItemInfoMenuRegistroData(label, shown);
      // The five rows go into a list, which is then copied into a typed array of length five in
      // the fixed order fecha, cuartel, supervisor, clasificación, responsable.
      return (ItemInfoMenuRegistroData[])((Collection)CollectionsKt.listOf(new ItemInfoMenuRegistroData[]{fechaRow, cuartelRow, supervisorRow, clasificacionRow, responsableRow})).toArray(new ItemInfoMenuRegistroData[0]);
   }

   @Override
   public Object invoke(Object value) {
      return this.toDetailRows((WastePickup)value);
   }
}
