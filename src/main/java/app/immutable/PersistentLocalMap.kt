/*
 * A persistent hash map from state keys to State values that also acts as a CompositionContext,
 * reading locals through LocalHelper. Each put returns a new map sharing unchanged nodes. Its
 * builder tracks the last map it produced, so it can hand back the same instance when nothing
 * changed.
 */
package app.immutable

import iterators.HashMapNode
import iterators.PersistentHashMap
import iterators.PersistentHashMapBuilder
import ownership.OwnershipToken
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocal
import runtime.LocalHelper
import androidx.compose.runtime.State
import runtime.StateKey

internal class PersistentLocalMap(
    node: HashMapNode,
    count: Int
) : PersistentHashMap(
    node,
    count
), CompositionContext {
    override fun read(key: CompositionLocal<Any?>): Any? = LocalHelper.read(this, key)

    override fun put(key: StateKey, value: State): PersistentLocalMap {
        val hash = key.hashCode()
        // When modify returns null, this same map is returned. Otherwise a new map takes the new
        // root and size plus sizeDelta, so size 4 with delta 1 gives 5.
        val result = node.modify(key, hash, 0, value) ?: return this
        return PersistentLocalMap(result.node, size + result.sizeDelta)
    }

    override fun builder(): Builder2 {
        val builder = Builder2(this)
        // With owner set, a build() with no edits returns this map itself.
        builder.owner = this
        return builder
    }

    companion object {
        /**
         * Shared starting map with an empty root node and size zero.
         */
        val EMPTY: PersistentLocalMap = PersistentLocalMap(
            HashMapNode.EMPTY, 0
        )
    }

    internal class Builder2(map: PersistentHashMap) : PersistentHashMapBuilder(map) {
        lateinit var owner: PersistentLocalMap

        override fun build(): PersistentLocalMap {
            // Reuse the owner map when the node is unchanged; otherwise take a fresh ownership token
            val new = if (node === owner.node) owner else {
                ownership = OwnershipToken()
                PersistentLocalMap(node, size)
            }
            // Storing the result as owner lets a later build without further edits return this
            // same instance.
            owner = new
            return new
        }
    }
}
