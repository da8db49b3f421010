package app.util.compat;

import java.util.Locale;

/**
 * Formats a count of seconds as a clock text.
 */
public final class ViewFinder {
    /**
     * parts 3 gives "HH:MM:SS"; any other value gives "MM:SS", the minutes then holding any whole
     * hours too.
     */
    public static String formatDuration(int seconds, int parts) {
        int s = Math.max(seconds, 0);
        if (parts == 3) {
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        }
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * Shows hours only once the time reaches an hour.
     */
    public static String formatDuration(int seconds) {
        return formatDuration(seconds, seconds >= 3600 ? 3 : 2);
    }
}
