/*
 * Receives the result of the inbox load. When the activity is still alive, it refreshes the empty
 * view and hands the activity's messages list to the adapter. Errors and completion are ignored.
 */
package app.inbox;

import com.caldanix.android.activities.ui.inbox.moeInboxActivity.InboxActivity;

import api.ApiSubscriber;

public final class InboxLoadCallback extends ApiSubscriber {
    public final InboxActivity activity;

    public InboxLoadCallback(InboxActivity inboxActivity) {
        this.activity = inboxActivity;
    }

    public final void onFinished() {
    }

    public final void onResult(Object obj) {
        Boolean bool = (Boolean) obj;
        InboxActivity inboxActivity = this.activity;
        // Views of a destroyed activity are left alone.
        if (!inboxActivity.isDestroyed()) {
            inboxActivity.updateEmptyView();
            InboxAdapter inboxAdapter = inboxActivity.adapter;
            // The adapter now shares the same list object as the activity instead of a copy.
            inboxAdapter.items = inboxActivity.messages;
            inboxAdapter.notifyDataSetChanged();
        }
    }

    public final void onError(Throwable th) {
    }
}
