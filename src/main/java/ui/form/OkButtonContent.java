/*
 * A three-argument lambda singleton, wrapped by SofiaDateSingletons.okButtonPreview, whose body
 * calls O1_2.b with the literal "OK" and the composer unless composition may skip it. The receiver
 * is only null-checked.
 */
package ui.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import A.V_2;

import V.O1_2;

final class OkButtonContent extends Lambda implements Function3 {
    public static final OkButtonContent INSTANCE = new OkButtonContent();

    OkButtonContent() {
        super(3);
    }

    public final void render(V_2 $this$Button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Mask 81 keeps the force bit and one parameter slot, and 16 means unchanged. For example,
        // changed = 16 with skipping allowed returns early, while 17, which has the force bit set,
        // always draws.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-329226354, changed, -1, "com.example.app.ui.theme.form.ComposableSingletons$SofiaDateKt.lambda-2.<anonymous> (SofiaDate.kt:175)");
        }
        O1_2.b("OK", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o2, Object o3) {
        render((V_2) o, (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
