/*
 * Interprets taps on a search field's compound drawables by x position, acting only on ACTION_UP.
 * The right drawable clears the text. The left toggles the field's isInteracting state along with
 * hint, icons, focus and cursor, and reports the new mode to interactionListener. A tap elsewhere
 * switches to the typing look, and only drawable hits consume the event.
 */
package app.ui.search

import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.collection.DrawableUtils
import com.caldanix.android.R
import com.caldanix.android.mylibrary.ui.customviews.CustomSearchEditText

/**
 * Touch listener for the compound drawables of [CustomSearchEditText]
 */

internal class SearchClearTouchListener(private val searchField: CustomSearchEditText) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val searchViewContainer: CustomSearchEditText = searchField

        // Called for every event passed in, before the action is checked.
        v.performClick()

        if (event.action == MotionEvent.ACTION_UP) {
            // Index 2 of compoundDrawables is the right drawable, index 0 the left.
            val drawableRight: Drawable? = searchViewContainer.compoundDrawables[2]
            if (drawableRight != null) {
                // event.x is view-local, so with width 500, drawable width 40 and paddingRight 16
                // the hit span is 444 to 484.
                val paddingRightActual = searchViewContainer.width - drawableRight.bounds.width() - searchViewContainer.paddingRight
                val paddingRightThreshold = paddingRightActual + drawableRight.bounds.width()

                if (paddingRightActual <= event.x && event.x <= paddingRightThreshold) {
                    searchViewContainer.setText("")
                    return true
                }
            }
            val drawableLeft: Drawable? = searchViewContainer.compoundDrawables[0]
            if (drawableLeft != null) {
                val paddingLeftActual = searchViewContainer.paddingLeft
                // The left span runs from paddingLeft to paddingLeft plus the drawable width, e.g.
                // 16 to 56.
                val paddingLeftThreshold = paddingLeftActual + drawableLeft.bounds.width()

                if (paddingLeftActual <= event.x && event.x <= paddingLeftThreshold) {
                    // When isInteracting is true, the tap clears it and shows the typing look with
                    // focus and cursor. Otherwise it sets it, restores the search icon, drops the
                    // right icon via resource 0, and clears the text and focus.
                    if (searchViewContainer.isInteracting) {
                        searchViewContainer.isInteracting = !searchViewContainer.isInteracting
                        searchViewContainer.hint = searchViewContainer.context.getString(R.string.start_typing)
                        searchViewContainer.requestFocus()
                        searchViewContainer.isCursorVisible = true
                        DrawableUtils.setLeftDrawable(searchViewContainer, R.drawable.ic_back_arrow_alpha_black)
                        DrawableUtils.setRightDrawable(searchViewContainer, R.drawable.ic_close_black)
                        searchViewContainer.interactionListener?.invoke(false)
                    } else {
                        searchViewContainer.isInteracting = !searchViewContainer.isInteracting
                        searchViewContainer.hint = searchViewContainer.context.getString(R.string.search_video_courses_mock_text)
                        DrawableUtils.setLeftDrawable(searchViewContainer, R.drawable.ic_search_grey_new)
                        DrawableUtils.setRightDrawable(searchViewContainer, 0)
                        searchViewContainer.setText("")
                        searchViewContainer.clearFocus()
                        searchViewContainer.isCursorVisible = false
                        searchViewContainer.interactionListener?.invoke(true)
                    }
                    return true
                }
            }
            // Touch outside both drawables: switch to typing mode without consuming the event
            searchViewContainer.isInteracting = false
            // Unlike the left-drawable path, this does not request focus or show the cursor.
            DrawableUtils.setLeftDrawable(searchViewContainer, R.drawable.ic_back_arrow_alpha_black)
            DrawableUtils.setRightDrawable(searchViewContainer, R.drawable.ic_close_black)
            searchViewContainer.interactionListener?.invoke(false)
            searchViewContainer.hint = searchViewContainer.context.getString(R.string.start_typing)
        }
        // Returning false lets the field's own touch handling run.
        return false
    }
}
