/*
 * Suspends for one second, then clears the view model's isScreenShared flag.
 */
package app.ivs.stage

import kotlinx.coroutines.delay

suspend fun delayedReset(fragment: StageFragment) {

    delay(1000)
    fragment.viewModel
        .isScreenShared = false
}
