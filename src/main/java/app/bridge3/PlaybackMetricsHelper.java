/*
 * Supplies an empty initialize and stamps the fixed player name "ExoPlayerLib" on a
 * PlaybackMetrics builder, returning that builder for chaining.
 */
package app.bridge3;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {
    public static void initialize() {
    }

    public static PlaybackMetrics.Builder withPlayerName(PlaybackMetrics.Builder builder) {
        return builder.setPlayerName("ExoPlayerLib");
    }
}
