/*
 * Sets the sample MIME type string on a platform TrackChangeEvent builder.
 */
package app.bridge3;

import android.media.metrics.TrackChangeEvent;

public final class SampleMimeHelper {
    public static void withSampleMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setSampleMimeType(str);
    }
}
