/*
 * Maps keys to values by object identity, keeping keys in parallel arrays sorted by
 * System.identityHashCode. indexOf binary-searches that order and returns either the slot of the
 * exact key or -(insertion point + 1). get reads the matching value. put either overwrites an
 * existing value or shifts both arrays right to open a slot at the insertion point. Only the first
 * size entries of each array are meaningful, and the two arrays must stay in step.
 */
package collection;

import kotlin.collections.ArraysKt;

public final class IdentityArrayMap<Key, Value> {
    public int size;
    public Object[] keys = new Object[16];
    public Object[] values = new Object[16];

    public final int indexOf(Object key) {
        int identityHashCode = System.identityHashCode(key);
        int high = this.size - 1;
        Object[] sortedKeys = this.keys;
        int low = 0;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even if low + high overflows int.
            int mid = (low + high) >>> 1;
            Object midKey = sortedKeys[mid];
            int midHashCode = System.identityHashCode(midKey);
            if (midHashCode < identityHashCode) {
                low = mid + 1;
            } else if (midHashCode > identityHashCode) {
                high = mid - 1;
            } else {
                if (key == midKey) {
                    return mid;
                }
                // keys sharing this hash code sit next to each other: scan both ways for the exact key
                Object[] candidates = this.keys;
                int count = this.size;
                for (int index = mid - 1; index > -1; index--) {
                    Object candidate = candidates[index];
                    if (candidate == key) {
                        return index;
                    }
                    if (System.identityHashCode(candidate) != identityHashCode) {
                        break;
                    }
                }
                // Example: with hashes [5, 7, 7, 9] and a new key hashing to 7, mid is 1. The
                // backward scan stops at 5, and the forward scan passes index 2 and returns -4 at
                // the 9, so put inserts at index 3, after the run of equal hashes. If the run
                // reaches the end, the insertion point is size.
                for (int index = mid + 1; ; index++) {
                    if (index >= count) {
                        return -(count + 1);
                    }
                    Object candidate = candidates[index];
                    if (candidate == key) {
                        return index;
                    }
                    if (System.identityHashCode(candidate) != identityHashCode) {
                        return -(index + 1);
                    }
                }
            }
        }
        // Example: with hashes [10, 20, 30], searching for 25 ends with low at 2, so this returns
        // -3 and put inserts at index 2.
        return -(low + 1);
    }

    public final Value get(Key key) {
        int indexOf = indexOf(key);
        if (indexOf >= 0) {
            return (Value) this.values[indexOf];
        }
        return null;
    }

    public final void put(Object key, MapValue value) {
        boolean resize;
        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        int count = this.size;
        int indexOf = indexOf(key);
        if (indexOf >= 0) {
            oldValues[indexOf] = value;
            return;
        }
        int insertAt = -(indexOf + 1);
        // The arrays start at 16 slots and grow only when every slot is used, so doubling here
        // always gives at least 32 slots.
        if (count == oldKeys.length) {
            resize = true;
        } else {
            resize = false;
        }
        Object[] newKeys = oldKeys;
        if (resize) {
            newKeys = new Object[(count * 2)];
        }
        int shiftedStart = insertAt + 1;
        // Moves the entries from insertAt up to size one slot to the right, into the new array if
        // it grew, which opens the gap at insertAt.
        ArraysKt.copyInto(oldKeys, newKeys, shiftedStart, insertAt, count);
        if (resize) {
            ArraysKt.i(this.keys, newKeys, insertAt, 6);
        }
        newKeys[insertAt] = key;
        this.keys = newKeys;
        Object[] newValues = oldValues;
        if (resize) {
            newValues = new Object[(count * 2)];
        }
        ArraysKt.copyInto(oldValues, newValues, shiftedStart, insertAt, count);
        if (resize) {
            ArraysKt.i(this.values, newValues, insertAt, 6);
        }
        newValues[insertAt] = value;
        this.values = newValues;
        this.size++;
    }
}
