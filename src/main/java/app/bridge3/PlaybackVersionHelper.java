/*
 * Stamps the fixed player version string on a PlaybackMetrics builder and returns the builder for
 * chaining.
 */
package app.bridge3;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackVersionHelper {
    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("2.18.4");
    }
}
