/*
 * Renders the add-or-edit form for one irrigation maintenance record inside a Compose composition.
 * It shows a date picker, a cuartel dropdown, text inputs for supervisor, room number, cost
 * center, work done and responsible, and a work-type dropdown. Each control starts from the
 * record's current value, or from an empty or default one when no record is given. Each control
 * also gets its own change handler that writes into the shared PanelState under a fixed key.
 * SubmitHandler later reads those same keys, so the key names must stay in step between the
 * handlers and the submit code.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;

import app.model2.IrrigationMaintenanceRecord;

import cl.reset.guillermo.appsofia.R;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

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

final class FormContent extends Lambda implements Function4 {
    /**
     * Cuartel label-to-id map built by the activity in catalogue order; it feeds the cuartel
     * dropdown items.
     */
    final Map cuartelMap;
    final HistorialMantencionRiego2 riego;
    /**
     * Work-type label-to-code map. It supplies the dropdown items, and its key order turns a
     * stored code back into a label by position.
     */
    final Map tipos;

    /**
     * Called with the state that collects edited values and the record being edited, which may be
     * null. Every record field read below is guarded against that null.
     */
    public final void renderForm(PanelState formDataState, IrrigationMaintenanceRecord registro, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(formDataState, "formDataState");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-767941260, $changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego.HistorialMantencionRiego2.onCreate.<anonymous>.<anonymous> (HistorialMantencionRiego2.kt:99)");
        }

        // Remembered coroutine scope tied to the composition
        Object remembered = $composer.rememberedValue();
        // The remembered slot is empty only on the first composition. So the coroutine scope and
        // its canceller are created once and then reused on every later recomposition.
        if (remembered == Composer.Companion.getEmpty()) {
            CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, $composer);
            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(scope);
            $composer.updateRememberedValue(canceller);
            remembered = canceller;
        }
        ((CompositionScopedCoroutineScopeCanceller) remembered).getCoroutineScope();

        String fecha = registro != null ? registro.getFecha() : null;
        Date date = DateForm.parseDate(fecha != null ? fecha : "", null, null, 2, null);
        // When parsing gives no date, for instance for a record without one, the picker starts at
        // the current time instead.
        if (date == null) {
            date = Calendar.getInstance().getTime();
        }

        DateForm.SofiaDate(date, null, null, false, null, null, new DateChangeHandler(formDataState), $composer, 8, 62);
        SofiaFormKt.spacer($composer, 0);
        State cuartelItems = SofiaDropdownKt.rememberItems(this.cuartelMap, null, $composer, 8, 2);
        // The initial selection is the record's cuartel name, but CuartelChangeHandler stores the
        // selected id, not this label.
        SofiaDropdownKt.SofiaDropdown(registro != null ? registro.getNombreCuartel() : null, unwrapCuartelState(cuartelItems), this.riego.getString(R.string.Cuartel),
                false, null, false, null,
                null, new CuartelChangeHandler(formDataState), $composer, 64, 248);
        String supervisor = registro != null ? registro.getSupervisor() : null;
        // Each text input falls back to an empty string when the record or its field is null, so
        // no input is ever given null.
        SofiaInputKt.SofiaInput(supervisor != null ? supervisor : "",
                this.riego.getString(R.string.supervisor),
                NumberType.text, false, null, null, null, null,
                new SupervisorChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        String nSala = registro != null ? registro.getN_sala() : null;
        SofiaInputKt.SofiaInput(nSala != null ? nSala : "", this.riego.getString(R.string.n_sala),
                NumberType.text, false, null, null, null, null,
                new NSalaChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        String centroCosto = registro != null ? registro.getCostCenter() : null;
        SofiaInputKt.SofiaInput(centroCosto != null ? centroCosto : "", this.riego.getString(R.string.centro_costo),
                NumberType.text, false, null, null, null, null,
                new CentroCostoChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        State tipoTrabajoItems = SofiaDropdownKt.rememberItems(this.tipos, null, $composer, 0, 2);
        // The stored work-type code is used as a position in the key set. For example, code 1
        // picks the second key, the R.string.Reparacion label, and a missing record uses position
        // 0. A code past the end gives null, which leaves no initial selection.
        SofiaDropdownKt.SofiaDropdown(
                (String) CollectionsKt.elementAtOrNull((Iterable) this.tipos.keySet(), registro != null ? registro.getWorkType() : 0),
                unwrapTipoTrabajoState(tipoTrabajoItems),
                this.riego.getString(R.string.tipo_trabajador),
                false, null, false, null, null,
                new TipoTrabajoChangeHandler(formDataState), $composer, 64, 248
        );
        SofiaFormKt.spacer($composer, 0);
        String trabajoRealizado = registro != null ? registro.getWorkDone() : null;
        SofiaInputKt.SofiaInput(trabajoRealizado != null ? trabajoRealizado : "", this.riego.getString(R.string.trabajo_realizado),
                NumberType.text, false, null, null, null, null,
                new TrabajoRealizadoChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        String responsable = registro != null ? registro.getResponsible() : null;
        SofiaInputKt.SofiaInput(responsable != null ? responsable : "", this.riego.getString(R.string.resposable),
                NumberType.text, false, null, null, null, null,
                new ResponsableChangeHandler(formDataState), $composer, 384, 248);
        SofiaFormKt.spacer($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    /**
     * Both unwrap helpers read the current DropdownItems out of the remembered State at render
     * time, so the dropdowns see the latest items.
     */
    private static final DropdownItems unwrapCuartelState(State state) {
        return (DropdownItems) state.getValue();
    }

    private static final DropdownItems unwrapTipoTrabajoState(State state) {
        return (DropdownItems) state.getValue();
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // The fourth argument arrives boxed and is unboxed into the change flags that renderForm
        // passes on.
        this.renderForm((PanelState) p1, (IrrigationMaintenanceRecord) p2, (Composer) p3, ((Number) p4).intValue());
        return Unit.INSTANCE;
    }

    FormContent(Map cuartelMap, HistorialMantencionRiego2 riego, Map tipos) {
        super(4);
        this.cuartelMap = cuartelMap;
        this.riego = riego;
        this.tipos = tipos;
    }
}
