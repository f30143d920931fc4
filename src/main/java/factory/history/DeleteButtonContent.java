/*
 * Composable content for a delete button that works like the add button's lambda. It skips when
 * the change flags and composer allow it, and otherwise draws the standard delete icon, with trace
 * events around the drawing while tracing is active.
 */
package factory.history;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import iconshapes.DeleteIcon;

import icons.IconSets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import material.IconViews;

final class DeleteButtonContent extends Lambda implements Function2 {
    /**
     * Assigned once in the static initializer below, so every caller shares one instance, which
     * ComposableSingletons wraps under key -1180763127.
     */
    public static final DeleteButtonContent INSTANCE;

    DeleteButtonContent() {
        super(2);
    }

    public final void render(Composer $composer, int $changed) {
        if (($changed & 11) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1180763127, $changed, -1, "com.example.worklog.ui.theme.factory.ComposableSingletons$FactoryHistoryRecordKt.lambda-2.<anonymous> (FactoryHistoryRecord.kt:293)");
            }

            // Accessibility services read "Boton eliminar" as the icon's description.
            IconViews.icon(DeleteIcon.get(IconSets.Standard.INSTANCE), "Boton eliminar", null, 0L, $composer, 48, 12);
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

    static {
        DeleteButtonContent instance = new DeleteButtonContent();
        INSTANCE = instance;
    }
}
