/*
 * Returns a new Android PlaybackMetrics.Builder on each call.
 */
package app.bridge3;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilders
{
    public static PlaybackMetrics.Builder newBuilder() {
        return new PlaybackMetrics.Builder();
    }
}
