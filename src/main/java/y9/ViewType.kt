package y9

/** The row kind of a chat message; value is the adapter's item view type (0 the chat row, 1 the private row). */
enum class ViewType(val value: Int) {
    MESSAGE(0),
    PRIVATE_MESSAGE(1)
}
