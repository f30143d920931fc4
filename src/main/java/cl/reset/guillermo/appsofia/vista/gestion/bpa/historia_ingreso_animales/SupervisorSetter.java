/*
 * Callback that stores the supervisor name under "supervisor". SubmitHandler turns a missing value
 * into an empty string.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SupervisorSetter extends Lambda implements Function1 {
	final PanelState state;
	SupervisorSetter(PanelState state) {
		super(1);
		this.state = state;
	}

	/**
	 * A null argument fails the null check before anything is written.
	 */
	public final void putSupervisor(String it) {
		Intrinsics.checkNotNullParameter(it, "it");
		state.put("supervisor", it);
	}

	@Override
	public Object invoke(Object value) {
		putSupervisor((String) value);
		return Unit.INSTANCE;
	}
}
