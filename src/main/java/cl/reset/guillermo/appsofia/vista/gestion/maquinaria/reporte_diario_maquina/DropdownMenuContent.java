/*
 * Fills a DropdownMenu's column, as the receiver name in the null check shows, with one entry for
 * each CatalogItem returned by viewModel.getMaquinarias(). Each entry pairs a DropdownItemText
 * label with a SelectTratoItem click handler. Every handler shares the same tratoSelected holder
 * and tratoExpanded state, so picking any entry writes into one selection and sets one visibility
 * state to false.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import V.e_2;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.data.CatalogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.modelo.ProductoViewModel;

final class DropdownMenuContent extends Lambda implements Function3 {
    final ProductoViewModel viewModel;
    /**
     * Ref whose element is a MutableState holding the chosen CatalogItem or null.
     * TratoLabelContent reads the same kind of holder to pick its text.
     */
    final Ref.ObjectRef tratoSelected;
    final MutableState tratoExpanded;

    DropdownMenuContent(ProductoViewModel viewModel, Ref.ObjectRef tratoSelected, MutableState tratoExpanded) {
        super(3);
        this.viewModel = viewModel;
        this.tratoSelected = tratoSelected;
        this.tratoExpanded = tratoExpanded;
    }

    public final void renderDropdownItems(ColumnScope dropdownMenuScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(dropdownMenuScope, "$this$DropdownMenu");
        // When the changed flags report no new input and the composer allows skipping, the
        // previously emitted entries are kept and nothing is rebuilt.
        if ((changed & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1709205703, changed, -1,
                    "cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina.ReporteDiarioMaquina2.composableReporteDiario.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ReporteDiarioMaquina2.kt:240)");
        }
        // The list is read each time this body runs. An empty result adds no entries, and entries
        // appear in iteration order.
        Iterable iterable = (Iterable) viewModel.getMaquinarias();
        // Copied to locals so that every SelectTratoItem built in the loop gets the same holder
        // and state instances.
        Ref.ObjectRef tratoSelected = this.tratoSelected;
        MutableState tratoExpanded = this.tratoExpanded;
        // One menu item per entry
        for (CatalogItem trato : (Iterable<CatalogItem>) iterable) {
            // e_2.b gets the composable label as its first argument and the selection callback as
            // its second.
            e_2.b(ComposableLambdaKt.composableLambda(composer, -1113018939, true, new DropdownItemText(trato)),
                    new SelectTratoItem(tratoSelected, trato, tratoExpanded), null, null, null, false, null, null, null, composer, 6, 508);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        renderDropdownItems((ColumnScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
