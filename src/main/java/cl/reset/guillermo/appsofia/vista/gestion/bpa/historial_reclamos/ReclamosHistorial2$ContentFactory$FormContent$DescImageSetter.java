/*
 * Keeps the caption typed for a gallery photo in the shared panel state, under "desc-image"
 * followed by the slot index.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_reclamos;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ReclamosHistorial2$ContentFactory$FormContent$DescImageSetter extends Lambda implements Function2 {
    final PanelState $formDataState;

    ReclamosHistorial2$ContentFactory$FormContent$DescImageSetter(PanelState panelState) {
        super(2);
        this.$formDataState = panelState;
    }

    /**
     * Slot 1 writes "desc-image1". The submitter reads only slots 0 to 2, so captions written for
     * other indices never reach the record.
     */
    public final void storeDescImage(int i, String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.$formDataState.putString("desc-image" + i, content);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        storeDescImage(((Number) obj).intValue(), (String) obj2);
        return Unit.INSTANCE;
    }
}
