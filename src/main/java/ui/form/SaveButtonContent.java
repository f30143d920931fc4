/*
 * A three-argument lambda singleton, wrapped by SofiaFormSingletons.saveButtonPreview, whose body
 * passes the literal "Guardar" and the composer to O1_2.b unless composition may skip it. The
 * receiver is only checked for null.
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

final class SaveButtonContent extends Lambda implements Function3 {
    public static final SaveButtonContent INSTANCE = new SaveButtonContent();

    SaveButtonContent() {
        super(3);
    }

    public final void render(V_2 $this$Button, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
        // Mask 81 keeps the force bit and one parameter slot. A result of 16 means unchanged, so
        // changed = 16 skips when the composer allows it, while 17 forces the call to O1_2.b.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1620764757, changed, -1, "com.example.app.ui.theme.form.ComposableSingletons$SofiaFormKt.lambda-1.<anonymous> (SofiaForm.kt:80)");
        }
        O1_2.b("Guardar", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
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
