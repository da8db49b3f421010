package com.caldanix.android.activities.ui.inbox.moeInboxActivity;

import ed0.g_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import org.json.JSONException;

import app.inbox.PendingInboxItem;

/**
 * Builds the inbox list on a background thread, then emits TRUE once it is filled and sorted.
 */
public final class InboxMessageLoader implements g_2<Boolean> {
    public final InboxActivity activity;

    public InboxMessageLoader(InboxActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(md0.b_2.a_2 emitter) {
        // Clearing first keeps a repeated load from duplicating messages.
        activity.messages.clear();
        // Lazily create the shared inbox helper
        kw.b_2 helper = kw.b_2.b;
        // The field is re-read under the class lock, so two threads do not each keep a separate
        // helper.
        if (helper == null) {
            synchronized (kw.b_2.class) {
                helper = kw.b_2.b;
                if (helper == null) {
                    helper = new kw.b_2();
                }
                kw.b_2.b = helper;
            }
        }
        ow.a_2 result = helper.b(activity.getApplicationContext());
        Objects.requireNonNull(result);
        for (ow.b_2 inboxMessage : result.c) {
            try {
                // A message without MOE_MSG_RECEIVED_TIME throws here. It is skipped and the
                // others still load.
                long timestamp = inboxMessage.j.getLong("MOE_MSG_RECEIVED_TIME");
                PendingInboxItem pendingInboxItem = new PendingInboxItem(inboxMessage.e, timestamp, inboxMessage);
                activity.messages.add(pendingInboxItem);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Sorting runs only after every message is added, so the list is in its final order before
        // it is emitted.
        Collections.sort(activity.messages, new ReceivedTimeComparator());


        emitter.d(Boolean.TRUE);
        if (!emitter.a()) {
            emitter.b();
        }

    }

    // Newest messages first.
    public final class ReceivedTimeComparator implements Comparator {

        @Override
        public final int compare(Object lhs, Object rhs) {
            long id1 = ((PendingInboxItem) lhs).timestamp;
            long id2 = ((PendingInboxItem) rhs).timestamp;
            // Explicit comparisons avoid subtracting longs. A difference like 5000000000 would
            // overflow when cast to int and give the wrong sign.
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
