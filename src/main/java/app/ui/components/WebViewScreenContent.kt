package app.ui.components

import androidx.compose.runtime.Composer
import com.google.gson.internal.b_2
import com.caldanix.android.core.ui.components.ComposeWebViewActivity

/** Recomposes the activity's web view content for [url] with the updated change flags. */
class WebViewScreenContent(val activity: ComposeWebViewActivity, val url: String, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignoredChanged: Int) {
        // The incoming change flags are ignored. The stored changed value, with its lowest bit
        // set, is passed through b_2.e instead.
        activity.WebViewContent(b_2.e(changed or 1), composer, url)
    }
}
