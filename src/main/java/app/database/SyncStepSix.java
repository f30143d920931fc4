/*
 * Supplies the step block that SyncGroupInit passes for the code147 GET entry. invoke casts its
 * argument to RecommendationConfig, and configureStep throws if that config is null.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SyncStepSix extends Lambda implements Function1 {
    public static final SyncStepSix INSTANCE = new SyncStepSix();

    SyncStepSix() {
        super(1);
    }

    public final void configureStep(RecommendationConfig step) {
        Intrinsics.checkNotNullParameter(step, "$this$step");
    }

    @Override
    public Object invoke(Object step) {
        this.configureStep((RecommendationConfig) step);
        return Unit.INSTANCE;
    }
}
