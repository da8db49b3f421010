/*
 * Keeps elements in insertion order as an immutable set. Each element maps to Links naming its
 * previous and next element, forming a chain from firstElement to lastElement. add and remove
 * return new sets that relink only the neighbours. EmptyMarker stands in for a missing end, and
 * iteration follows the chain from firstElement.
 */
package app.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import markers.EmptyMarker
import sets.ByteReader

// firstElement and lastElement hold EmptyMarker when the set has no such element
class PersistentOrderedSet<E>(
    val firstElement: Any?,
    val lastElement: Any?,
    val map: PersistentHashMap<E, Links>
) : AbstractSet<E>(), ByteReader<E> {

    companion object {

        @JvmField
        val EMPTY = PersistentOrderedSet<Any?>(EmptyMarker, EmptyMarker, PersistentHashMap.emptyOf())

    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> = PersistentOrderedSetIterator(map, firstElement)

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun add(element: E): PersistentOrderedSet<E> {
        // A duplicate add returns the same instance, so the element keeps its original position.
        if (map.containsKey(element)) {
            return this
        }

        return when {
            isEmpty() -> PersistentOrderedSet(element, element, map.put(element, Links()))
            else -> {
                val last = lastElement as E

                val lastLinks = map[last]!!

                // Adding c to {a, b} gives b the links (a, c) and c the links (b, EmptyMarker),
                // and c becomes lastElement.
                val updatedMap = map
                    .put(last, Links(lastLinks.previous, element))
                    .put(element, Links(last, EmptyMarker))

                PersistentOrderedSet(firstElement, element, updatedMap)
            }
        }
    }

    override fun remove(element: E): PersistentOrderedSet<E> {
        // Removing an element that is absent returns this set unchanged.
        val (previous, next) = map[element] ?: return this
        var updatedMap = map.remove(element)

        if (previous !== EmptyMarker) {
            // Neighbour links are read from the old map, which still holds the removed element's
            // neighbours.
            updatedMap = updatedMap.put(previous as E, map[previous]!!.copy(next = next))
        }

        if (next !== EmptyMarker) {
            updatedMap = updatedMap.put(next as E, map[next]!!.copy(previous = previous))
        }

        // Removing the head makes its next element the new first, and removing the tail makes its
        // previous element the new last; removing the only element leaves both ends as
        // EmptyMarker.
        return PersistentOrderedSet(
            if (previous !== EmptyMarker) firstElement else next,
            if (next !== EmptyMarker) lastElement else previous,
            updatedMap
        )
    }
}
