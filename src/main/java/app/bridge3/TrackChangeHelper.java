/*
 * Sets an audio sample rate on a TrackChangeEvent builder, and removes any render effect from a
 * view by setting it to null.
 */
package app.bridge3;

import android.media.metrics.TrackChangeEvent;
import android.view.View;

public final class TrackChangeHelper {
    public static void setAudioSampleRate(TrackChangeEvent.Builder builder, int i) {
        builder.setAudioSampleRate(i);
    }

    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
