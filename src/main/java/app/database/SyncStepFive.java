/*
 * Supplies the step block that SyncGroupInit passes for the code109 POST entry. Applied to that
 * entry's RecommendationConfig, it sets OfflineModeValue as the listener, whose answer depends on
 * stored records and the flag.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SyncStepFive extends Lambda implements Function1 {
    public static final SyncStepFive INSTANCE = new SyncStepFive();

    SyncStepFive() {
        super(1);
    }

    public final void configureStep(RecommendationConfig step) {
        Intrinsics.checkNotNullParameter(step, "$this$step");
        step.setListener(OfflineModeValue.INSTANCE);
    }

    @Override
    public Object invoke(Object step) {
        this.configureStep((RecommendationConfig) step);
        return Unit.INSTANCE;
    }
}
