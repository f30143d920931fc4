/*
 * Renders the claim editing form as a composable and wires each field to the shared panel state.
 * Fields are composed top to bottom, each followed by a spacer: detection and evaluation dates,
 * three dropdowns (source, type, evaluation concept), seven text inputs, a three-slot photo
 * gallery and two signature pads. When a record is passed in, dates, text inputs, captions and
 * signatures start from its values. Without one, they start empty, or at the current time for
 * dates. Each field gets a small setter object that writes into the panel state under a fixed key.
 * The submitter reads back those same keys, so a key renamed here must be renamed there too.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import Y.r0_2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import cl.reset.guillermo.appsofia.R;

import ui.form.DateForm;
import ui.form.DropdownItems;
import ui.form.NumberType;
import ui.form.PanelState;
import ui.form.SofiaDropdownKt;
import ui.form.SofiaFormKt;
import ui.form.SofiaGalleryKt;
import ui.form.SofiaGalleryState;
import ui.form.SofiaInputKt;
import ui.form.SofiaSignatureKt;

import factory.history.PermissionRationaleController;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import app.model2.ClaimRecord;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

final class ReclamosHistorial2$ContentFactory$FormContent extends Lambda implements Function4 {
    /**
     * Source labels mapped to option values, shared with DetailFieldsMapper. That mapper looks
     * labels up by position, so each value must equal its key's position in the map.
     */
    final Map $categories;
    /**
     * The owning activity, used for string resources and for the camera result observer handed to
     * the gallery.
     */
    final ReclamosHistorial2 this$0;
    /**
     * The controller passed in by ContentFactory. ItemAdder sends the gallery's rationales back to
     * it.
     */
    final PermissionRationaleController $rationaleController;

    /**
     * Each of the four static helpers casts the value remembered by the caller to the type it
     * expects. A remembered value of another type fails with ClassCastException.
     */
    private static final DropdownItems conceptoItems(r0_2 state) {
        return (DropdownItems) state.getValue();
    }

    private static final SofiaGalleryState galleryState(r0_2 state) {
        return (SofiaGalleryState) state.getValue();
    }

    private static final DropdownItems tipoItems(r0_2 state) {
        return (DropdownItems) state.getValue();
    }

    /**
     * super(4) declares the function's arity. The four arguments are the panel state, the record,
     * the composer and an int of flags.
     */
    ReclamosHistorial2$ContentFactory$FormContent(Map map, ReclamosHistorial2 reclamosHistorial2, PermissionRationaleController permissionRationaleController) {
        super(4);
        this.$categories = map;
        this.this$0 = reclamosHistorial2;
        this.$rationaleController = permissionRationaleController;
    }

    /**
     * Unboxes the four arguments in the order state, record, composer, flags. The record may be
     * null, and composeContent checks every use of it for null.
     */
    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        composeContent((PanelState) obj, (ClaimRecord) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    private static final DropdownItems fuenteItems(r0_2 state) {
        return (DropdownItems) state.getValue();
    }

    public final void composeContent(final PanelState formDataState, ClaimRecord claimRecord, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(formDataState, "formDataState");
        // The trace start here is paired with traceEventEnd at the end of the method. Both run
        // only while tracing is active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1818980719, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos.ReclamosHistorial2.onCreate.<anonymous>.<anonymous> (ReclamosHistorial2.kt:109)");
        }
        // A coroutine scope tied to this composition is created only when the slot still holds the
        // empty sentinel, that is, on the first composition. Later recompositions reuse the
        // remembered wrapper instead of creating a new scope.
        Object rememberedValue = composer.rememberedValue();
        if (rememberedValue == Composer.Companion.getEmpty()) {
            CoroutineScope createCompositionCoroutineScope = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
            CompositionScopedCoroutineScopeCanceller scopeCanceller = new CompositionScopedCoroutineScopeCanceller(createCompositionCoroutineScope);
            composer.updateRememberedValue(scopeCanceller);
            rememberedValue = scopeCanceller;
        }
        ((CompositionScopedCoroutineScopeCanceller) rememberedValue).getCoroutineScope();
        // A null record or a null detection date becomes an empty string before parsing. When
        // parsing gives null, the picker shows the current time instead.
        String detectionDate = claimRecord != null ? claimRecord.getDetectionDate() : null;
        Date parseDate$default = DateForm.parseDate$default(detectionDate == null ? "" : detectionDate, null, null, 2, null);
        // DateSetter writes the picked value under "date". This is the one key the submitter
        // refuses to save without.
        DateForm.SofiaDate(parseDate$default == null ? Calendar.getInstance().getTime() : parseDate$default, null, null, false, "Fecha detecci\u00f3n", null, new ReclamosHistorial2$ContentFactory$FormContent$DateSetter(formDataState), composer, 24584, 46);
        SofiaFormKt.spacer(composer, 0);
        String evaluationDate = claimRecord != null ? claimRecord.getEvaluationDate() : null;
        Date parseDate$default2 = DateForm.parseDate$default(evaluationDate == null ? "" : evaluationDate, null, null, 2, null);
        // The evaluation date follows the same pattern, falling back to the current time and
        // storing the pick under "date-evaluation".
        DateForm.SofiaDate(parseDate$default2 == null ? Calendar.getInstance().getTime() : parseDate$default2, null, null, false, "Fecha evaluaci\u00f3n", null, new ReclamosHistorial2$ContentFactory$FormContent$DateEvaluationSetter(formDataState), composer, 24584, 46);
        SofiaFormKt.spacer(composer, 0);
        // Source options come from the activity's categories map. FuenteSetter therefore stores
        // values 0 to 4, which the submitter saves as 1 to 5 and DetailFieldsMapper turns back
        // into labels by position.
        DropdownItems fuenteItems = fuenteItems(SofiaDropdownKt.rememberItems(this.$categories, null, composer, 6, 2));
        String string = this.this$0.getString(R.string.Fuente);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        SofiaDropdownKt.SofiaDropdown(null, fuenteItems, string, false, null, false, null, null, new ReclamosHistorial2$ContentFactory$FormContent$FuenteSetter(formDataState), composer, 64, 249);
        SofiaFormKt.spacer(composer, 0);
        // Type options are fixed here as Correctiva 0, Preventiva 1 and Mejora 2. The submitter
        // saves them as types 1, 2 and 3.
        DropdownItems tipoItems = tipoItems(SofiaDropdownKt.rememberItems(MapsKt.mapOf(TuplesKt.to("Correctiva", 0), TuplesKt.to("Preventiva", 1), TuplesKt.to("Mejora", 2)), null, composer, 6, 2));
        String string2 = this.this$0.getString(R.string.Tipo);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        SofiaDropdownKt.SofiaDropdown(null, tipoItems, string2, false, null, false, null, null, new ReclamosHistorial2$ContentFactory$FormContent$TipoSetter(formDataState), composer, 64, 249);
        SofiaFormKt.spacer(composer, 0);
        // The evaluation-concept dropdown offers two values, 0 and 1, which are saved as concepts
        // 1 and 2. The dropdowns get no initial selection from the record here.
        DropdownItems conceptoItems = conceptoItems(SofiaDropdownKt.rememberItems(MapsKt.mapOf(TuplesKt.to("Acci\u00f3n Completa", 0), TuplesKt.to("Acci\u00f3n Insuficiente", 1)), null, composer, 6, 2));
        String string3 = this.this$0.getString(R.string.Concepto_Evaluacion);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        SofiaDropdownKt.SofiaDropdown(null, conceptoItems, string3, false, null, false, null, null, new ReclamosHistorial2$ContentFactory$FormContent$ConceptoEvaluacionSetter(formDataState), composer, 64, 249);
        SofiaFormKt.spacer(composer, 0);
        // Each of the seven text inputs starts from the record's value, or an empty string. All
        // seven share the NumberType.text input type held in numberType.
        String detector = claimRecord != null ? claimRecord.getDetector() : null;
        String string4 = this.this$0.getString(R.string.Detector);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        NumberType numberType = NumberType.text;
        SofiaInputKt.SofiaInput(detector == null ? "" : detector, string4, numberType, false, null, null, null, null, new ReclamosHistorial2$ContentFactory$FormContent$DetectorSetter(formDataState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        String description = claimRecord != null ? claimRecord.getDescription() : null;
        String string5 = this.this$0.getString(R.string.Descripcion);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        // The remaining inputs follow the same shape. Each one has its own string resource label
        // and its own setter, writing under "descripcion", "responsable", "identificacion",
        // "accion", "responsable_evaluador" and "observacion" in turn.
        SofiaInputKt.SofiaInput(String.valueOf(description == null ? "" : description), string5, numberType, false, null, null, null, null, new ReclamosHistorial2$ContentFactory$FormContent$DescripcionSetter(formDataState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        String responsible = claimRecord != null ? claimRecord.getResponsible() : null;
        String string6 = this.this$0.getString(R.string.resposable);
        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
        SofiaInputKt.SofiaInput(String.valueOf(responsible == null ? "" : responsible), string6, numberType, false, null, null, null, null, new ReclamosHistorial2$ContentFactory$FormContent$ResponsableSetter(formDataState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        String identification = claimRecord != null ? claimRecord.getIdentification() : null;
        String string7 = this.this$0.getString(R.string.Identificacion);
        Intrinsics.checkNotNullExpressionValue(string7, "getString(...)");
        SofiaInputKt.SofiaInput(String.valueOf(identification == null ? "" : identification), string7, numberType, false, null, null, null, null, new ReclamosHistorial2$ContentFactory$FormContent$IdentificacionSetter(formDataState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        String action = claimRecord != null ? claimRecord.getAction() : null;
        String string8 = this.this$0.getString(R.string.Accion);
        Intrinsics.checkNotNullExpressionValue(string8, "getString(...)");
        SofiaInputKt.SofiaInput(String.valueOf(action == null ? "" : action), string8, numberType, false, null, null, null, null, new ReclamosHistorial2$ContentFactory$FormContent$AccionSetter(formDataState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        String evaluator = claimRecord != null ? claimRecord.getEvaluator() : null;
        String string9 = this.this$0.getString(R.string.Responsable_Evaluador);
        Intrinsics.checkNotNullExpressionValue(string9, "getString(...)");
        SofiaInputKt.SofiaInput(String.valueOf(evaluator == null ? "" : evaluator), string9, numberType, false, null, null, null, null, new ReclamosHistorial2$ContentFactory$FormContent$ResponsableEvaluadorSetter(formDataState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        String observations = claimRecord != null ? claimRecord.getObservations() : null;
        String string10 = this.this$0.getString(R.string.Observacion_);
        Intrinsics.checkNotNullExpressionValue(string10, "getString(...)");
        SofiaInputKt.SofiaInput(String.valueOf(observations == null ? "" : observations), string10, numberType, false, null, null, null, null, new ReclamosHistorial2$ContentFactory$FormContent$ObservacionSetter(formDataState), composer, 384, 248);
        SofiaFormKt.spacer(composer, 0);
        // The gallery label reuses the Observacion_ string resource, the same one the observation
        // input above shows.
        String galleryLabel = this.this$0.getString(R.string.Observacion_);
        Intrinsics.checkNotNullExpressionValue(galleryLabel, "getString(...)");
        // The gallery is remembered with the activity, its camera result observer and three slots.
        // DescImageGetter supplies each slot's caption from the record or the panel state.
        // DescImageSetter writes edited captions under "desc-image" plus the slot index.
        r0_2 rememberSofiaGallery = SofiaGalleryKt.rememberSofiaGallery(this.this$0, this.this$0.getHistoryState(), 3, new ReclamosHistorial2$ContentFactory$FormContent$DescImageGetter(claimRecord, formDataState), true, galleryLabel, new ReclamosHistorial2$ContentFactory$FormContent$DescImageSetter(formDataState), composer, 25032, 0);
        // Rendering the gallery wires two more callbacks. ItemAdder forwards permission rationales
        // to the controller. ImageSetter stores each slot's string under "image" plus the slot
        // index, the keys the submitter reads as the three photos.
        SofiaGalleryKt.SofiaGallery(new String[0], galleryState(rememberSofiaGallery), new ReclamosHistorial2$ContentFactory$FormContent$ItemAdder(this.$rationaleController), new ReclamosHistorial2$ContentFactory$FormContent$ImageSetter(formDataState), composer, 72);
        SofiaFormKt.spacer(composer, 0);
        // Both signature pads start from the record's stored signatures, or null when no record
        // was given. Each reports new signatures through its own setter.
        String firma1 = claimRecord != null ? claimRecord.getResponsibleSignature() : null;
        String string11 = this.this$0.getString(R.string.Firma_Responsable);
        Modifier.Companion companion = Modifier.Companion;
        // Both pads get a modifier built from this same 200 dp value.
        float signatureSize = 200;
        Modifier modifier = SizeKt.l(companion, Dp.m(signatureSize));
        Intrinsics.checkNotNullExpressionValue(string11, "getString(...)");
        SofiaSignatureKt.SofiaSignature(firma1, modifier, string11, new ReclamosHistorial2$ContentFactory$FormContent$FirmaResponsableSetter(formDataState), composer, 48, 0);
        String firma1_copy = claimRecord != null ? claimRecord.getEvaluatedSignature() : null;
        String string12 = this.this$0.getString(R.string.Firma_Evaluado);
        Modifier modifier2 = SizeKt.l(companion, Dp.m(signatureSize));
        Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
        SofiaSignatureKt.SofiaSignature(firma1_copy, modifier2, string12, new ReclamosHistorial2$ContentFactory$FormContent$FirmaEvaluadoSetter(formDataState), composer, 48, 0);
        // Closes the trace section opened at the start of the method.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
