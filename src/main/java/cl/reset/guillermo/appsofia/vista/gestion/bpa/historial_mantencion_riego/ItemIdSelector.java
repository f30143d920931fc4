/*
 * Chooses the id for a cuartel catalogue entry from its position; the activity calls it while
 * building its label-to-id map.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_mantencion_riego;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.data.CatalogItem;

final class ItemIdSelector extends Lambda implements Function2 {
    public static final ItemIdSelector INSTANCE = new ItemIdSelector();

    ItemIdSelector() {
        super(2);
    }

    // The entry at index 0 yields no id
    public final Integer selectId(int index, CatalogItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // A null result makes the activity skip that label, so only entries from index 1 onward
        // reach the dropdown. For example, index 2 returns its item's id.
        return index > 0 ? item.getId() : null;
    }

    @Override
    public Object invoke(Object index, Object item) {
        return this.selectId(((Number) index).intValue(), (CatalogItem) item);
    }
}
