/*
 * Provides a four-argument composable lambda that takes a FactoryHistoryRecord receiver and an
 * IrrigationRecord. It draws nothing itself. It only checks that both arguments are non-null and,
 * while tracing is active, opens and closes one trace section. RegistroRiegoSingletons wraps the
 * shared instance once.
 */
package app.ui.charla;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import factory.history.FactoryHistoryRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.IrrigationRecord;

final class RegistroLambda extends Lambda implements Function4 {
    public static final RegistroLambda INSTANCE = new RegistroLambda();

    RegistroLambda() {
        super(4);
    }

    /**
     * Either argument being null throws before anything else happens. There is no skip check, so
     * each call repeats the checks and the optional trace pair.
     */
    public final void renderContent(
            FactoryHistoryRecord $this$FactoryHistoryRecordTabPage,
            IrrigationRecord it,
            Composer $composer,
            int $changed
    ) {
        Intrinsics.checkNotNullParameter($this$FactoryHistoryRecordTabPage, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1476289511, $changed, -1, "com.example.fieldapp.vista.gestion.bpa.ComposableSingletons$RegistroRiegoKt.lambda-1.<anonymous> (RegistroRiego.kt:79)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(
            Object $this$FactoryHistoryRecordTabPage,
            Object it,
            Object $composer,
            Object $changed
    ) {
        renderContent(
                (FactoryHistoryRecord) $this$FactoryHistoryRecordTabPage,
                (IrrigationRecord) it,
                (Composer) $composer,
                ((Number) $changed).intValue()
        );
        return Unit.INSTANCE;
    }
}
