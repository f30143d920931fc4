/*
 * Content of a TextButton row, as the receiver name in the null check shows, that chooses the
 * string passed to TextKt.b. The string is "Seleccionar tipo trato" when the MutableState in
 * tratoSelected.element holds null, and otherwise the chosen CatalogItem's getValor2().
 * SelectTratoItem writes that same state, so after a selection the string changes the next time
 * this body runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.foundation.layout.RowScope;

import androidx.compose.material3.TextKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.data.CatalogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class TratoLabelContent extends Lambda implements Function3 {
    final Ref.ObjectRef tratoSelected;

    TratoLabelContent(Ref.ObjectRef tratoSelected) {
        super(3);
        this.tratoSelected = tratoSelected;
    }

    public final void renderTratoLabel(RowScope textButtonScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
        // When nothing changed and the composer allows skipping, the label emitted earlier is
        // kept.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1774671777, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.composableReporteDiario.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:237)");
        }
        String s;
        // Example: with nothing chosen, getValue() is null and the prompt is used. After
        // SelectTratoItem stores an item whose valor2 is "A", the value is read again and "A" is
        // used.
        if (((MutableState) tratoSelected.element).getValue() == null) {
            s = "Seleccionar tipo trato";
        } else {
            Object value = ((MutableState) tratoSelected.element).getValue();
            Intrinsics.checkNotNull(value);
            s = ((CatalogItem) value).getValor2();
        }
        // Whichever branch ran must give a non-null string; a selected item with a null valor2
        // throws here.
        Intrinsics.checkNotNullExpressionValue(s, "if(tratoSelectedDropdown\u2026edDropdown.value!!.valor2");
        TextKt.b(s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Unboxes Function3's Object arguments into the scope, the composer and the changed int.
        renderTratoLabel((RowScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
