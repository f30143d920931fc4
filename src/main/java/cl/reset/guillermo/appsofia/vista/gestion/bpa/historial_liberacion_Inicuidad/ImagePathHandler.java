/*
 * Gallery callback that records where each photo was saved. The keys are built from the slot
 * index, so FormSubmitter can read them as image0, image1 and image2.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.form.PanelState;

/**
 * Stores the path of the picture taken at the given position under "image" + index.
 */
final class ImagePathHandler extends Lambda implements Function2 {
    final PanelState formDataState;

    ImagePathHandler(PanelState formDataState) {
        super(2);
        this.formDataState = formDataState;
    }

    public final void setImage(int index, String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Example: slot 2 with path p stores p under "image2". A second picture in slot 2 is
        // written to the same key.
        formDataState.put("image" + index, path);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        this.setImage(((Number)obj).intValue(), (String)obj2);
        return Unit.INSTANCE;
    }
}
