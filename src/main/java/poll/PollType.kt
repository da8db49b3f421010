package poll

/** The poll kinds the player shows, by the type name the chat's poll events carry. */
enum class PollType(val type: String) {
    QUICK("quick"),
    NEW("new"),
}
