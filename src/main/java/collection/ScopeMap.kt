/*
 * Maps each scope key to the objects added under it. A single object is stored directly, and the
 * key switches to a MutableScatterSet once a second, different object arrives. add and remove work
 * on one key at a time. removeValue walks every occupied slot of the backing map and deletes the
 * object from whichever sets or single entries hold it. Keys and values sit at matching slot
 * indices in the map's b and c arrays.
 */
package collection

import androidx.collection.MutableScatterSet
import androidx.collection.u_2

class ScopeMap<T> {
    @JvmField
    val map = u_2<Any, Any>()

    fun add(scopeId: Any, obj: T) {
        // A negative index means the key is absent, and its bitwise inverse is the slot that add
        // writes to; for example, -4 gives slot 3.
        val index = map.e(scopeId)

        // Existing value for the key, if any
        val previous = if (index < 0) null else map.c[index]

        // Hold a set only when the key has more than one distinct value
        val value: Any? = if (previous != null) {
            if (previous is MutableScatterSet<*>) {
                @Suppress("UNCHECKED_CAST")
                val set = previous as MutableScatterSet<T>
                set.c(obj)
                // Adding to an existing set keeps the same set object as the stored value.
                previous
            } else if (previous !== obj) {
                // Create a set to hold both values
                val set = MutableScatterSet<Any?>()
                set.c(previous)
                set.c(obj)
                set
            } else {
                // Adding the same object again (compared by identity) leaves the single entry
                // unchanged. For example, add(k, a) twice stores just a, while add(k, a) then
                // add(k, b) stores a set holding a and b.
                previous
            }
        } else {
            obj
        }

        if (index < 0) {
            val i = index.inv()
            // The key and the value are written at the same slot index in b and c.
            map.b[i] = scopeId
            map.c[i] = value
        } else {
            map.c[index] = value
        }
    }

    fun remove(scopeId: Any, obj: T): Boolean {
        val key = map
        // An absent key returns false and changes nothing.
        val previous = key.b(scopeId) ?: return false
        if (previous is MutableScatterSet<*>) {
            @Suppress("UNCHECKED_CAST")
            val existing = previous as MutableScatterSet<T>
            val removed = existing.h(obj)
            // The whole key is removed only when obj was removed from the set and existing.b()
            // then holds; a miss returns false and leaves the key in place.
            if (removed && existing.b()) {
                key.g(scopeId)
            }
            return removed
        }
        // A single stored value is matched here with ==, whereas add tells values apart with !==.
        if (previous == obj) {
            key.g(scopeId)
            return true
        }
        return false
    }

    fun removeValue(obj: T) {
        val metadata = map.a
        // A metadata array shorter than two Longs gives a negative lastIndex, so nothing is
        // scanned.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) {
            return
        }
        var i = 0
        while (true) {
            var slot = metadata[i]
            // Skip groups in which every slot is empty or deleted
            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // The last group may hold fewer than eight slots
                val count = 8 - ((i - lastIndex).inv() ushr 31)
                // For i below lastIndex, the inverse of the negative difference is non-negative,
                // so the shift gives 0 and count is 8. At i == lastIndex, the inverse of 0 is -1,
                // so the shift gives 1 and count is 7.
                for (j in 0 until count) {
                    // A full slot
                    if ((slot and 0xffL) < 0x80L) {
                        // The slot index is the group number times eight plus the byte position;
                        // for example, i = 2 and j = 3 give 19.
                        val index = (i shl 3) + j
                        val value = map.c[index]
                        if (value is MutableScatterSet<*>) {
                            val existing = value
                            val elements = existing.b
                            val setMetadata = existing.a
                            val setLastIndex = setMetadata.size - 2
                            if (setLastIndex >= 0) {
                                var k = 0
                                while (true) {
                                    var setSlot = setMetadata[k]
                                    if (((setSlot.inv() shl 7) and setSlot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        val setCount = 8 - ((k - setLastIndex).inv() ushr 31)
                                        for (m in 0 until setCount) {
                                            if ((setSlot and 0xffL) < 0x80L) {
                                                val setIndex = (k shl 3) + m
                                                // Matches by identity, the same test that add uses
                                                // to tell values apart.
                                                if (elements[setIndex] === obj) {
                                                    existing.i(setIndex)
                                                }
                                            }
                                            setSlot = setSlot shr 8
                                        }
                                        // A group with fewer than eight slots can only be the
                                        // final one, so the set scan ends there.
                                        if (setCount != 8) {
                                            break
                                        }
                                    }
                                    if (k == setLastIndex) {
                                        break
                                    }
                                    k++
                                }
                            }
                            // After pruning, this map slot is passed to h when existing.b() holds.
                            if (existing.b()) {
                                map.h(index)
                            }
                        } else {
                            if (value === obj) {
                                map.h(index)
                            }
                        }
                    }
                    // Shifts the next slot's byte into the low eight bits for the following j.
                    slot = slot shr 8
                }
                if (count != 8) {
                    return
                }
            }
            if (i == lastIndex) {
                return
            }
            i++
        }
    }
}
