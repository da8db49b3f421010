/*
 * Click listener object whose invoke ignores the view and does nothing.
 */
package app.mylibrary.ui

import android.view.View

internal object NoOpViewClickListener : (View) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") view: View) {
        // No-op
    }
}
