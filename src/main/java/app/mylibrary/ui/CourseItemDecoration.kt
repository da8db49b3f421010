package app.mylibrary.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extensions.dp

class CourseItemDecoration : RecyclerView.ItemDecoration() {
    val spacing = 16.dp.toInt()
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Insets are in dp. The 0 case gets 16 left and 6 right, the last item 6 left and 16
        // right, and others 6 on each side. If both match, 0 wins.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.right = 6.dp.toInt()
                outRect.left = 16.dp.toInt()
            }

            state.itemCount - 1 -> {
                outRect.right = 16.dp.toInt()
                outRect.left = 6.dp.toInt()
            }

            else -> {
                outRect.right = 6.dp.toInt()
                outRect.left = 6.dp.toInt()
            }
        }

        // Common spacing for all items
        outRect.bottom = spacing
        // Half of the 16dp spacing, so 8dp. Stacked rows end up 24dp apart.
        outRect.top = spacing / 2
    }

}
