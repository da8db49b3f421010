/*
 * Sets the container MIME type on a platform TrackChangeEvent builder, passing the string through
 * unchanged.
 */
package app.bridge3;

import android.media.metrics.TrackChangeEvent;

public final class ContainerMimeHelper {
    public static void withContainerMimeType(TrackChangeEvent.Builder builder, String str) {
        builder.setContainerMimeType(str);
    }
}
