/*
 * Builds a table as a lazy column whose first entry is a header row and whose following entries
 * are one row per array element. It also provides a text cell that takes a weighted share of its
 * row. Table and TableCellText forward to private renderers that open a restart group, emit their
 * content and close the group. When the composer returns a scope, each renderer registers a lambda
 * that calls the public method again with the same arguments. In the changed and defaultMask
 * integers, defaultMask bits mark parameters that were omitted, and changed bits report what is
 * known about each argument.
 */
package app.modelo;

import androidx.compose.ui.Modifier;

import composable.ComposableLambdaKt;

import core.Unit;

import functions.Function1;
import functions.Function2;
import functions.Function3;
import functions.Function4;

import internal.Intrinsics;
import internal.Lambda;

import layout.RowScope;

import lazy.LazyDslKt;
import lazy.LazyListScope;

import material.TextKt;

import runtime.Composer;
import app.frame.ComposerKt;
import runtime.RecomposeScopeImplKt;
import runtime.ScopeUpdateScope;

import text.FontWeight;

public abstract class MaquinariaTables {
    /**
     * Unlike the cell renderer, this never computes dirty bits or skips, so every call emits the
     * LazyColumn again.
     */
    private static final void renderTable(final Function3 header, final Object[] items, Modifier modifier, final Function4 itemContent, Composer composer, final int changed, final int defaultMask) {
        Composer restartComposer = composer.startRestartGroup(527547124);
        // Bit 4 of defaultMask means no modifier was passed, so the empty Modifier.Companion is
        // used.
        final Modifier tableModifier = (defaultMask & 4) != 0 ? Modifier.Companion : modifier;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(527547124, changed, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.Table (ReporteDiarioMaquina2.kt:531)");
        }
        final class TableListContent extends Lambda implements Function1 {
            TableListContent() {
                super(1);
            }

            public final void invoke(LazyListScope lazyColumn) {
                Intrinsics.checkNotNullParameter(lazyColumn, "$this$LazyColumn");
                // The header is added first, with a default key and content type, so it always
                // sits above the data rows.
                LazyListScope.item$default(lazyColumn, null, null, ComposableLambdaKt.composableLambdaInstance(-1928272760, true, new TableItemContent(header, changed)), 3, null);
                Object[] rows = items;
                Function4 content = itemContent;
                int flags = changed;
                NullKeyLambda contentType = NullKeyLambda.INSTANCE;
                // This adds one entry per array element with no key. ItemIndexLambda wrapping
                // NullKeyLambda yields null as every row's content type. An empty array shows only
                // the header.
                lazyColumn.items(rows.length, null, new ItemIndexLambda(contentType, rows),
                        ComposableLambdaKt.composableLambdaInstance(-1043393750, true, new ItemContentLambda(rows, content, flags)));
            }

            @Override
            public Object invoke(Object scope) {
                invoke((LazyListScope) scope);
                return Unit.INSTANCE;
            }
        }
        // The content lambda is built anew on each call and captures header, items and
        // itemContent, so the list reflects the latest arguments.
        LazyDslKt.LazyColumn(androidx.compose.foundation.layout.r_2.h(tableModifier, 0.0f, 1, null), null, null, false, null, null, null, false, new TableListContent(), restartComposer, 0, 254);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            final class TableRestart extends Lambda implements Function2 {
                TableRestart() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // Bit 1 is set on changed before updateChangedFlags, and the same defaultMask
                    // is passed. tableModifier is already resolved, so a rerun uses the same
                    // modifier.
                    MaquinariaTables.Table(header, items, tableModifier, itemContent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new TableRestart());
        }
    }

    /**
     * Shows text in a row with the given weight and skips when all five parameters are known to be
     * unchanged.
     */
    private static final void renderTableCellText(final RowScope scope, final String text, final float weight, Modifier modifier, FontWeight fontWeight, Composer composer, final int changed, final int defaultMask) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-1743461147);
        // Mark each parameter as static, changed or unchanged unless the caller already did
        if ((defaultMask & 0x80000000) != 0) {
            // The top bit of defaultMask marks the scope slot, and 6 sets both of that slot's
            // bits.
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(scope) ? 4 : 2) | changed;
        }
        if ((defaultMask & 1) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(text) ? 32 : 16;
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(weight) ? 256 : 128;
        }
        // Bits 4 and 8 of defaultMask mark modifier and fontWeight as omitted. Their slots get
        // 3072 and 24576, and the real defaults are filled in only if the body runs.
        int modifierDefault = defaultMask & 4;
        Modifier cellModifier;
        if (modifierDefault != 0) {
            dirty |= 3072;
            cellModifier = modifier;
        } else if ((changed & 7168) == 0) {
            cellModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            cellModifier = modifier;
        }
        int fontWeightDefault = defaultMask & 8;
        FontWeight cellFontWeight;
        if (fontWeightDefault != 0) {
            dirty |= 24576;
            cellFontWeight = fontWeight;
        } else if ((57344 & changed) == 0) {
            cellFontWeight = fontWeight;
            dirty |= restartComposer.changed(fontWeight) ? 16384 : 8192;
        } else {
            cellFontWeight = fontWeight;
        }
        // 46811 masks the five slots plus the high bit of each and bit 1. Skipping needs exactly
        // 9362, the sum of each slot's unchanged bit: 2, 16, 128, 1024 and 8192.
        if ((46811 & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are applied only here: an omitted modifier becomes Modifier.Companion and
            // an omitted fontWeight becomes null.
            if (modifierDefault != 0) {
                cellModifier = Modifier.Companion;
            }
            if (fontWeightDefault != 0) {
                cellFontWeight = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1743461147, dirty, -1, "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.TableCellText (ReporteDiarioMaquina2.kt:554)");
            }
            // The text slot 112 shifts down into 14, and the fontWeight slot 57344 shifts up into
            // 458752. For example, text changed (32) becomes 4 and fontWeight changed (16384)
            // becomes 131072.
            TextKt.Text(text, RowScope.weight$default(scope, cellModifier, weight, false, 2, null), 0L, 0L, null, cellFontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, ((dirty >> 3) & 14) | ((dirty << 3) & 458752), 0, 131036);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            // If the body was skipped, these still hold the raw arguments, and the rerun resolves
            // defaults again from the same defaultMask.
            final Modifier restartModifier = cellModifier;
            final FontWeight restartFontWeight = cellFontWeight;
            final class TableCellTextRestart extends Lambda implements Function2 {
                TableCellTextRestart() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    MaquinariaTables.TableCellText(scope, text, weight, restartModifier, restartFontWeight, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultMask);
                }

                @Override
                public Object invoke(Object composer, Object force) {
                    invoke((Composer) composer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new TableCellTextRestart());
        }
    }

    /**
     * This is the public entry point; every argument, including both flag integers, goes straight
     * to the renderer.
     */
    public static final void Table(Function3 header, Object[] items, Modifier modifier, Function4 itemContent, Composer composer, int changed, int defaultMask) {
        renderTable(header, items, modifier, itemContent, composer, changed, defaultMask);
    }

    public static final void TableCellText(RowScope scope, String text, float weight, Modifier modifier, FontWeight fontWeight, Composer composer, int changed, int defaultMask) {
        renderTableCellText(scope, text, weight, modifier, fontWeight, composer, changed, defaultMask);
    }
}
