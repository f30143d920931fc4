/*
 * Stateless check the history factory uses to sort records by their status value.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_analisis_agua;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.WaterAnalysis;

/**
 * Returns true when the record's status is not 0.
 */
final class SavedFormPredicate extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the predicate holds no state.
     */
    public static final SavedFormPredicate INSTANCE = new SavedFormPredicate();

    SavedFormPredicate() {
        super(1);
    }

    public final Boolean isSaved(WaterAnalysis it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Records inserted by the submit handler carry status 1 and so yield TRUE. Only status 0
        // yields FALSE, and negative values also yield TRUE.
        return Boolean.valueOf(it.getStatus() != 0);
    }

    @Override
    public Object invoke(Object analysis) {
        return isSaved((WaterAnalysis) analysis);
    }
}
