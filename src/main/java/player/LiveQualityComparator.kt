package player

import com.amazonaws.ivs.player.Quality

/** Orders a live stream's qualities from the lowest to the highest (height, then frame rate, then bitrate). */
class LiveQualityComparator : Comparator<Quality> {
    override fun compare(a: Quality, b: Quality): Int =
        compareValuesBy(a, b, { it.height }, { it.framerate }, { it.bitrate })
}
