package player

import com.amazonaws.ivs.player.Quality

/** Orders a recording's qualities from the lowest to the highest (height, then bitrate). */
class DvrQualityComparator : Comparator<Quality> {
    override fun compare(a: Quality, b: Quality): Int =
        compareValuesBy(a, b, { it.height }, { it.bitrate })
}
