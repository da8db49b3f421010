/*
 * Holds two compile-time int constants, which are inlined into any code that reads them.
 */
package activity.backpress;

public final class ViewTreeIds {

    public static final int report_drawn = 2131363631;
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364578;
}
