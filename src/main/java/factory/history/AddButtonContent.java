/*
 * Composable content for an add button, taking the composer and its change flags as its two
 * arguments. It reuses its earlier output when allowed and otherwise draws the standard add icon.
 * While tracing is on, the drawing is wrapped in trace events.
 */
package factory.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import iconshapes.AddIcon;

import icons.IconSets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import material.IconViews;

final class AddButtonContent extends Lambda implements Function2 {
    public static final AddButtonContent INSTANCE = new AddButtonContent();

    AddButtonContent() {
        super(2);
    }

    public final void render(Composer $composer, int $changed) {
        // When the masked change flags equal 2 and the composer reports skipping, nothing is
        // redrawn and the composer jumps to the group end.
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-385520176, $changed, -1, "com.example.worklog.ui.theme.factory.ComposableSingletons$FactoryHistoryRecordKt.lambda-1.<anonymous> (FactoryHistoryRecord.kt:188)");
            }

            // Accessibility services read "Añadir" as the icon's description.
            IconViews.icon(AddIcon.get(IconSets.Standard.INSTANCE), "Añadir", null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
