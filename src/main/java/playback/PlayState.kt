package playback

/** Whether the live player is playing or paused, as the player's state handler reports it. */
enum class PlayState {
    PLAYING,
    PAUSED,
}
