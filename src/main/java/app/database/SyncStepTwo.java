/*
 * Supplies the step block for the second registration of code105, made under the asesor POST key.
 * It sets ConnectionTimeoutValue as the RecommendationConfig's listener, which answers code107
 * whatever the flag and code.
 */
package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SyncStepTwo extends Lambda implements Function1 {
    public static final SyncStepTwo INSTANCE = new SyncStepTwo();

    SyncStepTwo() {
        super(1);
    }

    public final void configureStep(RecommendationConfig step) {
        Intrinsics.checkNotNullParameter(step, "$this$step");
        step.setListener(ConnectionTimeoutValue.INSTANCE);
    }

    @Override
    public Object invoke(Object step) {
        this.configureStep((RecommendationConfig) step);
        return Unit.INSTANCE;
    }
}
