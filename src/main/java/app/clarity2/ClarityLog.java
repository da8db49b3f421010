/*
 * Each level method first asks isLoggable, then prefixes the message with the caller's file and
 * method and writes it under the "Clarity" tag.
 */
package app.clarity2;

import android.util.Log;

import com.microsoft.clarity.models.LogLevel;

import textutil.StringBuilderUtils;

/**
 * A wrapper around android's log util. Logs a message only when its level is at least the
 * configured minimum log level.
 */
public final class ClarityLog {

    /**
     * Because this field is public and static, one assignment changes filtering for every caller
     * in the process.
     */
    public static LogLevel minLevel = LogLevel.None;

    public static String formatMessage(String message) {
        String prefix = "";
        StringBuilder builder = new StringBuilder();
        try {
            // Reads the fixed index 5 of the current stack. Any exception, such as a shorter stack
            // or a null file name, leaves the prefix empty and the message is still logged.
            StackTraceElement caller = Thread.currentThread().getStackTrace()[5];
            // Example: file "Session.kt" with method "start" gives the prefix "[Session::start] ".
            prefix = "[" + caller.getFileName().replace(".kt", "").replace(".java", "") + "::" + caller.getMethodName() + "] ";
        } catch (Exception ignored) {}
        return StringBuilderUtils.join(builder, prefix, message);
    }

    public static boolean isLoggable(LogLevel targetLevel) {
        // Filtering depends on the declared order of LogLevel's constants. A level is logged when
        // its ordinal is not below minLevel's ordinal.
        return targetLevel.ordinal() >= minLevel.ordinal();
    }

    public static void debug(String message) {
        if (isLoggable(LogLevel.Debug)){
            Log.d("Clarity",formatMessage(message));
        }
    }

    public static void error(String message) {
        if (isLoggable(LogLevel.Error)){
            Log.e("Clarity",formatMessage(message));
        }
    }

    public static void info(String message) {
        if (isLoggable(LogLevel.Info)){
            Log.i("Clarity",formatMessage(message));
        }
    }

    public static void warn(String message) {
        if (isLoggable(LogLevel.Warning)){
            Log.w("Clarity",formatMessage(message));
        }
    }
}
