/*
 * Holds a fixed map from duration pattern names to format strings.
 */
package app.format;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TimeFormats {
    /**
     * Each value has one %s per colon-separated field of its key.
     */
    public static final Map<String, String> formats = MapsKt.mapOf(TuplesKt.to("MM:SS", "%s:%s"), TuplesKt.to("H:MM:SS", "%s:%s:%s"));
}
