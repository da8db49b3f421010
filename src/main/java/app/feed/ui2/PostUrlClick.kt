/*
 * Click handler that passes its fixed url string to the view model's onLanguageClick.
 */
package app.feed.ui2

import android.view.View
import com.caldanix.android.feed.ui.FeedViewModel

class PostUrlClick(private val viewModel: FeedViewModel, private val url: String) : (View) -> Unit {
    override fun invoke(it: View) {
        viewModel.onLanguageClick(url)
    }
}
