package playback

/** Whether the live class player is playing or paused by the user. */
enum class PlayState { PLAYING, PAUSED }
