package app.briravio

import com.caldanix.android.activities.ui.pack.PackageActivity
import kotlinx.coroutines.delay

/** After a short delay, scrolls the pack pager to the second pack when there are more than two packs. */
class PagerScrollCoroutine(private val activity: PackageActivity) {
    suspend fun scrollToSecondPack() {
        // Suspends for 50 ms without blocking the thread.
        delay(50)
        val packs = activity.packList
        // Needs more than two packs. Otherwise the pager keeps its current page.
        if (packs.size > 2) {
            activity.packPager.currentItem = 1
        }
    }
}
