package constants

/** The screen a login event is tracked under. */
enum class Topic(val value: String) {
    LOGIN("login"),
}
