/*
 * Pairs an inbox message with a timestamp and an enabled flag. The message and timestamp are fixed
 * once built, while the flag can be changed later.
 */
package app.inbox;

import inbox.model.InboxMessage;

public final class PendingInboxItem {
    public boolean enabled;
    public final InboxMessage source;
    public final long timestamp;

    public PendingInboxItem(boolean z, long j, InboxMessage inboxMessage) {
        this.enabled = z;
        this.source = inboxMessage;
        this.timestamp = j;
    }
}
