/*
 * Supplies the step block that SyncGroupInit passes for the code137 GET entry under the asesor GET
 * key. Applied to the entry's RecommendationConfig, it sets BatchSizeValue as the listener, which
 * answers code139 for any input.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SyncStepFour extends Lambda implements Function1 {
    public static final SyncStepFour INSTANCE = new SyncStepFour();

    SyncStepFour() {
        super(1);
    }

    public final void configureStep(RecommendationConfig step) {
        Intrinsics.checkNotNullParameter(step, "$this$step");
        step.setListener(BatchSizeValue.INSTANCE);
    }

    @Override
    public Object invoke(Object step) {
        this.configureStep((RecommendationConfig) step);
        return Unit.INSTANCE;
    }
}
