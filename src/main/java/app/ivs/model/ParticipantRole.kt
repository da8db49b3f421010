package app.ivs.model

/**
 * A stage participant's role: publishing or only watching, and the two changes between them that a
 * rejoin carries out.
 */
enum class ParticipantRole {
    PUBLISHER,
    SUBSCRIBER,
    SUBSCRIBER_TO_PUBLISHER,
    PUBLISHER_TO_SUBSCRIBER,
}
