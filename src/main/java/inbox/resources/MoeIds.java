/*
 * Holds compile-time int constants named for the views of an inbox screen, such as its toolbar,
 * list, title, message, date and empty state.
 */
package inbox.resources;

public final class MoeIds {

    public static final int inboxFragment = 2131362896;
    public static final int moeDate = 2131363282;
    public static final int moeInboxEmpty = 2131363283;
    public static final int moeInboxFragmentFrameLayout = 2131363284;
    public static final int moeInboxRecyclerView = 2131363285;
    public static final int moeMessage = 2131363286;
    public static final int moeTitle = 2131363288;
    public static final int moeToolbar = 2131363289;
}
