/*
 * Waits five seconds, then shows the feedback rating dialog on the main thread.
 */
package feedback

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedRatingDialogLambda(private val fragment: FragmentManager) {
    suspend operator fun invoke() {
        delay(5000)
        withContext(Dispatchers.Main) {
            // show commits a fragment transaction, which throws once state is saved.
            if (!fragment.isStateSaved && !fragment.isDestroyed) {
                FeedBackRatingDialog().show(fragment, "FeedBackRatingDialog")
            }
        }
    }
}
