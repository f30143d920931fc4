/*
 * Renders the header entry of a table's lazy column. It opens a row layout node, aligned to the
 * start horizontally and the top vertically, and invokes the captured header content inside it
 * with a RowScope. The captured changed value holds the table's flags, and only the header's slot
 * is passed on to the header content. When the changed bits report nothing new and the composer
 * allows skipping, the group is skipped and the earlier row stays.
 */
package app.modelo;

import androidx.compose.ui.Modifier;

import app.concurrent.Alignment;

import core.Unit;

import functions.Function0;
import functions.Function2;
import functions.Function3;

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

final class TableItemContent extends Lambda implements Function3 {
    final int $$changed;
    final Function3 $header;

    TableItemContent(Function3 header, int changed) {
        super(3);
        this.$header = header;
        this.$$changed = changed;
    }

    @Override
    public Object invoke(Object itemScope, Object composer, Object changed) {
        invoke((LazyItemScope) itemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope itemScope, Composer composer, int changed) {
        // A null scope throws at once, before any group or node is touched.
        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
        // 81 masks bits 1, 16 and 64; skipping needs a result of exactly 16 and a composer that is
        // skipping.
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1928272760, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.Table.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:540)");
            }
            Function3 header = this.$header;
            int headerChanged = this.$$changed;
            Modifier.Companion modifier = Modifier.Companion;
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
            // The row node is created on first composition and reused on later passes;
            // startReusableNode must be matched by the endNode below.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructorImpl(composer);
            Updater.setImpl(updater, measurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl(updater, localMap, uiNode.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = uiNode.getSetCompositeKeyHash();
            // This keeps the node's composite key hash in sync but writes it only when the node is
            // new or the hash differs.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.setImpl(updater, materializedModifier, uiNode.getSetModifier());
            // Example: a headerChanged of 14 shifts left three bits to 112 and survives the mask,
            // and 6 is added, giving 118 for the header.
            header.invoke(RowScopeInstance.INSTANCE, composer, ((headerChanged << 3) & 112) | 6);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // When skipped, the composer passes over the group and keeps the header row already
        // emitted.
        composer.skipToGroupEnd();
    }
}
