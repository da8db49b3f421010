package app.selection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import selection.SelectionState
import kotlin.NoWhenBranchMatchedException

/**
 * Holds the copy, paste, cut and select-all callbacks of a text selection and fills an
 * [ActionMode] menu with one item for each callback that is set.
 *
 * Menu items are passed around as `which`: 1 for copy, 2 for paste, 3 for cut and 4 for
 * select all. The id and order of the added menu item are `which - 1`.
 */
class SelectionActionMenu(val onDismiss: () -> Unit) {

    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null
    var state: SelectionState = SelectionState.DEFAULT

    /**
     * Only ids 0 to 3 (copy, paste, cut, select all, that is `which - 1`) are handled. Any other
     * id returns false without finishing the mode, so the item is left to other handlers. A null
     * item throws.
     */
    fun handleMenuItem(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item!!.itemId) {
            0 -> {
                onCopy?.invoke()
            }

            1 -> {
                onPaste?.invoke()
            }

            2 -> {
                onCut?.invoke()
            }

            3 -> {
                onSelectAll?.invoke()
            }

            else -> return false
        }
        // The mode closes only after a known item, even when its callback is null.
        mode?.finish()
        return true
    }

    /**
     * Throws for any `which` outside 1 to 4.
     */
    fun addMenuItem(menu: Menu, which: Int) = when (which) {
        1 -> menu.add(
            0,
            which - 1,
            which - 1,
            android.R.string.copy
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        2 -> menu.add(
            0,
            which - 1,
            which - 1,
            android.R.string.paste
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        3 -> menu.add(
            0,
            which - 1,
            which - 1,
            android.R.string.cut
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)

        4 -> menu.add(
            0,
            which - 1,
            which - 1,
            android.R.string.selectAll
        ).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Keeps the menu in step with one callback without adding duplicates. It adds the item only
     * when a callback is set and the item is absent, and removes it only when the callback is null
     * and the item is present.
     */
    fun updateMenuItem(menu: Menu, which: Int, callback: (() -> Unit)?) {
        if (callback != null && menu.findItem(which - 1) == null) {
            addMenuItem(menu, which)
        }
        if (callback == null && null != menu.findItem(which - 1)) {
            menu.removeItem(which - 1)
        }
    }

    /**
     * Both arguments must be non-null. Items are added in the order copy, paste, cut, select all,
     * skipping null callbacks.
     */
    fun populateMenu(mode: ActionMode?, popupMenu: Menu?) {
        if (popupMenu == null) {
            throw IllegalArgumentException("onCreateActionMode requires a non-null menu".toString())
        }
        if (mode == null) {
            throw IllegalArgumentException("onCreateActionMode requires a non-null mode".toString())
        }
        if (onCopy != null) addMenuItem(popupMenu, 1)
        if (onPaste != null) addMenuItem(popupMenu, 2)
        if (onCut != null) addMenuItem(popupMenu, 3)
        if (onSelectAll != null) addMenuItem(popupMenu, 4)
    }
}
