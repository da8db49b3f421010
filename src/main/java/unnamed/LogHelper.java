package unnamed;

import mediautil.MediaLog;
import androidx.compose.runtime.Composer;

public final class LogHelper {
    /**
     * The value is appended to the prefix with no separator: "count=" and 3 give "count=3".
     */
    public static void logMessage(String prefix, int value, String tag) {
        MediaLog.log(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void endGroups(Composer composer) {
        // This J, r, J, J order must be kept.
        composer.J();
        composer.r();
        composer.J();
        composer.J();
    }
}
