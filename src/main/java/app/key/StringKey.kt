/*
 * Wraps a key source so that equality, hashing and text form all follow its key string, making
 * wrappers with equal strings interchangeable.
 */
package app.key

class StringKey(source: KeySourceImpl) {
    val source: KeySource = source

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is StringKey) return false
        if (this === other) return true

        return source.key == other.source.key
    }

    override fun hashCode(): Int = source.key.hashCode()

    override fun toString(): String {
        return source.key
    }

}
