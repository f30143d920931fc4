/*
 * Gallery callback that stores each photo's file path in the form state under "image" followed by
 * the photo's index.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PhotoPathSaver extends Lambda implements Function2 {
	final PanelState state;
	PhotoPathSaver(PanelState state) {
		super(2);
		this.state = state;
	}

	public final void putImage(int photoId, String filePath) {
		Intrinsics.checkNotNullParameter(filePath, "path");
		// Photo 0 is stored as "image0". SubmitHandler reads only image0 to image2, so values at
		// higher indices are not read there.
		state.put("image" + photoId, filePath);
	}

	@Override
	public Object invoke(Object photoId, Object filePath) {
		putImage(((Number) photoId).intValue(), (String) filePath);
		return Unit.INSTANCE;
	}
}
