/*
 * Copies an int DRM type onto a platform PlaybackMetrics builder.
 */
package app.bridge3;

import android.media.metrics.PlaybackMetrics;

public final class DrmHelper {
    public static void setDrmType(PlaybackMetrics.Builder builder, int i) {
        builder.setDrmType(i);
    }
}
