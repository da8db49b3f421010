package app.activities.handlers;

import com.caldanix.android.activities.main.MainActivity;

import io.flutter.plugin.common.MethodChannel;

/**
 * Reacts only to true values. false is ignored, and errors are swallowed.
 */
public final class UnreadStatusObserver extends td0.a_2 {
    public final MainActivity activity;

    public UnreadStatusObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c(Object obj) {
        // A null value throws NullPointerException on unboxing.
        if (((Boolean) obj).booleanValue()) {
            MainActivity mainActivity = this.activity;
            MethodChannel methodChannel = mainActivity.flutterChannel;
            if (methodChannel != null) {
                methodChannel.invokeMethod("notification_unread_status", mainActivity.notificationStatus.getValue(), null);
            }
            // The count rises even when no Flutter channel exists or the activity is already
            // destroyed. Only the badge refresh is skipped after destruction.
            mainActivity.unreadCount++;
            if (!mainActivity.isDestroyed()) {
                mainActivity.updateInboxBadge(mainActivity.inboxMenuItem);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
