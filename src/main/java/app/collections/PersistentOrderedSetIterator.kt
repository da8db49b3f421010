/*
 * Walks the set's chain from a starting element, following each element's next link. It stops
 * after yielding as many elements as the map holds, not when it reaches EmptyMarker.
 */
package app.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class PersistentOrderedSetIterator<E>(
    map: PersistentHashMap<E, Links>,
    var nextElement: Any?
) : Iterator<E> {

    val map: Map<E, Links> = map

    var index: Int = 0

    override fun hasNext(): Boolean = index < map.size

    override fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }

        // If the current element is not found in the map, its hash changed after insertion, and
        // iteration fails with ConcurrentModificationException.
        return nextElement.apply {
            index++

            nextElement = (map[this]
                ?: throw ConcurrentModificationException(
                    "Hash code of an element ($this) has changed after it was added to the persistent set."
                )).next
        } as E
    }

}
