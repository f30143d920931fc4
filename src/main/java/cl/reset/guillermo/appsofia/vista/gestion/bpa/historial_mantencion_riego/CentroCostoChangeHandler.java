/*
 * Callback that copies the cost-center text from the form into the shared form state under the key
 * "centro_costo". SubmitHandler reads that key back when the record is saved.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.form.PanelState;

import kotlin.Unit;

final class CentroCostoChangeHandler extends Lambda implements Function1 {
    final PanelState formDataState;

    CentroCostoChangeHandler(PanelState formDataState) {
        super(1);
        this.formDataState = formDataState;
    }

    public final void putCentroCosto(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.formDataState.put("centro_costo", it);
    }

    @Override
    public Object invoke(Object value) {
        // The argument arrives untyped and is cast to String. Invoke always returns Unit because
        // the callback gives no value back.
        this.putCentroCosto((String) value);
        return Unit.INSTANCE;
    }
}
