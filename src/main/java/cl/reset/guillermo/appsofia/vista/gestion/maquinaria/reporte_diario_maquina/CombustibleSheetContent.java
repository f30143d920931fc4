/*
 * Composable body for a ModalBottomSheet column, as the receiver name in the null check shows. It
 * first emits an inlined row node holding the string "Combustible", given to TextKt.b with a
 * weight of 1, and a ButtonKt.c call whose first argument is an OpenCombustibleSheet. It then
 * emits a MaquinariaTables.Table whose row content comes from CombustibleTableContent. The click
 * handler shares this lambda's view model and visibility state, so it reloads through that view
 * model and sets that same state. The row node must be built in a fixed order: start the node,
 * create or reuse it, write its properties, then end it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import Y.E1_2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.o_2;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.modelo.MaquinariaTables;
import app.modelo.ProductoViewModel;
import app.modelo.ReporteDiarioMaquinaSingletons;

final class CombustibleSheetContent extends Lambda implements Function3 {
    /**
     * Base modifier for the row, the weighted child, the table and each table row lambda.
     */
    final Modifier modifier;
    /**
     * Passed with modifier to o_2.i, once for the row and once for the table.
     */
    final float maxHeight;
    final ProductoViewModel viewModel;
    final MutableState combustibleVisible;

    CombustibleSheetContent(Modifier modifier, float maxHeight, ProductoViewModel viewModel, MutableState combustibleVisible) {
        super(3);
        this.modifier = modifier;
        this.maxHeight = maxHeight;
        this.viewModel = viewModel;
        this.combustibleVisible = combustibleVisible;
    }

    /**
     * Runs once per composition of the sheet body. Everything below the skip check rebuilds the
     * row and the table from the captured fields.
     */
    public final void renderCombustibleSheet(ColumnScope sheetScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(sheetScope, "$this$ModalBottomSheet");
        // When the changed flags report no new input and the composer allows skipping, the body is
        // not re-run. skipToGroupEnd moves the composer past this group so the content emitted
        // earlier stays in place.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // The trace start is guarded by the same check as the traceEventEnd at the bottom, so the
        // two stay paired.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(201535094, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.SelectorCombustible.<anonymous> (ReporteDiarioMaquina2.kt:387)");
        }
        // Combines modifier with maxHeight. The result is materialized below and set on the row
        // node.
        Modifier sheetModifier = o_2.i(modifier, maxHeight);
        Alignment.Vertical verticalAlignment = Alignment.Companion.i();
        // Inlined Row holding the title and the register button
        MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.g(), verticalAlignment, composer, 48);
        // The key hash and the current composition locals are read before the node starts, then
        // written into it through the updater.
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
        // Turns any composed parts of the modifier into a concrete modifier for this composer
        // before it is set on the node.
        Modifier materialized = ComposedModifierKt.e(composer, sheetModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0 constructor = companion.getConstructor();
        // Without an applier the composer cannot build UI nodes, so invalidApplier is called
        // before any node is started.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        // On first insertion a new node is created from the ComposeUiNode constructor; on
        // recomposition the existing node is reused.
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        // Each E1_2.b call gets the updater, a value and the matching setter from
        // ComposeUiNode.Companion, in this order: measure policy, locals, then modifier after the
        // key hash.
        Composer updater = E1_2.a(composer);
        E1_2.b(updater, measurePolicy, companion.getSetMeasurePolicy());
        E1_2.b(updater, localMap, companion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
        // The key hash is written only when inserting or when it differs from the remembered
        // value, so an unchanged hash causes no update.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        E1_2.b(updater, materialized, companion.getSetModifier());
        // A weight of 1.0 gives this child the width the other child of the row leaves over.
        TextKt.b("Combustible", RowScope.weight$default(RowScopeInstance.INSTANCE, modifier, 1.0F, false, 2, null),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 6, 0, 131068);
        // The handler captures the same view model and visibility state as this lambda; its invoke
        // calls recargarBodega and then sets that state to true.
        OpenCombustibleSheet openSheet = new OpenCombustibleSheet(viewModel, combustibleVisible);
        ReporteDiarioMaquinaSingletons singletons = ReporteDiarioMaquinaSingletons.INSTANCE;
        ButtonKt.c(openSheet, null, false, null, null, null, null, null, null, singletons.getRegisterButton(), composer, 805306368, 510);
        // Closes the node opened by startReusableNode. The table that follows is emitted after the
        // row, not inside it.
        composer.endNode();
        // The table gets its own o_2.i modifier, built from the same modifier and maxHeight as the
        // row.
        Modifier tableModifier = o_2.i(modifier, maxHeight);
        // A one-element int array holding 1 is boxed to Integer[] and passed to Table as its
        // second argument.
        Integer[] integers = ArraysKt.toTypedArray(new int[]{1});
        // The row lambda is wrapped under key -1323493673, the same key that
        // CombustibleTableContent passes to its own traceEventStart.
        MaquinariaTables.Table(singletons.getTableHeader(), integers, tableModifier,
                ComposableLambdaKt.composableLambda(composer, -1323493673, true, new CombustibleTableContent(modifier)), composer, 3142,
                0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Unboxes Function3's Object arguments into the scope, the composer and the changed int.
        renderCombustibleSheet((ColumnScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
