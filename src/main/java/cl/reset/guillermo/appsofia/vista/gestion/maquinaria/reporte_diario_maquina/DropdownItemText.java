/*
 * Composable label for one menu entry: it passes the getValor2() string of the captured
 * CatalogItem to TextKt.b. DropdownMenuContent creates one instance per item under key
 * -1113018939, the same key this lambda passes to traceEventStart.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.data.CatalogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DropdownItemText extends Lambda implements Function2 {
    final CatalogItem trato;

    public final void renderDropdownItemText(Composer composer, int changed) {
        // When nothing changed and the composer allows skipping, the body is not re-run and the
        // label emitted earlier is kept.
        if ((changed & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1113018939, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.composableReporteDiario.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:242)");
        }
        // The string is checked for null before use. A null valor2 makes
        // checkNotNullExpressionValue throw rather than pass null on to TextKt.b.
        String s = trato.getValor2();
        Intrinsics.checkNotNullExpressionValue(s, "it.valor2");
        TextKt.b(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        // Casts the Composer and unboxes the changed flags from Function2's Object arguments.
        renderDropdownItemText((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }

    DropdownItemText(CatalogItem trato) {
        super(2);
        this.trato = trato;
    }
}
