package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_cloracion_agua_detalle;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stores the measurement text under "medicion", the key SubmitHandler reads. With a different key
 * the value is saved as 0.0.
 */
final class MedicionSetter extends Lambda implements Function1 {
    final PanelState formDataState;

    MedicionSetter(PanelState panelState) {
        super(1);
        this.formDataState = panelState;
    }

    public final void putMedicion(String str) {
        Intrinsics.checkNotNullParameter(str, "it");
        this.formDataState.put("medicion", (Object) str);
    }

    @Override
    public Object invoke(Object obj) {
        putMedicion((String) obj);
        return Unit.INSTANCE;
    }
}
