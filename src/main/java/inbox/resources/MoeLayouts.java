/*
 * Holds three compile-time int constants named for the inbox activity, fragment and item layouts.
 */
package inbox.resources;

public final class MoeLayouts {

    public static final int moe_activity_inbox = 2131558790;
    public static final int moe_fragment_inbox = 2131558794;
    public static final int moe_inbox_item_view = 2131558796;
}
