/*
 * Gallery callback that forwards each RationaleData change to the controller it was built with. It
 * keeps no state of its own.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import app.ui.modal.RationaleData;

import factory.history.PermissionRationaleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FormStateUpdater extends Lambda implements Function1 {
	final PermissionRationaleController configRef;
	FormStateUpdater(PermissionRationaleController controller) {
		super(1);
		this.configRef = controller;
	}

	/**
	 * Null data throws before dispatch, so the controller only ever receives non-null values.
	 */
	public final void applyChange(RationaleData it) {
		Intrinsics.checkNotNullParameter(it, "it");
		configRef.dispatchRationale(it);
	}

	@Override
	public Object invoke(Object data) {
		applyChange((RationaleData) data);
		return Unit.INSTANCE;
	}
}
