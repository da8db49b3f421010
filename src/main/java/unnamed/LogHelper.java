/*
 * Two helpers: logMessage writes prefix followed by value as a warning under tag, and endGroups
 * closes composer groups and a node in a fixed sequence.
 */
package unnamed;

import com.google.android.exoplayer2.util.Log;
import androidx.compose.runtime.Composer;

public final class LogHelper {
    public static void logMessage(String prefix, int value, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void endGroups(Composer composer) {
        // This end order (group, node, group, group) must be kept.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
