/*
 * Stateless predicate that marks a record active when its status equals 1. SubmitHandler sets
 * status 1 on every insert.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.model2.AnimalIntakeRecord;

final class IsActiveFilter extends Lambda implements Function1 {
	public static final IsActiveFilter INSTANCE = new IsActiveFilter();
	IsActiveFilter() {
		super(1);
	}

	public final Boolean isActive(AnimalIntakeRecord it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// Any other status, for example 0, gives false.
		return it.getStatus() == 1;
	}

	@Override
	public Object invoke(Object record) {
		return isActive((AnimalIntakeRecord) record);
	}
}
