/*
 * Set type that also counts as a persistent collection and declares no members.
 */
package persistent.collections;

import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentSet<E> extends Set<E>, PersistentCollection<E>, KMappedMarker {
}
