/*
 * Draws a form from a panel state and an optional worker record. It shows "Nombre:" and
 * "Apellidos:" lines, then a FormSection, then a signature pad of fixed height. Drawing a
 * signature feeds the resulting string back into the panel state under the key "firma". The same
 * panel state is captured by the callback, so it must stay the object that later code reads the
 * signature from. The singleton instance is wrapped once in CharlaSeguridadSingletons.
 */
package app.ui.charla;

import V.O1_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;

import form.FormSectionKt;
import ui.form.PanelState;
import form.SignaturePadKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import app.model2.TalkWorkerSignature;

final class FormContentLambda extends Lambda implements Function4 {
    public static final FormContentLambda INSTANCE = new FormContentLambda();

    FormContentLambda() {
        super(4);
    }

    /**
     * Only formDataState is checked for null. state may be null, and every read from it falls back
     * to null. There is no skip check, so each call draws all parts again.
     */
    public final void renderForm(
            PanelState formDataState,
            TalkWorkerSignature state,
            Composer $composer,
            int $changed
    ) {
        Intrinsics.checkNotNullParameter(formDataState, "formDataState");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(950001606, $changed, -1, "com.example.fieldapp.vista.gestion.bpa.ComposableSingletons$CharlaSeguridadTrabajador2Kt.lambda-4.<anonymous> (CharlaSeguridadTrabajador2.kt:297)");
        }

        // Coroutine scope remembered for the lifetime of this composition
        Object remembered = $composer.rememberedValue();
        // Builds the scope wrapper on first composition only, and later recompositions get the
        // same remembered object back. This is the shape rememberCoroutineScope takes, and the
        // canceller cancels its scope once it leaves the composition.
        if (remembered == Composer.Companion.getEmpty()) {
            CoroutineScope valueScope = EffectsKt.createCompositionCoroutineScope(
                    EmptyCoroutineContext.INSTANCE,
                    $composer
            );
            remembered = new CompositionScopedCoroutineScopeCanceller(
                    valueScope
            );
            $composer.updateRememberedValue(
                    remembered
            );
        }
        ((CompositionScopedCoroutineScopeCanceller) remembered).getCoroutineScope();

        // String concatenation turns a missing record into visible text. With state == null, this
        // line reads "Nombre: null".
        O1_2.b(
                "Nombre: " + (state != null ? state.getName() : null),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                $composer,
                0,
                0,
                0x1FFFE
        );

        O1_2.b(
                "Apellidos: " + (state != null ? state.getLastName() : null),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                $composer,
                0,
                0,
                0x1FFFE
        );

        // Draws FormSection between the name lines and the signature pad, so moving this call
        // changes the vertical order on screen.
        FormSectionKt.FormSection($composer, 0);

        // Builds the pad's Modifier from Modifier.Companion and the value 250 through r_2.i and
        // h_2.m. The 250 is the only size given here.
        Modifier signatureModifier = androidx.compose.foundation.layout.r_2.i(
                Modifier.Companion,
                d1.h_2.m(250)
        );

        // A null signature path is passed when state is null, and the pad is given only the
        // Modifier and the callback below.
        SignaturePadKt.SignaturePad(
                state != null ? state.getSignaturePath() : null,
                signatureModifier,
                null,
                new Function1() {
                    // Rejects a null string. Otherwise it stores it under "firma", so each new
                    // signature replaces the previous value for that key.
                    public final void updateFirma(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        formDataState.put("firma", it);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        updateFirma((String) p1);
                        return Unit.INSTANCE;
                    }
                },
                $composer,
                48,
                4
        );

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        renderForm(
                (PanelState) p1,
                (TalkWorkerSignature) p2,
                (Composer) p3,
                ((Number) p4).intValue()
        );
        return Unit.INSTANCE;
    }
}
