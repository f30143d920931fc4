/*
 * Composes one history-list item as a hand-built Row node holding a single call, which receives a
 * ReloadAction for the item's talk and the content from HistorialCharlasSingletons.getVerButton.
 * The node is created on first composition and reused afterwards. Its measure policy, composition
 * locals, key hash and modifier are applied through Updater. The activity's list configuration
 * creates one instance and passes it the activity.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.model2.SafetyTalk;
import app.ui.charla.HistorialCharlasSingletons;

import factory.history.FactoryHistoryRecord;

final class CharlaItemContent extends Lambda implements Function4 {
    /**
     * Activity whose loadCharlas the ReloadAction calls.
     */
    final HistorialCharlas2 charlas;

    /**
     * Both receiver and item must be non-null; the receiver is checked but not otherwise used.
     */
    public final void composeItem(FactoryHistoryRecord $this$FactoryHistoryRecord, SafetyTalk it, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$FactoryHistoryRecord, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                    -1606258759,
                    $changed,
                    -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.bpa.HistorialCharlas2.onCreate.<anonymous>.<anonymous> (HistorialCharlas2.kt:99)"
            );
        }
        Modifier modifier = SizeKt.h(Modifier.Companion, 0.0f, 1, null);
        Arrangement.Horizontal arrangement = Arrangement.INSTANCE.c();
        // Row layout holding the item's button
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                arrangement,
                Alignment.Companion.l(),
                $composer,
                6
        );
        // Hash, locals and modifier are read before startNode, so they describe the caller's
        // position in the composition.
        int hash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
        CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
        Modifier rowModifier = ComposedModifierKt.materialize($composer, modifier);

        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 ctor = companion.getConstructor();
        // With no applier the composition cannot hold UI nodes, and invalidApplier is called
        // instead of continuing.
        if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        $composer.startNode();
        // Inserting means first composition, which builds the node with the ComposeUiNode
        // constructor; on recomposition the existing node is reused.
        if ($composer.getInserting()) {
            $composer.createNode(ctor);
        } else {
            $composer.useNode();
        }
        Composer composer = Updater.a($composer);
        Updater.b(composer, rowPolicy, companion.getSetMeasurePolicy());
        Updater.b(composer, localMap, companion.getSetResolvedCompositionLocals());
        Function2 updateHash = companion.getSetCompositeKeyHash();
        // The key hash is reapplied only when inserting or when it differs from the remembered
        // one, so an unchanged hash causes no node update.
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
            composer.updateRememberedValue(hash);
            composer.apply(hash, updateHash);
        }
        Updater.b(composer, rowModifier, companion.getSetModifier());

        RowScopeInstance row = RowScopeInstance.INSTANCE;
        // The action passed first loads this row's talk by id and keeps the history screen open.
        V.k_2.a(
                new ReloadAction(charlas, it),
                null,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                HistorialCharlasSingletons.INSTANCE.getVerButton(),
                $composer,
                805306368,
                510
        );
        // Closes the node opened by startNode; the two calls must stay paired.
        $composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Casts the four generic arguments and returns Unit; a non-Number fourth argument throws
        // ClassCastException.
        composeItem((FactoryHistoryRecord) obj, (SafetyTalk) obj2, (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    CharlaItemContent(HistorialCharlas2 historialCharlas2) {
        // Arity 4 matches invoke's four parameters.
        super(4);
        this.charlas = historialCharlas2;
    }
}
