/*
 * Builds the edit dialog's fields for one record, or empty fields when the record is null. The
 * order is code, area, cuartel dropdown, frequency dropdown, supervisor, observation and reviewer,
 * with a spacer around each field. Every field takes its starting value from the record and writes
 * changes through its own handler into the shared PanelState under a fixed key; SubmitAction reads
 * those same keys. SheetConfigurer creates it with the activity's cuartel and frequency maps, and
 * the activity's frequency map holds ids 0, 1 and 2.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import Y.B_2;
import Y.P_2;
import Y.m_2;
import Y.r0_2;

import cl.reset.guillermo.appsofia.R;

import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import app.model2.ChlorineSheetRecord;

final class FormContent extends Lambda implements Function4 {

    final Map cuarteles;
    final Map frecuencia;
    final HistorialCloroLaminas2 laminas;

    FormContent(HistorialCloroLaminas2 laminas, Map cuarteles, Map frecuencia) {
        super(4);
        this.laminas = laminas;
        this.cuarteles = cuarteles;
        this.frecuencia = frecuencia;
    }

    public final void renderForm(PanelState formDataState, ChlorineSheetRecord data, m_2 composer, int changed) {
        // Remembered coroutine scope of the composition
        Object current = composer.f();
        // A new holder is built and stored only while the slot still holds the m_2.a.a() marker,
        // so later recompositions reuse the stored holder.
        if (current == m_2.a.a()) {
            B_2 scopeHolder = new B_2(P_2.j(EmptyCoroutineContext.INSTANCE, composer));
            composer.J(scopeHolder);
            current = scopeHolder;
        }
        ((B_2) current).a();


        SofiaFormKt.FieldSpacer(composer, 0);
        // With a null record every starting value below is null and falls back to "", except the
        // frequency, which stays null.
        String codigo = data != null ? data.getCode() : null;
        String area = data != null ? data.getArea() : null;

        SofiaInputKt.SofiaInput(codigo != null ? codigo : "",
                laminas.getString(R.string.Codigo),
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new CodigoChangeHandler(formDataState),
                composer,
                384,
                248);

        SofiaFormKt.FieldSpacer(composer, 0);

        SofiaInputKt.SofiaInput(area != null ? area : "",
                laminas.getString(R.string.Area),
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new AreaChangeHandler(formDataState),
                composer,
                384,
                248);

        SofiaFormKt.FieldSpacer(composer, 0);

        // cuarteles maps cuartel names to ids, so the dropdown hands its handler an Integer id, or
        // a non-Integer value that the handler turns into -1.
        r0_2 rememberItems = SofiaDropdownKt.rememberItems(cuarteles, null, composer, 8, 2);
        String nota = data != null ? data.getNote() : null;

        // The dropdown is seeded with the record's note text, which is the same value ItemMapper
        // shows as the Cuartel row.
        SofiaDropdownKt.SofiaDropdown(nota != null ? nota : "",
                unwrapCuartel(rememberItems),
                laminas.getString(R.string.Cuartel),
                false,
                null,
                false,
                null,
                null,
                new CuartelChangeHandler(formDataState),
                composer,
                64,
                248);

        SofiaFormKt.FieldSpacer(composer, 0);

        r0_2 rememberItems2 = SofiaDropdownKt.rememberItems(frecuencia, null, composer, 0, 2);

        // Name of the first frequency whose id matches the record's, if there is a record
        String freq = null;
        Map.Entry next = null;
        // This is a linear search by id: with ids 0, 1 and 2 for the R.string.Diario, Semanal and
        // Anual names and a record frequency of 1, the loop stops at the Semanal entry.
        for (Object o : frecuencia.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            // Map values must be numeric, because the cast to Number throws ClassCastException for
            // anything else.
            if (data != null && ((Number) entry.getValue()).intValue() == data.getFrequency()) {
                next = entry;
                break;
            }
        }
        if (next != null) {
            freq = (String) next.getKey();
        }

        // If no id matches, or there is no record, freq stays null and the dropdown gets null
        // rather than "".
        SofiaDropdownKt.SofiaDropdown(freq,
                unwrapFrecuencia(rememberItems2),
                laminas.getString(R.string.frecuencia),
                false,
                null,
                false,
                null,
                null,
                new FrecuenciaChangeHandler(formDataState),
                composer,
                64,
                248);

        SofiaFormKt.FieldSpacer(composer, 0);

        String supervisor = data != null ? data.getSupervisor() : null;

        SofiaInputKt.SofiaInput(supervisor != null ? supervisor : "",
                laminas.getString(R.string.supervisor),
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new SupervisorChangeHandler(formDataState),
                composer,
                384,
                248);

        SofiaFormKt.FieldSpacer(composer, 0);

        String observation = data != null ? data.getObservations() : null;

        SofiaInputKt.SofiaInput(observation != null ? observation : "",
                laminas.getString(R.string.Observacion_),
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new ObservacionChangeHandler(formDataState),
                composer,
                384,
                248);

        SofiaFormKt.FieldSpacer(composer, 0);

        String reviewer = data != null ? data.getReviewer() : null;

        SofiaInputKt.SofiaInput(reviewer != null ? reviewer : "",
                laminas.getString(R.string.revisor),
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new RevisorChangeHandler(formDataState),
                composer,
                384,
                248);

        SofiaFormKt.FieldSpacer(composer, 0);
    }

    /**
     * Both unwrap helpers cast the remembered state's current value, so the cast fails if that
     * state holds anything other than DropdownItems.
     */
    private static DropdownItems unwrapCuartel(r0_2 state) {
        return (DropdownItems) state.getValue();
    }

    private static DropdownItems unwrapFrecuencia(r0_2 state) {
        return (DropdownItems) state.getValue();
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        // Argument order is form state, record, composer, then the change flags, which arrive
        // boxed as a Number.
        renderForm((PanelState) o, (ChlorineSheetRecord) o1, (m_2) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
