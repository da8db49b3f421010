/*
 * Runs the activity's one-time injection once a context becomes available. It reads and sets the
 * activity's injected flag, gets the generated component, and calls inject on it. A second
 * callback finds the flag already set and does nothing.
 */
package app.notification.ui;

import android.content.Context;

import com.caldanix.android.notification.ui.Hilt_NotificationListActivity;
import com.caldanix.android.notification.ui.NotificationListActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class NotificationListInjector implements OnContextAvailableListener {
    public final Hilt_NotificationListActivity activity;

    public NotificationListInjector(Hilt_NotificationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before injecting, so a repeat callback skips it.
        if (!activity.injected) {
            activity.injected = true;
            NotificationListComponent component = (NotificationListComponent) activity.generatedComponent();
            // Throws ClassCastException unless the activity is a NotificationListActivity.
            NotificationListActivity notificationListActivity = (NotificationListActivity) activity;
            component.inject();
        }
    }
}
