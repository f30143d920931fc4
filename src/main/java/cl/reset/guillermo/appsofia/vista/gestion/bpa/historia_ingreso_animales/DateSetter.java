/*
 * Date-picker callback that stores the picked date text under "date". SubmitHandler rejects a
 * missing or empty value for that key.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DateSetter extends Lambda implements Function1 {
	final PanelState state;
	DateSetter(PanelState state) {
		super(1);
		this.state = state;
	}

	/**
	 * Null input throws before the state is touched.
	 */
	public final void putDate(String it) {
		Intrinsics.checkNotNullParameter(it, "it");
		state.put("date", it);
	}

	@Override
	public Object invoke(Object value) {
		putDate((String) value);
		return Unit.INSTANCE;
	}
}
