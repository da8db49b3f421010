package app.imageload

/**
 * An immutable collection of tags.
 */
data class Tags(
    val tags: Map<Class<out Any>, Any?>
) {

    /**
     * Shared empty instance; being a data class, any Tags with an empty map equals it.
     */
    companion object {
        @JvmField
        val EMPTY = Tags(emptyMap())
    }
}
