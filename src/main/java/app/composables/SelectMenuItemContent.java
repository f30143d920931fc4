/*
 * Two-argument composable lambda that draws one dropdown row by passing its item to the caller's
 * itemContent, wrapped in Compose skip and trace handling.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Contenido de un elemento del menú, dibujado por la función recibida
final class SelectMenuItemContent extends Lambda implements Function2 {
    final Function3 itemContent;
    final Object item;
    final int changed;

    SelectMenuItemContent(Function3 itemContent, Object item, int changed) {
        super(2);
        this.itemContent = itemContent;
        this.item = item;
        this.changed = changed;
    }

    public final void invoke(Composer composer, int flags) {
        // When the flag bits under mask 0xb equal 2 and the composer reports skipping, the group
        // is skipped and itemContent is never called.
        if ((flags & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1829406050, flags, -1,
                    "com.example.app.vista.composables.SelectMenu.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SelectMenu.kt:61)");
        }
        // Shift binds tighter than &, so changed is shifted right three bits and then masked. For
        // example, changed 0x380 gives 0x70.
        itemContent.invoke(item, composer, changed >> 3 & 0x70);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        invoke((Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }
}
