/*
 * Emits one row of the combustible table through three TextKt.b calls, each weighted 0.5 in the
 * row scope. They receive "valor: " plus the index, the fixed word "Activo", and "Maquinaria que
 * maneja " plus the index. CombustibleSheetContent hands this lambda to MaquinariaTables.Table,
 * and invoke expects a RowScope, an int index, a Composer and changed flags.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CombustibleTableContent extends Lambda implements Function4 {
    final Modifier modifier;

    /**
     * Decides from the scope and index whether the row can be skipped, then emits the three cells
     * in left-to-right order.
     */
    public final void renderCombustibleTable(RowScope tableScope, int index, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(tableScope, "$this$Table");
        int dirty;
        // If the caller has not already classified tableScope, dirty records whether
        // composer.changed sees it as new, so skipping can depend on it.
        if ((changed & 0xe) == 0) {
            dirty = (composer.changed(tableScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index is checked the same way. The body is skipped only when neither the scope nor
        // the index changed and the composer is skipping.
        if ((((changed & 0x70) == 0 ? dirty | (composer.changed(index) ? 32 : 16) : dirty) & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1323493673, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.SelectorCombustible.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:406)");
        }
        // Example: index 3 yields "valor: 3" here and "Maquinaria que maneja 3" in the third cell.
        // With equal weights of 0.5, each of the three cells takes a third of the row.
        TextKt.b("valor: " + index, RowScope.weight$default(tableScope, modifier, 0.5F, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, composer, 0, 0, 131068);
        TextKt.b("Activo", RowScope.weight$default(tableScope, modifier, 0.5F, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, null, composer, 6, 0, 131068);
        TextKt.b("Maquinaria que maneja " + index, RowScope.weight$default(tableScope, modifier, 0.5F, false, 2, null), 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        // Unboxes the index and the changed flags from Number, so a null argument would fail here.
        renderCombustibleTable((RowScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }

    CombustibleTableContent(Modifier modifier) {
        super(4);
        this.modifier = modifier;
    }
}
