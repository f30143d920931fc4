/*
 * Stateless singleton that maps an option's position and catalog item to the id kept for it,
 * returning null at position 0 so the caller can drop that option.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import app.data.CatalogItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CuartelIdMapper extends Lambda implements Function2 {
	public static final CuartelIdMapper INSTANCE = new CuartelIdMapper();
	CuartelIdMapper() {
		super(2);
	}

	// The first option of the list carries no cuartel id
	public final Integer cuartelIdOf(int index, CatalogItem value) {
		Intrinsics.checkNotNullParameter(value, "value");
		// Index 0 yields null whatever the item; index 2 yields that item's getId().
		return index > 0 ? value.getId() : null;
	}

	@Override
	public Object invoke(Object index, Object value) {
		// The index arrives boxed as a Number and is unboxed before delegating.
		return cuartelIdOf(((Number) index).intValue(), (CatalogItem) value);
	}
}
