/*
 * Entry points for empty persistent collections, delegating list creation to PersistentListFactory
 * and map creation to the shared PersistentMapHolder instance.
 */
package persistent.collections;

import immutable.iterators.PersistentListFactory;
import immutable.maps.PersistentMapHolder;

public abstract class PersistentCollectionsKt {
    public static final MutablePersistentList persistentListOf() {
        return PersistentListFactory.empty();
    }

    public static final PersistentMap persistentMapOf() {
        PersistentMapHolder holder = PersistentMapHolder.INSTANCE;
        return holder.emptyMap();
    }
}
