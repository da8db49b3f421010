/*
 * Reacts to an unread-notification signal for the main screen. When the value is true, it sends
 * the notification-dot state to Flutter, increments the unread counter and refreshes the inbox
 * badge. A false value, completion and errors all do nothing.
 */
package app.activities.handlers;

import com.caldanix.android.activities.main.MainActivity;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.rxjava3.observers.DisposableObserver;

public final class UnreadStatusObserver extends DisposableObserver<Boolean> {
    public final MainActivity activity;

    public UnreadStatusObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Boolean hasUnread) {
        // A null value would throw NullPointerException when unboxed.
        if (hasUnread.booleanValue()) {
            MainActivity mainActivity = this.activity;
            MethodChannel methodChannel = mainActivity.flutterChannel;
            // When the channel is null the Flutter call is skipped, but the counter below still
            // increments.
            if (methodChannel != null) {
                methodChannel.invokeMethod("notification_unread_status", mainActivity.notificationStatus.showNotificationDot(), null);
            }
            mainActivity.unreadCount++;
            // The badge is left untouched on a destroyed activity, even though the counter has
            // already changed.
            if (!mainActivity.isDestroyed()) {
                mainActivity.updateInboxBadge(mainActivity.inboxMenuItem);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
    }
}
