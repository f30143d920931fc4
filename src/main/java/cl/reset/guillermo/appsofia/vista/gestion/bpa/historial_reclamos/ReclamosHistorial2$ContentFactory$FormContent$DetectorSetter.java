/*
 * Holds the detector name typed in the form under the "detector" key of the shared panel state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$DetectorSetter extends Lambda implements Function1 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$DetectorSetter(PanelState panelState) {
        super(1);
        this.$formDataState = panelState;
    }

    /**
     * The submitter reads this key back with getString. When it holds null, the submitter saves an
     * empty detector.
     */
    public final void storeDetector(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.$formDataState.putString("detector", it);
    }

    @Override
    public Object invoke(Object obj) {
        storeDetector((String) obj);
        return Unit.INSTANCE;
    }
}
