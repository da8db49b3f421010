/*
 * Sets the track state of a TrackChangeEvent builder to 0 on every call.
 */
package app.bridge3;

import android.media.metrics.TrackChangeEvent;

public final class TrackStateHelper {
    public static void setTrackState(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }
}
