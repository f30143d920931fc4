/*
 * Keeps the string the gallery reports for a photo slot in the shared panel state, under "image"
 * plus the slot index.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$ImageSetter extends Lambda implements Function2 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$ImageSetter(PanelState panelState) {
        super(2);
        this.$formDataState = panelState;
    }

    /**
     * The submitter maps "image0", "image1" and "image2" to the record's first, second and third
     * photo. Other indices are written but not read there.
     */
    public final void storeImage(int i, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        this.$formDataState.putString("image" + i, path);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        storeImage(((Number) obj).intValue(), (String) obj2);
        return Unit.INSTANCE;
    }
}
