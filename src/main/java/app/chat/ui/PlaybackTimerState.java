/*
 * Global counters and main-thread handler that MilestoneRunnable advances, reads and resets.
 */
package app.chat.ui;

import android.os.Handler;
import android.os.Looper;

public final class PlaybackTimerState {
    public static int nextIndex;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static long elapsedSeconds = 0;
}
