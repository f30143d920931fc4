package app.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SyncStepThree extends Lambda implements Function1 {
    public static final SyncStepThree INSTANCE = new SyncStepThree();

    SyncStepThree() {
        super(1);
    }

    /**
     * Attaches CacheLimitValue, used for the code111 entry; that listener answers code117 or code33
     * for the sync code, and null for any other code.
     */
    public final void configureStep(RecommendationConfig step) {
        Intrinsics.checkNotNullParameter(step, "$this$step");
        step.setListener(CacheLimitValue.INSTANCE);
    }

    @Override
    public Object invoke(Object step) {
        this.configureStep((RecommendationConfig) step);
        return Unit.INSTANCE;
    }
}
