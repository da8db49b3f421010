/*
 * Serves as the source of an Observable that reloads InboxActivity's messages list. On subscribe
 * it clears the list, gets or creates the shared InboxHelper, and wraps each fetched message with
 * its clicked flag and received time into a PendingInboxItem. It sorts the list newest first, then
 * emits TRUE and completes. The work runs on the subscribing thread, which InboxActivity sets to
 * an io scheduler.
 */
package com.caldanix.android.activities.ui.inbox.moeInboxActivity;

import inbox.InboxHelper;
import inbox.model.InboxMessage;
import inbox.model.MessageList;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import org.json.JSONException;

import app.inbox.PendingInboxItem;

public final class InboxMessageLoader implements ObservableOnSubscribe<Boolean> {
    public final InboxActivity activity;

    public InboxMessageLoader(InboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) {
        // Clearing first makes each reload replace the list rather than append to it.
        activity.messages.clear();
        // Lazily create the shared inbox helper
        InboxHelper helper = InboxHelper.instance;
        if (helper == null) {
            synchronized (InboxHelper.class) {
                helper = InboxHelper.instance;
                if (helper == null) {
                    helper = new InboxHelper();
                }
                // The instance is stored inside the lock in both branches, so a helper created
                // here is shared by later calls.
                InboxHelper.instance = helper;
            }
        }
        MessageList result = helper.fetchAllMessages(activity.getApplicationContext());
        // A null result throws here, and Observable.create routes that exception to the observer's
        // onError.
        Objects.requireNonNull(result);
        for (InboxMessage inboxMessage : result.getMessages()) {
            try {
                // A payload without a long MOE_MSG_RECEIVED_TIME throws JSONException and that
                // message is skipped, so the list can hold fewer items than were fetched.
                long timestamp = inboxMessage.getPayload().getLong("MOE_MSG_RECEIVED_TIME");
                PendingInboxItem pendingInboxItem = new PendingInboxItem(inboxMessage.isClicked(), timestamp, inboxMessage);
                activity.messages.add(pendingInboxItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collections.sort(activity.messages, new ReceivedTimeComparator());


        emitter.onNext(Boolean.TRUE);
        if (!emitter.isDisposed()) {
            emitter.onComplete();
        }

    }

    // Newest messages first.
    public final class ReceivedTimeComparator implements Comparator {

        /**
         * Orders by timestamp descending. Comparing 200 with 100 returns -1, so the item received
         * at 200 comes first, and equal times return 0.
         */
        @Override
        public final int compare(Object lhs, Object rhs) {
            long id1 = ((PendingInboxItem) lhs).timestamp;
            long id2 = ((PendingInboxItem) rhs).timestamp;
            if (id1 < id2) {
                return 1;
            } else if (id1 > id2) {
                return -1;
            } else {
                return 0;
            }
        }

    }
}
