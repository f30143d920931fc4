/*
 * A stateless two-argument lambda singleton, wrapped by SofiaDateSingletons.datePreview, whose
 * body calls v0_2.b with "date" as its second argument whenever composition cannot skip it.
 */
package ui.form;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import V.v0_2;

final class DatePreviewContent extends Lambda implements Function2 {
    public static final DatePreviewContent INSTANCE = new DatePreviewContent();

    DatePreviewContent() {
        super(2);
    }

    public final void render(Composer composer, int changed) {
        // Mask 11 keeps the force bit and the first parameter slot, and 2 means nothing changed.
        // For example, changed = 2 with skipping allowed skips the body, while changed = 1
        // (forced) draws it.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1628656936, changed, -1, "com.example.app.ui.theme.form.ComposableSingletons$SofiaDateKt.lambda-1.<anonymous> (SofiaDate.kt:148)");
        }
        v0_2.b(S.w_2.a(P.a_2.b_2.a), "date", null, 0L, composer, 48, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o2) {
        render((Composer) o, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
