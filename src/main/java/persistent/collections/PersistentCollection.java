/*
 * Marks a Collection as persistent and adds no members of its own.
 */
package persistent.collections;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface PersistentCollection<E> extends Collection<E>, KMappedMarker {
}
