/*
 * Callback that stores the observations text under "observacion". SubmitHandler turns a missing
 * value into an empty string.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ObservacionSetter extends Lambda implements Function1 {
	final PanelState state;
	ObservacionSetter(PanelState state) {
		super(1);
		this.state = state;
	}

	/**
	 * A null argument fails the null check before the state is written.
	 */
	public final void putObservacion(String it) {
		Intrinsics.checkNotNullParameter(it, "it");
		state.put("observacion", it);
	}

	@Override
	public Object invoke(Object value) {
		putObservacion((String) value);
		return Unit.INSTANCE;
	}
}
