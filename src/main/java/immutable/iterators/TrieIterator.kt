package immutable.iterators

/**
 * Iterates over the elements stored in the leaves of a trie whose nodes hold up to 32 entries each.
 */
class TrieIterator<E>(
    root: Array<Any?>,
    index: Int,
    size: Int,
    private var depth: Int,
) : AbstractListIterator<E>(index, size) {

    /**
     * The path from [root] down to the leaf node of the current index.
     */
    private var path = arrayOfNulls<Any?>(this.depth)

    /**
     * An indicator that tracks if the iterator is currently past the last item in the trie.
     */
    private var leafDone = index == size

    init {
        path[0] = root
        // At the end position there is no leaf slot for index, so the path is built for the last
        // element. previous() can then read it without realigning.
        val pathIndex = index - (if (leafDone) 1 else 0)
        fillPath(pathIndex, 1)
    }

    private fun currentElement(): E {
        // The low five bits select the slot in the leaf, e.g. index 37 gives slot 5.
        val i = index and 0x1f
        val node = path[depth - 1] as Array<E>
        return node[i]
    }

    /**
     * Fills the path from [level] down to the leaf level, following [index].
     *
     * @param index The index whose path is followed.
     *
     * @param level The level in the current path from which to start the update.
     */
    private fun fillPath(index: Int, level: Int) {
        // Each level consumes five index bits. With depth 3, level 1 starts at shift 10 and the
        // leaf parent level uses shift 5.
        var shift = (depth - level) * 5
        for (l in level..<depth) {
            val node = path[l - 1] as Array<Any?>
            val i = CardReferenceLookup.indexAt(index, shift)
            path[l] = node[i]
            shift -= 5
        }
    }

    /**
     * Refills the lower part of the path when the lowest index segments of the current index
     * all equal [indexSegment], i.e. when the iteration crossed into another leaf node.
     *
     * @param indexSegment The segment value that marks a crossed node boundary (0 forward, 31 backward).
     */
    private fun alignPath(indexSegment: Int) {
        var key = 0
        // Counts how many of the lowest segments equal indexSegment. Forward from 63 to 64 in a
        // depth-3 trie, two segments are 0, so key becomes 10 and the path refills from level 1.
        while (CardReferenceLookup.indexAt(index, key) == indexSegment) {
            key += 5
        }
        // A key of 0 means the index stayed inside the same leaf, so the path is still valid.
        if (key > 0) {
            val steps = (depth - 1) - key / 5
            fillPath(index, steps + 1)
        }
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val value = currentElement()
        index++
        if (index == size) {
            // The path is left on the last leaf so a following previous() works without refilling.
            leafDone = true
        } else {
            alignPath(0)
        }
        return value
    }

    /**
     * Resets the iterator with the begin index [index], [size], current [depth] of the trie and its root node [root] being iterated.
     */
    fun reset(root: Array<Any?>, index: Int, size: Int, depth: Int) {
        this.index = index
        this.size = size
        this.depth = depth
        // The path array only grows. A shallower trie reuses the existing array.
        if (path.size < depth) {
            path = arrayOfNulls(depth)
        }
        path[0] = root

        leafDone = index == size
        fillPath(index - (if (leafDone) 1 else 0), 1)
    }

    override fun previous(): E {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (leafDone) {
            leafDone = false
            return currentElement()
        }
        // After stepping back, low segments of 31 mean the index moved into the preceding leaf.
        alignPath(31)
        return currentElement()
    }
}
