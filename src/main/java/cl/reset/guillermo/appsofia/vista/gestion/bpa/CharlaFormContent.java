/*
 * Builds the Compose form for a safety talk: a date picker, a time picker, a type dropdown, four
 * text inputs and one or two signature checkboxes. When the given talk is non-null, the fields
 * start from its values; otherwise they start from defaults. Each field gets its own setter object
 * that writes the user's edits into the shared PanelState under a fixed key, and these are the
 * same keys the activity's submit step reads back. FirmaSetter also flips a remembered boolean,
 * and on the next recomposition that boolean decides whether the digital-signature checkbox is
 * emitted.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import app.model2.SafetyTalk;

import ui.form.DateForm;
import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaCheckboxKt;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaInputKt;
import ui.form.SofiaTimeKt;
import ui.form.SofiaTimeState;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

final class CharlaFormContent extends Lambda implements Function4 {
    /**
     * Activity that supplies every label through getString; the form reads nothing else from it.
     */
    final HistorialCharlas2 charlas;

    /**
     * Entry point FirmaSetter uses to update the remembered visibility flag; it forwards to the
     * private writer, so both paths set the same state.
     */
    public static final void setFirmaFlag(MutableState state, boolean value) {
        writeFirmaFlag(state, value);
    }

    /**
     * Unwraps the state from rememberSofiaTimeState; the cast assumes that state holds a
     * SofiaTimeState.
     */
    private static final SofiaTimeState readTimeState(MutableState state) {
        return (SofiaTimeState) state.getValue();
    }

    /**
     * Unwraps the state from rememberItems; getFilteredItems on the result supplies the
     * label-to-code entries searched below.
     */
    private static final DropdownItems readTipoMenuState(MutableState state) {
        return (DropdownItems) state.getValue();
    }

    /**
     * Reads the flag created later as mutableStateOf(false); reading it during composition
     * subscribes this form, so a change made by FirmaSetter triggers a recomposition.
     */
    private static final boolean isFirmaDigitalShown(MutableState state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    private static final void writeFirmaFlag(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Emits the whole form for one talk, which may be null; formDataState must not be null. The
     * $changed bits are used only by the trace call.
     */
    public final void composeForm(PanelState formDataState, SafetyTalk talk, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(formDataState, "formDataState");
        // Trace markers run only while a composition trace is active, and the matching end call
        // sits at the bottom of the method.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    1954990468,
                    $changed,
                    -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCharlas2.onCreate.<anonymous>.<anonymous> (HistorialCharlas2.kt:111)"
            );
        }

        // Remembered composition coroutine scope; the scope itself is not used further.
        Object cached = $composer.rememberedValue();
        // The first composition finds the empty sentinel and stores a new holder; later
        // recompositions get that same holder back, so the scope is created once for this
        // position.
        if (cached == Composer.Companion.getEmpty()) {
            CoroutineScope scope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, $composer);
            CompositionScopedCoroutineScopeCanceller holder = new CompositionScopedCoroutineScopeCanceller(scope);
            $composer.updateRememberedValue(holder);
            cached = holder;
        }
        ((CompositionScopedCoroutineScopeCanceller) cached).getCoroutineScope();

        // A null talk and a null date both become an empty string before parsing.
        String rawDate = talk != null ? talk.getDate() : null;
        if (rawDate == null) {
            rawDate = "";
        }
        Date parsed = DateForm.parseDateDefault$default(rawDate, null, null, 2, null);
        // When parsing yields null, as can happen for the empty string from a null talk, the
        // picker falls back to the current time from Calendar.
        Date dateValue = parsed != null ? parsed : Calendar.getInstance().getTime();

        // Picked dates reach key "date" through DateSetter; the submit step rejects a null or
        // empty value there.
        DateForm.SofiaDate(
                dateValue,
                null,
                null,
                false,
                null,
                null,
                new DateSetter(formDataState),
                $composer,
                8,
                62
        );

        SofiaFormKt.spacer($composer, 0);

        // The time state always starts from formatNowDefault's current time rather than from the
        // talk, and edits reach key "time" through TimeSetter.
        MutableState timeState = SofiaTimeKt.rememberSofiaTimeState(
                SofiaTimeState.Companion.formatNowDefault$default(SofiaTimeState.Companion, null, 1, null),
                new TimeSetter(formDataState),
                $composer,
                0,
                0
        );

        String timeLabel = charlas.getString(2131886401);
        Intrinsics.checkNotNullExpressionValue(timeLabel, "getString(R.string.Hora)");
        SofiaTimeKt.SofiaTime(readTimeState(timeState), timeLabel, null, false, $composer, 0, 12);

        SofiaFormKt.spacer($composer, 0);

        String charlasLabel = charlas.getString(2131886187);
        Intrinsics.checkNotNullExpressionValue(charlasLabel, "getString(R.string.Charlas_Seguridad)");
        String capacitacionLabel = charlas.getString(2131886174);
        Intrinsics.checkNotNullExpressionValue(capacitacionLabel, "getString(R.string.Capacitaciones)");

        // Maps each displayed label to a stored type code: 0 for the first label and 1 for the
        // second.
        Map tipoItems = MapsKt.mapOf(
                new Pair[]{
                        TuplesKt.to(charlasLabel, 0),
                        TuplesKt.to(capacitacionLabel, 1)
                }
        );

        MutableState tipoState = SofiaDropdownKt.rememberItems(tipoItems, null, $composer, 0, 2);
        String selectedTipo = null;
        Object value;
        // Label whose value matches the talk's type
        Iterator iterator = ((Iterable) readTipoMenuState(tipoState).getFilteredItems().entrySet()).iterator();
        // Linear search for the first entry whose value equals the talk's type. For example, a
        // talk of type 1 selects the second label. With a null talk, the target is null, which
        // equals neither 0 nor 1, so nothing is selected.
        while (true) {
            if (!iterator.hasNext()) {
                value = null;
                break;
            }
            value = iterator.next();
            Map.Entry entry = (Map.Entry) value;
            if (Intrinsics.areEqual(entry.getValue(), talk != null ? Integer.valueOf(talk.getType()) : null)) {
                break;
            }
        }
        // matched is null when the loop ran off the end, which leaves selectedTipo null.
        Map.Entry matched = (Map.Entry) value;
        if (matched != null) {
            selectedTipo = (String) matched.getKey();
        }

        String tipoLabel = charlas.getString(2131886713);
        Intrinsics.checkNotNullExpressionValue(tipoLabel, "getString(R.string.Tipo)");

        // selectedTipo is passed as the dropdown's initial choice, and a choice made here reaches
        // "tipo" through TipoSetter.
        SofiaDropdownKt.SofiaDropdown(
                selectedTipo,
                readTipoMenuState(tipoState),
                tipoLabel,
                false,
                null,
                false,
                null,
                null,
                new TipoSetter(formDataState),
                $composer,
                64,
                248
        );

        SofiaFormKt.spacer($composer, 0);

        // All four text fields follow one pattern: the talk's value or an empty string, a label,
        // the text input type, and a setter writing its own key (instructor, tematica, materiales,
        // observacion).
        String instructor = talk != null ? talk.getInstructor() : null;
        if (instructor == null) {
            instructor = "";
        }
        String instructorLabel = charlas.getString(2131887216);
        Intrinsics.checkNotNullExpressionValue(instructorLabel, "getString(R.string.instructor)");

        SofiaInputKt.SofiaInput(
                instructor,
                instructorLabel,
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new InstructorSetter(formDataState),
                $composer,
                384,
                248
        );

        SofiaFormKt.spacer($composer, 0);

        String tematica = talk != null ? talk.getTopic() : null;
        if (tematica == null) {
            tematica = "";
        }
        String tematicaLabel = charlas.getString(2131886710);
        Intrinsics.checkNotNullExpressionValue(tematicaLabel, "getString(R.string.Temática_Objetivo)");

        SofiaInputKt.SofiaInput(
                tematica,
                tematicaLabel,
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new TematicaSetter(formDataState),
                $composer,
                384,
                248
        );

        SofiaFormKt.spacer($composer, 0);

        String materiales = talk != null ? talk.getMaterials() : null;
        if (materiales == null) {
            materiales = "";
        }
        String materialesLabel = charlas.getString(2131886487);
        Intrinsics.checkNotNullExpressionValue(materialesLabel, "getString(R.string.Materiales)");

        SofiaInputKt.SofiaInput(
                materiales,
                materialesLabel,
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new MaterialesSetter(formDataState),
                $composer,
                384,
                248
        );

        SofiaFormKt.spacer($composer, 0);

        String observacion = talk != null ? talk.getObservation() : null;
        if (observacion == null) {
            observacion = "";
        }
        String observacionLabel = charlas.getString(2131886536);
        Intrinsics.checkNotNullExpressionValue(observacionLabel, "getString(R.string.Observacion_)");

        SofiaInputKt.SofiaInput(
                observacion,
                observacionLabel,
                NumberType.text,
                false,
                null,
                null,
                null,
                null,
                new ObservacionSetter(formDataState),
                $composer,
                384,
                248
        );

        SofiaFormKt.spacer($composer, 0);

        // A second remembered slot holds the flag that controls the digital-signature checkbox. It
        // starts false on first composition and keeps its value across recompositions, whatever
        // the talk says.
        Object existingFirma = $composer.rememberedValue();
        if (existingFirma == Composer.Companion.getEmpty()) {
            existingFirma = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
            $composer.updateRememberedValue(existingFirma);
        }
        MutableState firmaState = (MutableState) existingFirma;
        // The signature box starts checked only when the participant count is exactly 1; any other
        // count, or a null talk, leaves it unchecked.
        boolean firmaChecked = talk != null && talk.getParticipantCount() == 1;
        String firmaLabel = charlas.getString(2131886368);
        Intrinsics.checkNotNullExpressionValue(firmaLabel, "getString(R.string.Firma)");

        // Toggling runs FirmaSetter, which writes "firma" and updates firmaState, so the block
        // below is re-evaluated with the new flag.
        SofiaCheckboxKt.sofiaCheckbox(
                firmaLabel,
                firmaChecked,
                null,
                new FirmaSetter(formDataState, firmaState),
                $composer,
                0,
                4
        );

        // Group around the digital signature checkbox, shown only while "firma" is checked
        $composer.e(-557844174);
        if (isFirmaDigitalShown(firmaState)) {
            // The digital box starts checked only for a signature count of exactly 1, and its
            // changes go to "firma_digital" through FirmaDigitalSetter.
            SofiaCheckboxKt.sofiaCheckbox(
                    "Firma Digital",
                    talk != null && talk.getSignatureCount() == 1,
                    null,
                    new FirmaDigitalSetter(formDataState),
                    $composer,
                    6,
                    4
            );
        }
        $composer.Q();

        SofiaFormKt.spacer($composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Generic Function4 entry point: casts the arguments to panel state, talk, composer and
        // bitmask, then returns Unit. If the fourth argument is not a Number, the cast throws
        // ClassCastException.
        composeForm((PanelState) obj, (SafetyTalk) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    CharlaFormContent(HistorialCharlas2 historialCharlas2) {
        // Arity 4 matches invoke's four parameters.
        super(4);
        this.charlas = historialCharlas2;
    }
}
