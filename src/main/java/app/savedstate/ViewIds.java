/*
 * Re-exports one generated resource id as a constant here.
 */
package app.savedstate;

import com.caldanix.android.R;

public final class ViewIds {
    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
}
