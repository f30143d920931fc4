/*
 * Declares list operations that each return a MutablePersistentList as their result, for removing,
 * inserting, appending and replacing elements. It also declares a Builder that acts as an ordinary
 * mutable List and turns its contents back into such a list with build().
 */
package persistent.collections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableList;

public interface MutablePersistentList<E> extends PersistentList<E>, PersistentCollection<E> {

    MutablePersistentList<E> removeAt(int index);

    MutablePersistentList<E> insert(int index, E element);

    MutablePersistentList<E> append(E element);

    MutablePersistentList<E> appendAll(Collection<? extends E> elements);

    MutablePersistentList.Builder<E> builder();

    MutablePersistentList<E> removeFirst(Function1<? super E, Boolean> predicate);

    MutablePersistentList<E> removeElement(E element);

    MutablePersistentList<E> removeElements(Collection<? extends E> elements);

    MutablePersistentList<E> replaceAt(int index, E element);

    interface Builder<E> extends List<E>, Collection<E>, KMutableCollection, KMutableList {
        MutablePersistentList<E> build();
    }
}
