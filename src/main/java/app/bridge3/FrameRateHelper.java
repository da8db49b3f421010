/*
 * Sets a float video frame rate on a platform TrackChangeEvent builder.
 */
package app.bridge3;

import android.media.metrics.TrackChangeEvent;

public final class FrameRateHelper {
    public static void setVideoFrameRate(TrackChangeEvent.Builder builder, float f) {
        builder.setVideoFrameRate(f);
    }
}
