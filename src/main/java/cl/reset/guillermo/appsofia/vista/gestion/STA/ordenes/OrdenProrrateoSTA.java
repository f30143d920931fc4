/*
 * Shows the orders stored under one order number for the current predio and lets the user pick,
 * among pending ones (estado 0), which to carry out together, then opens OrdenSTA with the picked
 * ids. onCreate reads the number from the launching intent, and the Compose content loads the
 * order list and a reference SprayJob from SQLite once, keeping both in remembered state. Each
 * SelectableOrden holds its own snapshot-backed selection flag, so checkboxes, the select-all row,
 * the counters and the confirm button read and write the same per-order state and redraw when it
 * changes. Confirming collects the selected ids, launches the next screen and closes this one.
 */
package cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes;

import G9.DefaultConstructorMarker;
import G9.Intrinsics;

import F9.Function0;
import F9.Function1;
import F9.Function2;
import F9.Function3;

import A.Arrangement;
import A.ColumnKt;
import A.ColumnScope;
import A.RowKt;
import A.RowScope;
import A.RowScopeInstance;

import I0.MeasurePolicy;

import K0.ComposeUiNode;

import P.Icons;

import app.spray.SprayJob;

import P9.StringsKt;

import R0.TextStyle;

import app.data.InfoCosecha;

import app.db.CuartelRepository;

import app.fab.FabContent;

import app.ui.compose.SofiaCompose;

import V.CheckboxKt;
import V.IconKt;
import V.MaterialTheme;
import V.TextKt;

import Y.ComposablesKt;
import Y.Composer;
import Y.ComposerKt;
import Y.CompositionLocalMap;
import Y.MutableState;
import Y.SnapshotStateKt;
import Y.Updater;

import app.logging.DebugLog;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import c.ComponentActivity;

import c1.TextAlign;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import d.ComponentActivityKt;

import d1.Dp;

import g0.ComposableLambdaKt;

import app.concurrent.Alignment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import t9.Unit;

import u9.CollectionsKt;

public final class OrdenProrrateoSTA extends ComponentActivity {
    /**
     * Companion exposes start, which builds the intent with the extra key that onCreate reads
     * back.
     */
    public static final Companion2 Companion = new Companion2(null);
    public static final int $stable = 8;

    /**
     * Order number taken from the intent; it stays null when the activity starts without extras or
     * without that key, and then queryOrdenes returns an empty list and queryTrabajoAgricola a
     * SprayJob with no fields set.
     */
    private String numeroOrden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra is read before setContent, so the queries run during the first composition
        // already see the order number.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            numeroOrden = b.getString("numero_orden");
        }

        // The content lambda runs again on each recomposition; only values stored through the
        // composer's remembered slots survive from one run to the next.
        ComponentActivityKt.setContent$default(this, null, ComposableLambdaKt.composableLambdaInstance(-2091211925, true, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                renderContent((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            public final void renderContent(Composer composer, int i) {
                // Compose skip check: when the change flags report no changed input and the
                // composer allows skipping, the whole group is reused without running the body.
                if ((i & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2091211925, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenProrrateoSTA.onCreate.<anonymous> (OrdenProrrateoSTA.kt:85)");
                }

                // rememberedValue returns the Empty sentinel only on the first composition, so
                // queryTrabajoAgricola runs once here and later recompositions reuse the stored
                // state instead of querying SQLite again.
                Object objRememberedValue = composer.rememberedValue();
                Composer.Companion composerCompanion = Composer.Companion;
                if (objRememberedValue == composerCompanion.getEmpty()) {
                    objRememberedValue = SnapshotStateKt.mutableStateOf$default(queryTrabajoAgricola(), null, 2, null);
                    composer.updateRememberedValue(objRememberedValue);
                }
                final MutableState trabajoState = (MutableState) objRememberedValue;

                // Same pattern for the order list: it is loaded once, and afterwards only each
                // order's own selection state changes; no shown code replaces the list held in
                // this state.
                Object objRememberedValue2 = composer.rememberedValue();
                if (objRememberedValue2 == composerCompanion.getEmpty()) {
                    objRememberedValue2 = SnapshotStateKt.mutableStateOf$default(queryOrdenes(numeroOrden), null, 2, null);
                    composer.updateRememberedValue(objRememberedValue2);
                }
                final MutableState ordenesState = (MutableState) objRememberedValue2;

                // The first lambda draws the top bar, the second the confirm button and the last
                // the scrolling body inside a ColumnScope; the integer keys given to
                // rememberComposableLambda keep each lambda's identity stable across
                // recompositions.
                SofiaCompose.Companion.screen(ComposableLambdaKt.rememberComposableLambda(composer, 603690386, true, new Function2() {
                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        content((Composer) obj, ((Number) obj2).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void content(Composer composer2, int i2) {
                        if ((i2 & 11) == 2 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(603690386, i2, -1, "cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenProrrateoSTA.onCreate.<anonymous>.<anonymous> (OrdenProrrateoSTA.kt:97)");
                        }

                        // Top bar with a fixed title; this activity is passed as its first
                        // argument.
                        SofiaCompose.Companion.topbarDefault(OrdenProrrateoSTA.this, null, null, "Prorrateo de órdenes", null, composer2, 199688, 22);

                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }), ComposableLambdaKt.rememberComposableLambda(composer, 367072561, true, new Function2() {
                    @Override
                    public Object invoke(Object obj, Object obj2) {
                        content((Composer) obj, ((Number) obj2).intValue());
                        return Unit.INSTANCE;
                    }

                    public final void content(Composer composer2, int i2) {
                        if ((i2 & 11) == 2 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(367072561, i2, -1, "cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenProrrateoSTA.onCreate.<anonymous>.<anonymous> (OrdenProrrateoSTA.kt:103)");
                        }

                        // Stops at the first selected order; with an empty list or nothing checked
                        // the flag stays false and no confirm button is composed.
                        boolean hayAlgunaSeleccionada = false;
                        Iterator<SelectableOrden> it = readOrdenes(ordenesState).iterator();
                        while (true) {
                            if (it.hasNext()) {
                                if (it.next().isSeleccionado()) {
                                    hayAlgunaSeleccionada = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }

                        // Confirmation button, shown only while at least one order is selected
                        if (hayAlgunaSeleccionada) {
                            V.r0_2.b(
                                new Function0() {
                                    @Override
                                    public Object invoke() {
                                        confirmar();
                                        return Unit.INSTANCE;
                                    }

                                    public final void confirmar() {
                                        // Both states are read at click time rather than at
                                        // composition time, so the list handed over carries the
                                        // selections as they are when the button is pressed.
                                        confirmarProrrateo(readOrdenes(ordenesState), readTrabajoAgricola(trabajoState));
                                    }
                                },
                                null,
                                null,
                                0L, 0L,
                                null, null,
                                FabContent.INSTANCE.getContent(),
                                composer2,
                                12582912, 126
                            );
                        }

                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }), null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(composer, -1640538886, true, new Function3() {
                    @Override
                    public Object invoke(Object obj, Object obj2, Object obj3) {
                        content((ColumnScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                        return Unit.INSTANCE;
                    }

                    // Screen is the column scope supplied by screen; the same kind of skip check
                    // as above lets an unchanged body be reused.
                    public final void content(final ColumnScope Screen, Composer composer2, int i2) {
                        Intrinsics.checkNotNullParameter(Screen, "$this$Screen");
                        if ((i2 & 81) == 16 && composer2.getSkipping()) {
                            composer2.skipToGroupEnd();
                            return;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1640538886, i2, -1, "cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenProrrateoSTA.onCreate.<anonymous>.<anonymous> (OrdenProrrateoSTA.kt:119)");
                        }

                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The body scrolls as one unit, and rememberScrollState keeps the scroll
                        // position across recompositions.
                        Modifier modifierScroll = ScrollKt.f(SizeKt.f(modifierCompanion, 0.0f, 1, null), ScrollKt.rememberScrollState(0, composer2, 0, 1), false, null, false, 14, null);
                        Arrangement arrangement = Arrangement.INSTANCE;
                        Arrangement.Vertical verticalArrangement = arrangement.h();
                        Alignment.Companion companion = Alignment.Companion;
                        // Measure policy for the column node emitted just below.
                        MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, companion.k(), composer2, 0);
                        int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                        CompositionLocalMap compositionLocalMap = composer2.getCurrentCompositionLocalMap();
                        Modifier materializedModifier = ComposedModifierKt.e(composer2, modifierScroll);
                        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                        Function0 constructor = companion2.getConstructor();
                        // Node emission: the applier must exist; on first insertion a new layout
                        // node is created, otherwise the existing one is reused in place. This
                        // node stays open until the endNode near the end of the body, so every
                        // element composed in between becomes a child of this scrolling column.
                        if (composer2.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor);
                        } else {
                            composer2.useNode();
                        }
                        Composer cComposerConstructor = Updater.constructorImpl(composer2);
                        Updater.set(cComposerConstructor, measurePolicyColumnMeasurePolicy, companion2.getSetMeasurePolicy());
                        Updater.set(cComposerConstructor, compositionLocalMap, companion2.getSetResolvedCompositionLocals());
                        Function2 block = companion2.getSetCompositeKeyHash();
                        // The composite key hash is written only when inserting or when it differs
                        // from the remembered value, which avoids an extra node update on every
                        // recomposition.
                        if (cComposerConstructor.getInserting() || !Intrinsics.areEqual(cComposerConstructor.rememberedValue(), (Object) Integer.valueOf(keyHash))) {
                            cComposerConstructor.updateRememberedValue(Integer.valueOf(keyHash));
                            cComposerConstructor.apply(Integer.valueOf(keyHash), block);
                        }
                        Updater.set(cComposerConstructor, materializedModifier, companion2.getSetModifier());

                        // 20 and 10 are plain floats turned into dp by Dp.constructorImpl;
                        // paddingGrande also sets the side padding of the select-all row further
                        // down.
                        float paddingGrande = 20;
                        Modifier modifierHorizontal = PaddingKt.padding$default(modifierCompanion, Dp.constructorImpl(paddingGrande), 0.0f, 2, null);
                        float paddingInferior = Dp.constructorImpl(paddingGrande);
                        float paddingChico = 10;
                        Modifier modifier = PaddingKt.m(modifierHorizontal, 0.0f, Dp.constructorImpl(paddingChico), 0.0f, paddingInferior, 5, null);
                        // Fixed instruction line above the counters, spaced by the two padding
                        // modifiers built just before.
                        TextKt.Text("Seleccione todas las órdenes a realizar al mismo tiempo.", modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 6, 0, 131068);

                        // A second node, a row, holds the two counters; it is closed by the
                        // endNode right after them, before the select-all row is composed.
                        Modifier modifierFillMaxWidth = SizeKt.h(modifierCompanion, 0.0f, 1, null);
                        MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.g(), companion.l(), composer2, 0);
                        int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                        CompositionLocalMap compositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                        Modifier materializedModifier2 = ComposedModifierKt.e(composer2, modifierFillMaxWidth);
                        Function0 constructor2 = companion2.getConstructor();
                        if (composer2.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor2);
                        } else {
                            composer2.useNode();
                        }
                        Composer cComposerConstructor2 = Updater.constructorImpl(composer2);
                        Updater.set(cComposerConstructor2, measurePolicyRowMeasurePolicy, companion2.getSetMeasurePolicy());
                        Updater.set(cComposerConstructor2, compositionLocalMap2, companion2.getSetResolvedCompositionLocals());
                        Function2 block2 = companion2.getSetCompositeKeyHash();
                        if (cComposerConstructor2.getInserting() || !Intrinsics.areEqual(cComposerConstructor2.rememberedValue(), (Object) Integer.valueOf(keyHash2))) {
                            cComposerConstructor2.updateRememberedValue(Integer.valueOf(keyHash2));
                            cComposerConstructor2.apply(Integer.valueOf(keyHash2), block2);
                        }
                        Updater.set(cComposerConstructor2, materializedModifier2, companion2.getSetModifier());
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

                        // Recomputed on every recomposition of the body; a list of 5 orders gives
                        // "Órdenes totales (5)".
                        String ordenesTotalesLabel = "Órdenes totales (" + readOrdenes(ordenesState).size() + ")";
                        TextStyle estiloTotales = MaterialTheme.INSTANCE.getTypography(composer2, MaterialTheme.$stable).n();
                        float paddingEtiqueta = 16;
                        // Both counter labels get weight 1 in the row, so they split its width
                        // equally, each with 16 dp padding.
                        TextKt.Text(
                            ordenesTotalesLabel, RowScope.weight$default(rowScope, PaddingKt.padding(modifierCompanion, Dp.constructorImpl(paddingEtiqueta)), 1.0f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, estiloTotales, composer2, 0, 0, 65532);

                        Iterable<SelectableOrden> ordenes = readOrdenes(ordenesState);
                        int counter;
                        // Counts selected orders; the empty-collection shortcut gives 0, and the
                        // ++counter < 0 test throws through throwCountOverflow if the count wraps
                        // past Integer.MAX_VALUE. With 5 orders of which 2 are checked the label
                        // reads "Órdenes a realizar (2)".
                        if (ordenes instanceof Collection && ((Collection) ordenes).isEmpty()) {
                            counter = 0;
                        } else {
                            counter = 0;
                            for (SelectableOrden orden : ordenes) {
                                if (orden.isSeleccionado() && ++counter < 0) {
                                    CollectionsKt.throwCountOverflow();
                                }
                            }
                        }
                        String seleccionadasLabel = "Órdenes a realizar (" + counter + ")";
                        TextStyle estiloSeleccionadas = MaterialTheme.INSTANCE.getTypography(composer2, MaterialTheme.$stable).n();
                        int textAlign = TextAlign.Companion.e();
                        TextKt.Text(
                            seleccionadasLabel,
                            RowScope.weight$default(rowScope, PaddingKt.padding(Modifier.Companion, Dp.constructorImpl(paddingEtiqueta)), 1.0f, false, 2, null),
                            0L, 0L, null, null, null, 0L, null, TextAlign.boxImpl(textAlign), 0L, 0, false, 0, 0, null,
                            estiloSeleccionadas,
                            composer2, 0, 0, 65020
                        );
                        // Closes the counters row; the column node opened earlier is still open.
                        composer2.endNode();

                        // True while some pending order (estado 0) is still unselected
                        boolean hayPendienteSinSeleccionar = false;
                        Iterable<SelectableOrden> ordenesPendientes = readOrdenes(ordenesState);
                        if (!(ordenesPendientes instanceof Collection) || !((Collection) ordenesPendientes).isEmpty()) {
                            for (SelectableOrden orden : ordenesPendientes) {
                                if (orden.getOrdenView().getEstado() == 0 && !orden.isSeleccionado()) {
                                    hayPendienteSinSeleccionar = true;
                                    break;
                                }
                            }
                        }
                        // Copied into a final local so the click handler captures this
                        // composition's value. Example: 3 pending orders with 2 checked give true,
                        // so a click checks the third; on the next recomposition none is left
                        // unchecked, the value turns false and the same row now clears all three.
                        final boolean seleccionarTodo = hayPendienteSinSeleccionar;

                        // The optional select-all row sits in its own replaceable group, so its
                        // appearing or vanishing between recompositions does not shift the slots
                        // of the order list after it; the group is closed whether or not the row
                        // is drawn.
                        composer2.startReplaceableGroup(421984838);
                        boolean hayPendientes = false;
                        Iterable<SelectableOrden> ordenesEstado = readOrdenes(ordenesState);
                        if (!(ordenesEstado instanceof Collection) || !((Collection) ordenesEstado).isEmpty()) {
                            for (SelectableOrden orden : ordenesEstado) {
                                if (orden.getOrdenView().getEstado() == 0) {
                                    hayPendientes = true;
                                    break;
                                }
                            }
                        }
                        // The row is composed only when at least one order is pending; orders in
                        // other states get neither a checkbox nor a change from this row.
                        if (hayPendientes) {
                            SofiaCompose.Companion companion3 = SofiaCompose.Companion;
                            Modifier.Companion companion4 = Modifier.Companion;
                            // The click handler is rebuilt when seleccionarTodo or the state
                            // object changes, otherwise the remembered one is reused, so a click
                            // acts in the direction the row currently shows.
                            boolean changed = composer2.changed(seleccionarTodo) | composer2.changed(ordenesState);
                            Object objRememberedValue3 = composer2.rememberedValue();
                            if (changed || objRememberedValue3 == Composer.Companion.getEmpty()) {
                                objRememberedValue3 = new Function0() {
                                    @Override
                                    public Object invoke() {
                                        setAllSeleccionados();
                                        return Unit.INSTANCE;
                                    }

                                    // Either direction touches only pending orders (estado 0);
                                    // each setSeleccionado write goes to snapshot state, so
                                    // checkboxes, counters and the confirm button redraw after the
                                    // click.
                                    public final void setAllSeleccionados() {
                                        if (seleccionarTodo) {
                                            for (SelectableOrden orden : readOrdenes(ordenesState)) {
                                                if (orden.getOrdenView().getEstado() == 0) {
                                                    orden.setSeleccionado(true);
                                                }
                                            }
                                        } else {
                                            for (SelectableOrden orden2 : readOrdenes(ordenesState)) {
                                                if (orden2.getOrdenView().getEstado() == 0) {
                                                    orden2.setSeleccionado(false);
                                                }
                                            }
                                        }
                                    }
                                };
                                composer2.updateRememberedValue(objRememberedValue3);
                            }
                            // The clickable modifier sits on the whole row, so a tap on the icon,
                            // the label or the space around them triggers the same handler.
                            Modifier modifierClickable = ClickableKt.clickable$default(companion4, false, null, null, (Function0) objRememberedValue3, 7, null);
                            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
                            int themeStable = MaterialTheme.$stable;
                            // The row is colored from the theme's color scheme and padded by 20 dp
                            // and 15 dp.
                            Modifier modifierPadding = PaddingKt.padding(
                                SizeKt.h(
                                    SofiaCompose.Companion.withAccentColor$default(companion3,
                                        SofiaCompose.Companion.withColor$default(companion3, modifierClickable, materialTheme.getColorScheme(composer2, themeStable).J(), false, 2, null),
                                        materialTheme.getColorScheme(composer2, themeStable).J(), false, 2, null),
                                    0.0f, 1, null),
                                Dp.constructorImpl(paddingGrande), Dp.constructorImpl(15));
                            MeasurePolicy measurePolicyRowMeasurePolicy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.g(), Alignment.Companion.l(), composer2, 0);
                            int keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                            CompositionLocalMap compositionLocalMap3 = composer2.getCurrentCompositionLocalMap();
                            Modifier materializedModifier3 = ComposedModifierKt.e(composer2, modifierPadding);
                            ComposeUiNode.Companion companion5 = ComposeUiNode.Companion;
                            Function0 constructor3 = companion5.getConstructor();
                            if (composer2.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            // Row node for the select-all control, closed by the endNode after its
                            // label.
                            composer2.startReusableNode();
                            if (composer2.getInserting()) {
                                composer2.createNode(constructor3);
                            } else {
                                composer2.useNode();
                            }
                            Composer cComposerConstructor3 = Updater.constructorImpl(composer2);
                            Updater.set(cComposerConstructor3, measurePolicyRowMeasurePolicy2, companion5.getSetMeasurePolicy());
                            Updater.set(cComposerConstructor3, compositionLocalMap3, companion5.getSetResolvedCompositionLocals());
                            Function2 block3 = companion5.getSetCompositeKeyHash();
                            if (cComposerConstructor3.getInserting() || !Intrinsics.areEqual(cComposerConstructor3.rememberedValue(), (Object) Integer.valueOf(keyHash3))) {
                                cComposerConstructor3.updateRememberedValue(Integer.valueOf(keyHash3));
                                cComposerConstructor3.apply(Integer.valueOf(keyHash3), block3);
                            }
                            Updater.set(cComposerConstructor3, materializedModifier3, companion5.getSetModifier());
                            Icons.Filled filledIcons = Icons.INSTANCE.getDefault();
                            Modifier iconModifier = PaddingKt.m(companion4, 0.0f, 0.0f, Dp.constructorImpl(paddingChico), 0.0f, 11, null);
                            IconKt.Icon(seleccionarTodo ? S.n_2.a(filledIcons) : S.r_2.a(filledIcons), "Seleccionar todo", iconModifier, 0L, composer2, 432, 8);
                            TextKt.Text(seleccionarTodo ? "Seleccionar todo" : "Deseleccionar todo", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                            composer2.endNode();
                        }
                        composer2.endReplaceableGroup();

                        // A second replaceable group wraps the per-order loop, whose item count
                        // follows the list size.
                        composer2.startReplaceableGroup(-1883477118);
                        for (final SelectableOrden selectableOrden : readOrdenes(ordenesState)) {
                            // Each order is drawn by ListaOrdenSTA's renderOrdenView from its
                            // OrdenView; the lambda passed in is where this screen adds that
                            // order's checkbox.
                            ListaOrdenSTA.Companion.renderOrdenView(OrdenProrrateoSTA.this, selectableOrden.getOrdenView(), false, ComposableLambdaKt.rememberComposableLambda(composer2, 822076946, true, new Function3() {
                                @Override
                                public Object invoke(Object obj, Object obj2, Object obj3) {
                                    content((ListaOrdenSTA.OrdenView) obj, (Composer) obj2, ((Number) obj3).intValue());
                                    return Unit.INSTANCE;
                                }

                                public final void content(ListaOrdenSTA.OrdenView ordenView, Composer composer3, int i3) {
                                    Intrinsics.checkNotNullParameter(ordenView, "it");
                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventStart(822076946, i3, -1, "cl.reset.guillermo.appsofia.vista.gestion.STA.ordenes.OrdenProrrateoSTA.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OrdenProrrateoSTA.kt:163)");
                                    }

                                    // Only pending orders get a checkbox; the handler captures
                                    // selectableOrden from the loop, so a toggle writes that
                                    // order's own state, which the counters, the select-all row
                                    // and the confirm button also read.
                                    if (selectableOrden.getOrdenView().getEstado() == 0) {
                                        CheckboxKt.Checkbox(selectableOrden.isSeleccionado(), new Function1() {
                                            @Override
                                            public Object invoke(Object obj) {
                                                onChecked(((Boolean) obj).booleanValue());
                                                return Unit.INSTANCE;
                                            }

                                            public final void onChecked(boolean z) {
                                                selectableOrden.setSeleccionado(z);
                                            }
                                        }, null, false, null, null, composer3, 0, 60);
                                    }

                                    if (ComposerKt.isTraceInProgress()) {
                                        ComposerKt.traceEventEnd();
                                    }
                                }
                            }), composer2, 27720, 4);
                        }

                        // Closes the loop's group and then the scrolling column node, in reverse
                        // order of opening; changing either call breaks the nesting of the
                        // composition.
                        composer2.endReplaceableGroup();
                        composer2.endNode();

                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }), composer, 905969718, 252);

                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }), 1, null);
    }

    /**
     * Returns every order row for this predio and order number, each wrapped unselected; a null
     * number returns an empty list without touching the database.
     */
    private final List<SelectableOrden> queryOrdenes(String str) {
        ArrayList arrayList = new ArrayList();
        if (str == null) {
            return arrayList;
        }

        // getNombreCuartel builds an SQL expression over the column o.id_cuartel, which is placed
        // in parentheses in the select list and aliased nombre_cuartel.
        String strNombreCuartel = CuartelRepository.INSTANCE.getNombreCuartel("o.id_cuartel");
        // Column positions: 0 id_interno, 1 id_cuartel, 2 fecha_inicio, 3 fecha_inicio_aplica, 4
        // fecha_termino_aplica, 5 estado, 6 numero_orden, 7 nombre_cuartel; the index-based reads
        // below depend on this order. Rows come newest id_interno first.
        String strConsulta = "\n            SELECT o.id_interno, o.id_cuartel, o.fecha_inicio, o.fecha_inicio_aplica, \n                   o.fecha_termino_aplica, o.estado, o.numero_orden, \n                   (" + strNombreCuartel + ") as nombre_cuartel  \n            FROM Orden as o \n            WHERE o.id_predio=? \n            AND o.numero_orden = ? \n            ORDER BY o.id_interno DESC\n        ";
        // The session's predio id and the order number fill the two ? placeholders in that order.
        String[] args = new String[]{String.valueOf(AppSofia.getSession().getPredioId()), str};
        Cursor cursorRawQuery = AppSofia.getSQLiteDatabase().rawQuery(strConsulta, args);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "getSQLiteDatabase().rawQuery(query, null)");
        // An empty result skips the loop and returns the empty list; the cursor is closed after
        // the loop.
        if (cursorRawQuery.moveToFirst()) {
            do {
                String strIdInterno = cursorRawQuery.getString(0);
                // A null id_interno becomes an empty string, which later parses to id 0.
                if (strIdInterno == null) {
                    strIdInterno = "";
                }
                String strIdCuartel = cursorRawQuery.getString(1);
                if (strIdCuartel == null) {
                    strIdCuartel = "0";
                }
                StringsKt.toIntOrNull(strIdCuartel);
                String strNombreCuartel2 = cursorRawQuery.getString(7);
                String strFechaInicio = cursorRawQuery.getString(2);
                String strFechaInicioAplica = cursorRawQuery.getString(3);
                String strFechaTerminoAplica = cursorRawQuery.getString(4);
                int iEstado = cursorRawQuery.getInt(5);
                String strNumeroOrden = cursorRawQuery.getString(6);
                InfoCosecha infoCosecha = new InfoCosecha(strIdInterno, strNombreCuartel2, strFechaInicio, strFechaInicioAplica, strFechaTerminoAplica, strNumeroOrden, "0");
                String strHoraInicio = infoCosecha.getHoraInicio();
                Intrinsics.checkNotNullExpressionValue(strHoraInicio, "infoCosecha.hora_inicio");
                String strHora = "";
                // The hour suffix is added only when InfoCosecha yields a non-blank hora_inicio
                // that is not the literal text "NULL"; otherwise strId is just "ID " followed by
                // InfoCosecha's id.
                if (!StringsKt.isBlank(strHoraInicio) && !Intrinsics.areEqual(infoCosecha.getHoraInicio(), "NULL")) {
                    strHora = " / " + getResources().getString(R.string.txt_hora) + " " + infoCosecha.getHoraInicio();
                }
                // A null fecha_inicio or cuartel name is shown as empty text, so such a row still
                // loads.
                if (strFechaInicio == null) {
                    strFechaInicio = "";
                }
                Intrinsics.checkNotNullExpressionValue(strFechaInicio, "fechaInicio");
                // id_interno is parsed for the numeric id; an empty or non-numeric value gives 0,
                // while "37" gives 37.
                Integer intOrNull = StringsKt.toIntOrNull(strIdInterno);
                int iIntValue = intOrNull != null ? intOrNull.intValue() : 0;
                String strId = "ID " + infoCosecha.getId() + strHora;
                if (strNombreCuartel2 == null) {
                    strNombreCuartel2 = "";
                }
                Intrinsics.checkNotNullExpressionValue(strNombreCuartel2, "nombreCuartel");
                // Each row starts unselected. The fifth argument is true exactly when estado is 2,
                // and estado itself follows it; only estado 0 counts as pending on this screen.
                SelectableOrden orden = new SelectableOrden(
                    new ListaOrdenSTA.OrdenView(
                        strFechaInicio, iIntValue, strId, strNombreCuartel2,
                        iEstado == 2, iEstado, true, strNumeroOrden, false, 0, 768, null
                    )
                );
                arrayList.add(orden);
            } while (cursorRawQuery.moveToNext());
        }
        cursorRawQuery.close();
        return arrayList;
    }

    /**
     * Loads the reference job from the newest order row with this number; if numeroOrden is null
     * or no row matches, the SprayJob comes back as constructed, with none of the fields below
     * set.
     */
    private final SprayJob queryTrabajoAgricola() {
        SprayJob ta = new SprayJob();
        if (numeroOrden == null) return ta;

        String query = "\n            SELECT o.jefe_huerto, o.jefe_dosificador, o.jefe_aplicador, o.jefe_aplicador_dos, \n                   o.jefe_aplicador_tres, o.jefe_aplicador_cuatro, o.fecha_inicio_aplica, o.fecha_termino_aplica \n            FROM Orden as o \n            WHERE o.id_predio=? \n            AND o.numero_orden = ? \n            ORDER BY o.id_interno DESC LIMIT 1\n        ";
        String[] args = new String[]{String.valueOf(AppSofia.getSession().getPredioId()), numeroOrden};

        Cursor cursor = AppSofia.getSQLiteDatabase().rawQuery(query, args);
        Intrinsics.checkNotNullExpressionValue(cursor, "getSQLiteDatabase().rawQuery(query, null)");

        if (cursor.moveToFirst()) {
            // Fields map by position: columns 0 to 5 fill responsable, dosificador and the four
            // aplicador slots, 6 and 7 the application start and end dates.
            ta.setResponsable(cursor.getString(0));
            ta.setDosificador(cursor.getString(1));
            ta.setAplicador(cursor.getString(2));
            ta.setAplicador2(cursor.getString(3));
            ta.setAplicador3(cursor.getString(4));
            ta.setAplicador4(cursor.getString(5));
            ta.setFechaInicioAplica(cursor.getString(6));
            ta.setFechaTerminoAplica(cursor.getString(7));

            // The order number is parsed to an int, so "120" gives 120 and a non-numeric value
            // gives 0; the local copy repeats the null check on the field.
            String strNum = numeroOrden;
            Integer intOrNull = strNum != null ? StringsKt.toIntOrNull(strNum) : null;
            ta.setNumeroOrden(intOrNull != null ? intOrNull.intValue() : 0);
        }
        cursor.close();
        // Logs the loaded SprayJob through its string form, also when no row was found.
        DebugLog.INSTANCE.log("TrabajoAgricola referencia cargado: " + ta);
        return ta;
    }

    /**
     * Collects the selected orders in list order, so ids appear as loaded, newest id_interno
     * first. It launches OrdenSTA with that id string and then closes this screen.
     */
    public final void confirmarProrrateo(List<SelectableOrden> ordenes, SprayJob mainTrabajoAgricola) {
        Intrinsics.checkNotNullParameter(ordenes, "ordenes");
        Intrinsics.checkNotNullParameter(mainTrabajoAgricola, "mainTrabajoAgricola");

        ArrayList arrayList = new ArrayList();
        for (Object element : ordenes) {
            if (((SelectableOrden) element).isSeleccionado()) {
                arrayList.add(element);
            }
        }

        // OrdenIdMapper turns each selected order into its id; selected orders with ids 15 and 12
        // give "15,12", and no selection gives an empty string.
        String strJoinToString = CollectionsKt.joinToString$default(arrayList, ",", null, null, 0, null, OrdenIdMapper.INSTANCE, 30, null);
        OrdenSTA.Launcher.launch$default(OrdenSTA.Companion, this, true, null, strJoinToString, 4, null);
        // finish removes this activity from the back stack, so returning from OrdenSTA does not
        // come back to the selection screen.
        finish();
    }

    /**
     * Unchecked cast; it holds because this state was created with a SprayJob at first
     * composition.
     */
    private static SprayJob readTrabajoAgricola(MutableState state) {
        return (SprayJob) state.getValue();
    }

    /**
     * Unchecked cast; it holds because this state was created with the list from queryOrdenes at
     * first composition.
     */
    private static List<SelectableOrden> readOrdenes(MutableState state) {
        return (List<SelectableOrden>) state.getValue();
    }

    /**
     * Pairs a fixed OrdenView with a mutable selection flag, so selection changes need no new list
     * or view object.
     */
    public static final class SelectableOrden {
        private final ListaOrdenSTA.OrdenView ordenView;
        /**
         * Snapshot state, so any composable that read isSeleccionado recomposes after
         * setSeleccionado; it starts false.
         */
        private final MutableState seleccionado;

        public SelectableOrden(ListaOrdenSTA.OrdenView ordenView) {
            Intrinsics.checkNotNullParameter(ordenView, "ordenView");
            this.ordenView = ordenView;
            this.seleccionado = SnapshotStateKt.mutableStateOf$default(Boolean.FALSE, null, 2, null);
        }

        public final ListaOrdenSTA.OrdenView getOrdenView() { return ordenView; }
        public final boolean isSeleccionado() { return (Boolean) seleccionado.getValue(); }
        public final void setSeleccionado(boolean z) { seleccionado.setValue(z); }
    }

    public static final class Companion2 {
        /**
         * The constructor taking DefaultConstructorMarker is the one used for the Companion field
         * with null, and simply delegates to the private no-argument constructor.
         */
        public Companion2(DefaultConstructorMarker defaultConstructorMarker) { this(); }
        private Companion2() {}

        /**
         * Opens this screen with the order number under the same "numero_orden" key that onCreate
         * reads; both keys must match, or numeroOrden stays null and the screen shows no orders.
         */
        public final void start(Context context, String numero_orden) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(numero_orden, "numero_orden");
            Intent intent = new Intent(context, OrdenProrrateoSTA.class);
            intent.putExtra("numero_orden", numero_orden);
            context.startActivity(intent);
        }
    }
}
