/*
 * Maps a cuartel option's position and catalog entry to the id stored in the activity's cuartel
 * name-to-id map.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_cloro_laminas;

import app.data.CatalogItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class CuartelMapper extends Lambda implements Function2 {

    public static final CuartelMapper INSTANCE = new CuartelMapper();

    CuartelMapper() {
        super(2);
    }

    // The option at index 0 is left out
    public final Integer getCuartelValue(int index, CatalogItem value) {
        // A null result drops that option from the map; for example, index 0 gives null and index
        // 2 gives that item's getId().
        return index > 0 ? value.getId() : null;
    }

    @Override
    public Object invoke(Object index, Object value) {
        return getCuartelValue(((Number) index).intValue(), (CatalogItem) value);
    }
}
