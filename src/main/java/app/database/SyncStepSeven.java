/*
 * Supplies the step block for the code33 entry, which SyncGroupInit registers last with
 * HttpMethod.NONE. Rather than a listener, it sets an executor on the RecommendationConfig, namely
 * SyncCompletionAction.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SyncStepSeven extends Lambda implements Function1 {
    public static final SyncStepSeven INSTANCE = new SyncStepSeven();

    SyncStepSeven() {
        super(1);
    }

    public final void configureStep(RecommendationConfig step) {
        Intrinsics.checkNotNullParameter(step, "$this$step");
        step.setExecutor(SyncCompletionAction.INSTANCE);
    }

    @Override
    public Object invoke(Object step) {
        this.configureStep((RecommendationConfig) step);
        return Unit.INSTANCE;
    }
}
