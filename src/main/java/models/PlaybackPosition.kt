package models

/** Player progress as the seek bar shows it: progress in thousandths of the duration, positionMs the clock's time. */
data class PlaybackPosition(val progress: Long, val positionMs: Long?)
