package activity.backpress

import android.view.View

object ParentViewFunction : (View) -> View? {
    override fun invoke(view: View): View? {
        val parent = view.parent
        // Returns null when there is no parent or it is not a View, such as the view root.
        return if (parent is View) parent else null
    }
}
