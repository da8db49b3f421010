/*
 * Waits one second, then on the main dispatcher asks the RatingDialogFragment launcher to show the
 * purchase rating screen in the fragment's child fragment manager, if it is eligible.
 */
package app.liveclass

import com.caldanix.android.app.AppController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import rating.ui.RatingDialogFragment

class DelayedTutorialLoader(
    private val fragment: RenleRelFragment
) {

    suspend fun load() {
        delay(1000)
        withContext(Dispatchers.Main) {
            // If the fragment has no context once the delay ends, the step is skipped and nothing
            // is shown.
            val ctx = fragment.context ?: return@withContext

            RatingDialogFragment.RatingDialogLauncher.showIfEligible(
                context = ctx,
                fragmentManager = fragment.childFragmentManager,
                screen = RatingDialogFragment.RatingScreen.RatingScreenPurchase,
                prefManager = AppController.getInstance().preferences
            )
        }
    }
}
