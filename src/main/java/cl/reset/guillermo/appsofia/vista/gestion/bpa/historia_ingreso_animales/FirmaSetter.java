/*
 * Signature-pad callback that stores the signature value under "firma". When that key is missing
 * at submit, SubmitHandler falls back to the edited record's signature path.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import ui.form.PanelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FirmaSetter extends Lambda implements Function1 {
	final PanelState state;
	FirmaSetter(PanelState state) {
		super(1);
		this.state = state;
	}

	/**
	 * A null argument fails the null check, so only non-null values reach the state.
	 */
	public final void putFirma(String it) {
		Intrinsics.checkNotNullParameter(it, "it");
		state.put("firma", it);
	}

	@Override
	public Object invoke(Object value) {
		putFirma((String) value);
		return Unit.INSTANCE;
	}
}
