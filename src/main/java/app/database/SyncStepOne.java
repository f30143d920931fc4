/*
 * Supplies the step block that SyncGroupInit passes for code88, the last entry under the calidad
 * key. Applied to its RecommendationConfig, it sets ConnectionRetryValue, which answers code53 or
 * code33 depending on the flag.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SyncStepOne extends Lambda implements Function1 {
    public static final SyncStepOne INSTANCE = new SyncStepOne();

    SyncStepOne() {
        super(1);
    }

    public final void configureStep(RecommendationConfig step) {
        Intrinsics.checkNotNullParameter(step, "$this$step");
        step.setListener(ConnectionRetryValue.INSTANCE);
    }

    @Override
    public Object invoke(Object step) {
        this.configureStep((RecommendationConfig) step);
        return Unit.INSTANCE;
    }
}
