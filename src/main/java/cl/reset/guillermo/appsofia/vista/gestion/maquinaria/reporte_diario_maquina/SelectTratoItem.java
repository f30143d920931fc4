/*
 * Click handler for one dropdown entry; DropdownMenuContent builds one for each CatalogItem. It
 * passes false to setTratoDropdownVisibility and then stores its own item into the MutableState
 * held by tratoSelected.element.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.reporte_diario_maquina;

import androidx.compose.runtime.MutableState;

import app.data.CatalogItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class SelectTratoItem extends Lambda implements Function0 {
    final Ref.ObjectRef tratoSelected;
    final CatalogItem trato;
    final MutableState tratoExpanded;

    SelectTratoItem(Ref.ObjectRef tratoSelected, CatalogItem trato, MutableState tratoExpanded) {
        super(0);
        this.tratoSelected = tratoSelected;
        this.trato = trato;
        this.tratoExpanded = tratoExpanded;
    }

    public final void selectTrato() {
        // The visibility call comes before the store. The holder's element must already be a
        // MutableState, or the cast on the next line fails. TratoLabelContent reads this state to
        // choose its string.
        ReporteDiarioMaquina2.setTratoDropdownVisibility(tratoExpanded, false);
        ((MutableState) tratoSelected.element).setValue(trato);
    }

    @Override
    public Object invoke() {
        selectTrato();
        return Unit.INSTANCE;
    }
}
