/*
 * Callback that stores the reviewer name under "revisor". SubmitHandler turns a missing value into
 * an empty string.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RevisorSetter extends Lambda implements Function1 {
	final PanelState state;
	RevisorSetter(PanelState state) {
		super(1);
		this.state = state;
	}

	/**
	 * A null argument fails the null check, so the state never receives null here.
	 */
	public final void putRevisor(String it) {
		Intrinsics.checkNotNullParameter(it, "it");
		state.put("revisor", it);
	}

	@Override
	public Object invoke(Object value) {
		putRevisor((String) value);
		return Unit.INSTANCE;
	}
}
