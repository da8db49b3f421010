/*
 * Sets the language region string on a platform TrackChangeEvent builder.
 */
package app.bridge3;

import android.media.metrics.TrackChangeEvent;

public final class LanguageHelper {
    public static void setLanguageRegion(TrackChangeEvent.Builder builder, String str) {
        builder.setLanguageRegion(str);
    }
}
