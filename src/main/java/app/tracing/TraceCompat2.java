/*
 * Wraps the android.os.Trace async-section calls, taking the cookie as the first argument, and
 * reports whether tracing is enabled.
 */
package app.tracing;

import android.os.Trace;

public final class TraceCompat2 {
    public static void beginAsyncSection(int cookie, String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncSection(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
