/*
 * Emits the header row of the fuel table: three bold cells, "Producto", "Cantidad" and
 * "Maquinaria", each given to MaquinariaTables.TableCellText with the caller's row scope. It is
 * stored in ReporteDiarioMaquinaSingletons as tableHeader. Content first works out whether the row
 * scope changed, then decides whether to skip, then emits the cells in column order.
 */
package app.modelo;

import A.RowScope;

import G9.Intrinsics;
import G9.Lambda;

import F9.Function3;

import W0.FontWeight;

import Y.Composer;
import Y.ComposerKt;

final class TableHeaderContent extends Lambda implements Function3 {
    public static final TableHeaderContent INSTANCE = new TableHeaderContent();

    TableHeaderContent() {
        super(3);
    }

    public final void Content(RowScope table, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(table, "$this$Table");
        // When the caller left the scope bits (0xe) unset, they are filled in: 4 if the composer
        // sees a changed table, otherwise 2.
        if ((changed & 0xe) == 0) {
            changed |= composer.changed(table) ? 4 : 2;
        }
        // changed = 16 becomes 18 for an unchanged table, and 18 & 0x5b is 18, so the header is
        // skipped. A changed table gives 20, which masks to 16, so the header is drawn.
        if ((changed & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(751483505, changed, -1, "com.example.app.vista.gestion.maquinaria.reporte_diario_maquina.ComposableSingletons$ReporteDiarioMaquina2Kt.lambda-9.<anonymous> (ReporteDiarioMaquina2.kt:402)");
        }
        // Each of the three cells gets the same weight of 0.5.
        float weight = 0.5f;
        // Weight 700 is bold, so all three header cells render bold.
        FontWeight fontWeight = new FontWeight(700);
        // The resolved scope bits are carried into each cell call, so a cell can tell whether the
        // table scope changed.
        int tableFlags = changed & 0xe;
        int tableFlagsWithFlag = 0x61b0 | tableFlags;
        // The cells are emitted in this order, which fixes the column order in the row.
        MaquinariaTables.TableCellText(table, "Producto", weight, null, fontWeight, composer, tableFlagsWithFlag, 4);
        MaquinariaTables.TableCellText(table, "Cantidad", weight, null, new FontWeight(700), composer, tableFlagsWithFlag, 4);
        MaquinariaTables.TableCellText(table, "Maquinaria", weight, null, new FontWeight(700), composer, tableFlagsWithFlag, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object first, Object second, Object third) {
        // The first argument must be the table's RowScope, which becomes the receiver for every
        // cell.
        Content((RowScope) first, (Composer) second, ((Number) third).intValue());
        return t9.Unit.INSTANCE;
    }
}
