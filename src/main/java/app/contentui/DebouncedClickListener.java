package app.contentui;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;
    private static final long DEBOUNCE_INTERVAL = 1000L;

    // Every click resets the timer; only clicks after a long enough pause are handled
    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = currentTime - lastClickTime;
        lastClickTime = currentTime;
        // lastClickTime starts at 0, so a first click is dropped only within 1000 ms of boot.
        // Clicks exactly 1000 ms apart are also dropped.
        if (elapsedTime <= DEBOUNCE_INTERVAL) {
            return;
        }
        onSafeClick();
    }

    public abstract void onSafeClick();
}
