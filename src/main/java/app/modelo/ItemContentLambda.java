/*
 * Renders one row of a lazy list. Given the item scope and an index, it looks up the item in the
 * captured array, wraps it in a row layout node and calls the captured item content inside that
 * row. Change flags from the caller decide whether the scope and index must be compared again, and
 * the whole body is skipped when both are reported unchanged and the composer allows skipping.
 * Node creation, property updates and endNode must stay in this order, because the composer tracks
 * the open node between startReusableNode and endNode.
 */
package app.modelo;

import androidx.compose.ui.Modifier;

import app.concurrent.Alignment;

import core.Unit;

import functions.Function0;
import functions.Function2;
import functions.Function4;

import internal.Intrinsics;
import internal.Lambda;

import layout.Arrangement;
import layout.RowKt;
import layout.RowScopeInstance;

import lazy.LazyItemScope;

import measure.MeasurePolicy;

import node.ComposeUiNode;

import runtime.ComposablesKt;
import runtime.Composer;
import app.frame.ComposerKt;
import runtime.CompositionLocalMap;
import runtime.Updater;

public final class ItemContentLambda extends Lambda implements Function4 {
    final int $$changed;
    final Object[] $items;
    final Function4 $itemContent;

    public ItemContentLambda(Object[] items, Function4 itemContent, int changed) {
        super(4);
        this.$items = items;
        this.$itemContent = itemContent;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        // This generic bridge unboxes index and changed and returns Unit, so calls through
        // Function4 reach the typed overload.
        invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 6 hold the scope's status; when the caller left them empty, the composer is asked,
        // and 4 is recorded if the scope changed or 2 if it did not.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index is handled the same way in bits 48: 32 when it changed, 16 when it did not.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 147 masks both slots plus bits 1 and 128. The body is skipped only when the result is
        // exactly 146, that is scope 2 and index 16 with the other bits clear, and the composer is
        // skipping.
        if ((dirty & 147) != 146 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1043393750, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:224)");
            }
            // The index must lie within the array, or this throws ArrayIndexOutOfBoundsException.
            Object item = this.$items[index];
            Function4 content = this.$itemContent;
            int itemChanged = this.$$changed;
            Modifier.Companion modifier = Modifier.Companion;
            // Children are laid out from the start edge and aligned to the top of the row.
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = androidx.compose.ui.c_2.e(composer, modifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 constructor = uiNode.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only while inserting; otherwise the node already at this
            // position is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructorImpl(composer);
            Updater.setImpl(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = uiNode.getSetCompositeKeyHash();
            // The key hash is stored and applied only on insertion or when it differs from the
            // remembered one, which avoids repeating the same update.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.setImpl(updater, materializedModifier, uiNode.getSetModifier());
            // Example: an itemChanged of 7168 shifts right three bits to 896 and survives the
            // mask; 6 is always added, giving 902.
            content.invoke(RowScopeInstance.INSTANCE, item, composer, ((itemChanged >> 3) & 896) | 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // When skipped, the composer jumps over this group and the previously emitted row stays as
        // it was.
        composer.skipToGroupEnd();
    }
}
