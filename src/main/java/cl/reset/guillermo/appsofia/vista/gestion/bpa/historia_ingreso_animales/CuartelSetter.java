/*
 * Dropdown callback that stores the chosen cuartel id in the form state under "cuartel". The label
 * is received but not stored.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CuartelSetter extends Lambda implements Function2 {
	final PanelState state;
	CuartelSetter(PanelState state) {
		super(2);
		this.state = state;
	}

	public final void putCuartel(String label, Object value) {
		// Any value that is not an Integer, null included, is saved as -1, and SubmitHandler
		// rejects -1 as an invalid cuartel.
		Integer cuartel = value instanceof Integer ? (Integer) value : null;
		state.put("cuartel", cuartel != null ? cuartel.intValue() : -1);
	}

	@Override
	public Object invoke(Object label, Object value) {
		putCuartel((String) label, value);
		return Unit.INSTANCE;
	}
}
