/*
 * Returns the view's back-pressed dispatcher owner tag, or null when it is missing or of another
 * type.
 */
package activity.backpress

import android.view.View

object BackDispatcherTagFunction : (View) -> OnBackPressedOwner? {
    override fun invoke(view: View): OnBackPressedOwner? {
        return view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner)
                as? OnBackPressedOwner
    }
}
