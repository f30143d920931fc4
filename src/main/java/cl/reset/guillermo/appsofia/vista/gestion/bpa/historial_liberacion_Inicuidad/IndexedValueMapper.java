/*
 * Stateless mapper used by the activity's label loop. Given a position and a catalog entry, it
 * returns the entry's id. At position 0 it returns null, so the first entry is left out.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_liberacion_Inicuidad;

import app.data.CatalogItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a catalog entry to its id, skipping the first entry.
 */
final class IndexedValueMapper extends Lambda implements Function2 {
    public static final IndexedValueMapper INSTANCE = new IndexedValueMapper();

    IndexedValueMapper() { super(2); }

    public final Integer positiveValue(int keyIndex, CatalogItem catalogValue) {
        Intrinsics.checkNotNullParameter(catalogValue, "value");
        // Example: index 0 gives null, and index 3 gives the id of the entry at position 3.
        return (keyIndex > 0) ? catalogValue.getId() : null;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return this.positiveValue(((Number) obj).intValue(), (CatalogItem) obj2);
    }
}
