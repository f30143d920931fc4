/*
 * Draws the calibration form as Compose content and wires each field to a Save callback, which
 * writes into the PanelState under the key SubmitAction later reads. Each field is prefilled from
 * the record being edited. When the record is null it falls back to a default: today's date, empty
 * text, or the first option of the equipment and nozzle-state lists. Stored equipment and state
 * numbers are turned into option labels by their position in the maps.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion;

import Y.r0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaInputMicKt;
import form.SpacerKt;
import form.StateDatePickerKt;
import form.StateDropdownKt;
import form.StateFormKt;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.model2.SprayCalibration;

final class FormBody extends Lambda implements Function4 {
   /**
    * Read at draw time, not at construction, so the form uses whatever map onCreate placed in the
    * Ref.
    */
   final Ref.ObjectRef var$sectores;
   final CalibrarAspercionHistorial2 this$0;
   final Map var$equipos;
   final Map var$estado;

   FormBody(Ref.ObjectRef sectores, CalibrarAspercionHistorial2 activity, Map equipos, Map estado) {
      super(4);
      this.var$sectores = sectores;
      this.this$0 = activity;
      this.var$equipos = equipos;
      this.var$estado = estado;
   }

   /**
    * Unwraps the DropdownItems held by what rememberItems returned; the next two helpers do the
    * same for equipment and state.
    */
   private static final DropdownItems cuartelOf(r0_2 $this$cuartelOf$delegate) {
      return (DropdownItems) $this$cuartelOf$delegate.getValue();
   }

   private static final DropdownItems equipoOf(r0_2 $this$equipoOf$delegate) {
      return (DropdownItems) $this$equipoOf$delegate.getValue();
   }

   private static final DropdownItems estadoOf(r0_2 $this$estadoOf$delegate) {
      return (DropdownItems) $this$estadoOf$delegate.getValue();
   }

   /**
    * A null record means there is no existing entry, and every field below falls back to a default
    * in that case.
    */
   public final void invoke(PanelState formDataState, SprayCalibration record, Composer $composer, int $changed) {
      Intrinsics.checkNotNullParameter(formDataState, "formDataState");
      if (ComposerKt.isTraceInProgress()) {
         // The start and end trace events are each guarded by the same isTraceInProgress check.
         ComposerKt.traceEventStart(2041833271, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_calibrar_aspercion.CalibrarAspercionHistorial2.onCreate.<anonymous>.<anonymous> (CalibrarAspercionHistorial2.kt:83)");
      }

      String fechaText = record != null ? record.getFecha() : null;
      // A missing date becomes an empty string; if parsing yields null, the picker starts on the
      // current date.
      Date fecha = StateDatePickerKt.parseDate$default(fechaText == null ? "" : fechaText, null, null, 6, null);
      StateDatePickerKt.date(fecha == null ? Calendar.getInstance().getTime() : fecha, null, null, false, null, null, new SaveFecha(formDataState), $composer, 8, 62);
      SpacerKt.spacer($composer, 0);
      r0_2 sectorItems = StateDropdownKt.rememberItems((Map) this.var$sectores.element, null, $composer, 8, 2);
      String cuartel = record != null ? record.getCuartel() : null;
      DropdownItems items = cuartelOf(sectorItems);
      String label = this.this$0.getString(2131886248);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Cuartel)");
      // The record's cuartel text is passed as the current choice; SaveCuartel stores the chosen
      // value as an int, or 0 when nothing is chosen.
      StateDropdownKt.dropdown(cuartel, items, label, false, null, false, null, null, new SaveCuartel(formDataState), $composer, 64, 248);
      SpacerKt.spacer($composer, 0);
      r0_2 equipoItems = StateDropdownKt.rememberItems(this.var$equipos, null, $composer, 6, 2);
      Iterable equipoKeys = (Iterable) this.var$equipos.keySet();
      int equipoIndex;
      if (record != null) {
         equipoIndex = record.getEquipment();
      } else {
         equipoIndex = 1;
      }
      // Stored equipment numbers start at 1, so 1 maps to key index 0 ("Bomba Manual"), which is
      // also the default for a new record; a stored 0 or a number above 4 makes elementAt throw.
      equipoIndex--;
      String equipo = (String) CollectionsKt.elementAt(equipoKeys, equipoIndex);
      items = equipoOf(equipoItems);
      label = this.this$0.getString(2131886309);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Equipo)");
      StateDropdownKt.dropdown(equipo, items, label, false, null, false, null, null, new SaveEquipo(formDataState), $composer, 64, 248);
      SpacerKt.spacer($composer, 0);
      // With no record the field starts empty; otherwise the Double's text is shown, so 2.5 shows
      // "2.5" and 0 shows "0.0".
      String toma1 = (record != null ? Double.valueOf(record.getDischarge1()) : "").toString();
      label = this.this$0.getString(2131886259);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.DescargaToma1)");
      NumberType decimal = NumberType.decimal;
      StateFormKt.input(toma1, label, decimal, false, null, null, null, null, new SaveDescargaToma1(formDataState), $composer, 384, 248);
      SpacerKt.spacer($composer, 0);
      String toma2 = (record != null ? Double.valueOf(record.getDischarge2()) : "").toString();
      label = this.this$0.getString(2131886260);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.DescargaToma2)");
      StateFormKt.input(toma2, label, decimal, false, null, null, null, null, new SaveDescargaToma2(formDataState), $composer, 384, 248);
      SpacerKt.spacer($composer, 0);
      String toma3 = (record != null ? Double.valueOf(record.getDischarge3()) : "").toString();
      label = this.this$0.getString(2131886261);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.DescargaToma3)");
      StateFormKt.input(toma3, label, decimal, false, null, null, null, null, new SaveDescargaToma3(formDataState), $composer, 384, 248);
      SpacerKt.spacer($composer, 0);
      // A null text value becomes an empty string before it is shown, and the later text fields
      // follow the same pattern.
      String value = record != null ? record.getNozzleReference() : null;
      if (value == null) {
         value = "";
      }

      label = this.this$0.getString(2131886610);
      CalibrarAspercionHistorial2 activity = this.this$0;
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.ReferenciaBoquilla)");
      // The reference and observation fields use SofiaInputMic, which also takes the activity,
      // instead of a plain input.
      SofiaInputMicKt.SofiaInputMic(activity, label, value, new SaveReferenciaBoquilla(formDataState), $composer, 0, 0);
      SpacerKt.spacer($composer, 0);
      value = record != null ? record.getDischargeData() : null;
      if (value == null) {
         value = "";
      }

      label = this.this$0.getString(2131886256);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.DatoDescarga)");
      // Free-text fields use the text type; only the three discharge fields use decimal.
      NumberType text = NumberType.text;
      StateFormKt.input(value, label, text, false, null, null, null, null, new SaveDatoDescarga(formDataState), $composer, 384, 248);
      SpacerKt.spacer($composer, 0);
      value = record != null ? record.getDischargeRange() : null;
      if (value == null) {
         value = "";
      }

      label = this.this$0.getString(2131886596);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.RangoDescarga)");
      StateFormKt.input(value, label, text, false, null, null, null, null, new SaveRangoDescarga(formDataState), $composer, 384, 248);
      SpacerKt.spacer($composer, 0);
      r0_2 estadoItems = StateDropdownKt.rememberItems(this.var$estado, null, $composer, 6, 2);
      Iterable estadoKeys = (Iterable) this.var$estado.keySet();
      int estadoIndex;
      if (record != null) {
         estadoIndex = record.getNozzleState();
      } else {
         estadoIndex = 1;
      }
      // This uses the same one-based shift as equipment: stored 1 shows "Nueva", 2 shows "Usada",
      // and a new record shows "Nueva".
      estadoIndex--;
      String estado = (String) CollectionsKt.elementAt(estadoKeys, estadoIndex);
      items = estadoOf(estadoItems);
      label = this.this$0.getString(2131886338);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.EstadoBoquilla)");
      SaveEstadoBoquilla saveEstado = new SaveEstadoBoquilla(formDataState);
      StateDropdownKt.dropdown(estado, items, label, false, null, false, null, null, saveEstado, $composer, 64, 248);
      SpacerKt.spacer($composer, 0);
      value = record != null ? record.getOperator() : null;
      if (value == null) {
         value = "";
      }

      label = this.this$0.getString(2131886539);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Operario)");
      StateFormKt.input(value, label, text, false, null, null, null, null, new SaveOperario(formDataState), $composer, 384, 248);
      SpacerKt.spacer($composer, 0);
      value = record != null ? record.getObservations() : null;
      if (value == null) {
         value = "";
      }

      label = this.this$0.getString(2131886536);
      activity = this.this$0;
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Observacion_)");
      SofiaInputMicKt.SofiaInputMic(activity, label, value, new SaveObservacion(formDataState), $composer, 0, 0);
      SpacerKt.spacer($composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   /**
    * Bridge for the Function4 interface; the record cast accepts null, and the int arrives boxed
    * as a Number.
    */
   @Override
   public Object invoke(Object formDataState, Object record, Object composer, Object changed) {
      this.invoke((PanelState) formDataState, (SprayCalibration) record, (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}
