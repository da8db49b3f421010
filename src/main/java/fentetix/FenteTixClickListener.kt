/*
 * Click listener for one language row that passes its bound item to the selection callback when
 * tapped.
 */
package fentetix

import android.view.View

import app.feed.FenteTix

internal class FenteTixClickListener(position: Int, private val item: FenteTix,
                                         private val onSelectionCallback: FenteTixAdapter.OnSelectionCallback) : View.OnClickListener {

    override fun onClick(v: View?) {
        onSelectionCallback.onItemSelected(item)
    }
}
