/*
 * Converts a Throwable into a three-entry detail list and compares values structurally. Arrays,
 * lists and maps are compared by content, recursing into their elements.
 */
package unnamed

import android.util.Log

/**
 * For NullMessageException only the middle slot is filled, with the message. Any other throwable
 * yields its simple class name, its toString, and a line that combines the cause with the full
 * stack trace text.
 */
fun Throwable.toDetails(): List<String?> = when (this) {
    is NullMessageException -> listOf(null, message, null)
    else ->
        listOf(
            javaClass.simpleName,
            toString(),
            "Cause: $cause, Stacktrace: ${Log.getStackTraceString(this)}"
        )
}

/**
 * Compares two values structurally: primitive arrays by content, object arrays, lists and maps
 * element by element (recursively), everything else with [equals].
 */
fun deepEquals(first: Any?, second: Any?): Boolean {
    // Typed primitive arrays are matched before Array<*>. Mixed array types such as an IntArray
    // against a LongArray fall through to ==, which for arrays compares identity.
    if (first is ByteArray && second is ByteArray) {
        return first.contentEquals(second)
    }
    if (first is IntArray && second is IntArray) {
        return first.contentEquals(second)
    }
    if (first is LongArray && second is LongArray) {
        return first.contentEquals(second)
    }
    if (first is DoubleArray && second is DoubleArray) {
        return first.contentEquals(second)
    }
    if (first is FloatArray && second is FloatArray) {
        return first.contentEquals(second)
    }
    if (first is ShortArray && second is ShortArray) {
        return first.contentEquals(second)
    }
    if (first is CharArray && second is CharArray) {
        return first.contentEquals(second)
    }
    if (first is BooleanArray && second is BooleanArray) {
        return first.contentEquals(second)
    }
    if (first is Array<*> && second is Array<*>) {
        // Sizes are compared first so that indexing second never goes past its end. For example,
        // [[1], [2]] against [[1], [2]] recurses into each pair and returns true.
        return first.size == second.size && first.indices.all { deepEquals(first[it], second[it]) }
    }
    if (first is List<*> && second is List<*>) {
        return first.size == second.size && first.indices.all { deepEquals(first[it], second[it]) }
    }
    if (first is Map<*, *> && second is Map<*, *>) {
        // With equal sizes, every key of first must be present in second with a deep-equal value.
        // Keys themselves are matched with containsKey, which uses equals rather than deepEquals.
        return first.size == second.size &&
            first.all { (key, value) -> second.containsKey(key) && deepEquals(value, second[key]) }
    }
    // Any remaining pair, including a list against an array or null against non-null, is decided
    // by ==.
    return first == second
}
