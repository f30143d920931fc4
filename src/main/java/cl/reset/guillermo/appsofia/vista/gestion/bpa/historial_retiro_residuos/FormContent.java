/*
 * Composable form for one waste-pickup record. It takes the panel state, an optional existing
 * record and the composer. It draws a date picker, a cuartel dropdown, a classification dropdown,
 * a decimal quantity input, and text inputs for supervisor, waste type, dispatch guide, transfer
 * and responsible. Each widget starts from the record's value, or from an empty or default value
 * when the record is null. Each widget also gets an On...Changed callback that writes the edited
 * value into the shared PanelState under a fixed key. SubmitHandler later reads those same keys,
 * so the key names in both places must stay in step.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;

import ui.form.DateForm;
import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import app.model2.WastePickup;

final class FormContent extends Lambda implements Function4 {
   final Map cuarteles;
   final HistorialRetiroResiduos2 activity;
   final Map clasificaciones;

   FormContent(Map cuarteles, HistorialRetiroResiduos2 activity, Map clasificaciones) {
      super(4);
      this.cuarteles = cuarteles;
      this.activity = activity;
      this.clasificaciones = clasificaciones;
   }

   /**
    * This runs inside a composition, so the composer calls must happen in the same order on every
    * run. Making any widget conditional would shift the remembered slots that come after it.
    */
   public final void renderForm(PanelState formDataState, WastePickup record, Composer composer, int changed) {
      Intrinsics.checkNotNullParameter(formDataState, "formDataState");
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(2131388040, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_retiro_residuos.HistorialRetiroResiduos2.onCreate.<anonymous>.<anonymous> (HistorialRetiroResiduos2.kt:94)");
      }

      // Remembered coroutine scope bound to the composition
      Object remembered = composer.rememberedValue();
      // On the first composition the slot is empty, so a scope is created and stored here. Later
      // recompositions get the stored holder back instead of creating a new scope.
      if (remembered == Composer.Companion.getEmpty()) {
         CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
         CompositionScopedCoroutineScopeCanceller scopeHolder = new CompositionScopedCoroutineScopeCanceller(scope);
         composer.updateRememberedValue(scopeHolder);
         remembered = scopeHolder;
      }

      ((CompositionScopedCoroutineScopeCanceller)remembered).getCoroutineScope();
      String fecha;
      if (record != null) {
         fecha = record.getDate();
      } else {
         fecha = null;
      }

      String empty = "";
      // A null date is passed as an empty string. When parsing yields null, the picker falls back
      // to the current time, so a new record starts on today's date.
      Date parsedDate = DateForm.parseDate$default(fecha == null ? "" : fecha, null, null, 2, null);
      DateForm.SofiaDate(parsedDate == null ? Calendar.getInstance().getTime() : parsedDate, null, null, false, null, null, new OnDateChanged(formDataState), composer, 8, 62);
      SofiaFormKt.spacer(composer, 0);
      // The cuartel items come from the activity's label-to-id map, which never contains the first
      // plot option.
      State cuartelState = SofiaDropdownKt.rememberItems(this.cuarteles, null, composer, 8, 2);
      // The preselected cuartel is the record's remote id, or null for a new record.
      String cuartel = record != null ? record.getRemoteId() : null;
      DropdownItems cuartelItems = readCuartelState(cuartelState);
      String label = this.activity.getString(2131886248);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Cuartel)");
      SofiaDropdownKt.SofiaDropdown(cuartel, cuartelItems, label, false, null, false, null, null, new OnCuartelChanged(formDataState), composer, 64, 248);
      String supervisor;
      if (record != null) {
         supervisor = record.getSupervisor();
      } else {
         supervisor = null;
      }

      if (supervisor == null) {
         supervisor = "";
      }

      label = this.activity.getString(2131887645);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.supervisor)");
      SofiaInputKt.SofiaInput(supervisor, label, NumberType.text, false, null, null, null, null, new OnSupervisorChanged(formDataState), composer, 384, 248);
      SofiaFormKt.spacer(composer, 0);
      String tipoResiduo;
      // Waste type and dispatch guide both fall back to an empty string when there is no record or
      // the field is null.
      if (record == null || (tipoResiduo = record.getWasteType()) == null) {
         tipoResiduo = "";
      }

      String fieldText = tipoResiduo.toString();
      label = this.activity.getString(2131887663);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.tipo_residuo)");
      SofiaInputKt.SofiaInput(fieldText, label, NumberType.text, false, null, null, null, null, new OnTipoResiduoChanged(formDataState), composer, 384, 248);
      SofiaFormKt.spacer(composer, 0);
      State clasificacionState = SofiaDropdownKt.rememberItems(this.clasificaciones, null, composer, 0, 2);
      // With no record, the position defaults to 0, so a new form preselects the first
      // classification label. A stored value outside the map gives null.
      String clasificacion = (String)CollectionsKt.elementAtOrNull(this.clasificaciones.keySet(), record != null ? record.getClassification() : 0);
      DropdownItems clasificacionItems = readClasificacionState(clasificacionState);
      label = this.activity.getString(2131886916);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.clasificaci_n)");
      SofiaDropdownKt.SofiaDropdown(clasificacion, clasificacionItems, label, false, null, false, null, null, new OnClasificacionChanged(formDataState), composer, 64, 248);
      SofiaFormKt.spacer(composer, 0);
      // Quantity is shown through Double.toString, so 12.5 shows as 12.5 and 3 shows as 3.0, while
      // a new form shows an empty field. The input is typed as decimal, but SubmitHandler still
      // parses the text and uses 0.0 when parsing fails.
      fieldText = (record != null ? Double.valueOf(record.getQuantity()) : "").toString();
      label = this.activity.getString(2131886887);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.cantidad)");
      SofiaInputKt.SofiaInput(fieldText, label, NumberType.decimal, false, null, null, null, null, new OnCantidadChanged(formDataState), composer, 384, 248);
      SofiaFormKt.spacer(composer, 0);
      String guiaDespacho;
      if (record == null || (guiaDespacho = record.getDispatchGuide()) == null) {
         guiaDespacho = "";
      }

      fieldText = guiaDespacho.toString();
      label = this.activity.getString(2131886391);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.Guia_despacho)");
      SofiaInputKt.SofiaInput(fieldText, label, NumberType.text, false, null, null, null, null, new OnGuiaDespachoChanged(formDataState), composer, 384, 248);
      SofiaFormKt.spacer(composer, 0);
      String traslado;
      if (record != null) {
         traslado = record.getTransferTo();
      } else {
         traslado = null;
      }

      if (traslado == null) {
         traslado = "";
      }

      label = this.activity.getString(2131887729);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.traslado_a)");
      SofiaInputKt.SofiaInput(traslado, label, NumberType.text, false, null, null, null, null, new OnTrasladoChanged(formDataState), composer, 384, 248);
      SofiaFormKt.spacer(composer, 0);
      String responsable = null;
      if (record != null) {
         responsable = record.getResponsible();
      }

      if (responsable == null) {
         responsable = empty;
      }

      label = this.activity.getString(2131887591);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.resposable)");
      SofiaInputKt.SofiaInput(responsable, label, NumberType.text, false, null, null, null, null, new OnResponsableChanged(formDataState), composer, 384, 248);
      SofiaFormKt.spacer(composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   @Override
   public Object invoke(Object state, Object record, Object composer, Object changed) {
      this.renderForm((PanelState)state, (WastePickup)record, (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   private static final DropdownItems readCuartelState(State state) {
      return (DropdownItems)state.getValue();
   }

   private static final DropdownItems readClasificacionState(State state) {
      return (DropdownItems)state.getValue();
   }
}
