/*
 * Composes the content drawn under each history entry. It is a column node holding one button:
 * clicking it runs OpenDetailAction for that record, and its label is drawn by
 * DetailButtonContent. The node is emitted step by step between startReusableNode and endNode. In
 * between, the measure policy, the current composition locals, the composite key hash and the
 * materialized modifier are applied to it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import A.b_2;

import V.k_2;

import Y.E1_2;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.r_2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.model2.InocuityReleaseRecord;
import factory.history.FactoryHistoryRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.concurrent.c_2;

/**
 * Renders the "Detalle" button shown under each record of the history list.
 */
final class ItemContent extends Lambda implements Function4 {
    /**
     * Activity used as the navigation context and as the source of the button label.
     */
    final HistorialLiberacionInocuidad2 activity;

    ItemContent(HistorialLiberacionInocuidad2 activity) {
        super(4);
        this.activity = activity;
    }

    public final void renderItem(FactoryHistoryRecord $this$null, InocuityReleaseRecord it,
                                 Composer composer, int i) {
        HistorialLiberacionInocuidad2 context;
        Intrinsics.checkNotNullParameter($this$null, "$this$null");
        Intrinsics.checkNotNullParameter(it, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(353385215, i, -1,
                "cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad.HistorialLiberacionInocuidad2.onCreate.<anonymous>.<anonymous> (" +
                "HistorialLiberacionInocuidad2.kt:121)");
        }
        // The modifier built here is materialized below and applied last to the node.
        Modifier modifier = r_2.h(Modifier.Companion, 0.0f, 1, null);
        b_2.e_2 vertical = b_2.a.c();
        context = this.activity;
        // Column measure policy built from the vertical arrangement above and the given alignment.
        MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(vertical, c_2.a.l(), composer, 6);
        int n2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
        Modifier modifier2 = ComposedModifierKt.materializeModifier(composer, modifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 action = companion.getConstructor();
        // Without an applier the composer cannot build UI nodes, so invalidApplier is called.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // On first composition the node is created with the constructor. On later passes the
        // existing node is reused.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(action);
        } else {
            composer.useNode();
        }
        Composer $composer = E1_2.a(composer);
        Function2 function22 = companion.getSetMeasurePolicy();
        E1_2.b($composer, measurePolicy, function22);
        function22 = companion.getSetResolvedCompositionLocals();
        E1_2.b($composer, compositionLocalMap, function22);
        Function2 v1 = companion.getSetCompositeKeyHash();
        // The key hash is applied only when the node is new or the remembered hash differs, which
        // avoids repeating the update on every pass.
        if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), n2)) {
            $composer.updateRememberedValue(n2);
            $composer.apply(n2, v1);
        }
        function22 = companion.getSetModifier();
        E1_2.b($composer, modifier2, function22);
        ColumnScopeInstance $this$Column = ColumnScopeInstance.INSTANCE;
        // The action captures this record, so each list entry opens the detail screen for its own
        // record.
        OpenDetailAction openDetailAction = new OpenDetailAction(context, it);
        // The content lambda key -1778418861 matches the trace key used in DetailButtonContent.
        k_2.a(openDetailAction, null, false, null, null, null, null, null, null,
            ComposableLambdaKt.composableLambda(composer, -1778418861, true,
            new DetailButtonContent(context)),
        composer, 805306368, 510);
        // Closes the node opened by startReusableNode. The two calls must stay paired.
        composer.endNode();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // The receiver, record, composer and boxed flags arrive untyped and are cast in that
        // order.
        this.renderItem((FactoryHistoryRecord)obj,
            (InocuityReleaseRecord)obj2,
            (Composer)obj3,
            ((Number)obj4).intValue());
        return Unit.INSTANCE;
    }
}
