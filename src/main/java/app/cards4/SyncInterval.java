/*
 * Holds four long values, one for each sync trigger: app open, inbox, pull-to-refresh and user
 * activity. They are fixed at construction, and toString prints them in order with their names.
 */
package app.cards4;

import text.ToStringHelper;

public final class SyncInterval {
    public final long appOpen;
    public final long appInbox;
    public final long pullToRefresh;
    public final long userActivity;

    public SyncInterval(long appOpen, long appInbox, long pullToRefresh, long userActivity) {
        this.appOpen = appOpen;
        this.appInbox = appInbox;
        this.pullToRefresh = pullToRefresh;
        this.userActivity = userActivity;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SyncInterval(appOpen=");
        sb.append(this.appOpen);
        sb.append(", appInbox=");
        sb.append(this.appInbox);
        sb.append(", pullToRefresh=");
        sb.append(this.pullToRefresh);
        sb.append(", userActivity=");
        // The last value and the closing ')' are handed to ToStringHelper.appendAndClose, and its
        // result is what toString returns.
        return ToStringHelper.appendAndClose(sb, this.userActivity, ')');
    }
}
