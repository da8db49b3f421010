/*
 * Hides the prompt at once, then after a 12-second suspension hides the overlay and banner.
 */
package app.dispatch4

import com.cynerix.ivs.player.ui.IVSPlayerActivity

suspend fun IVSPlayerActivity.resetPlayerState() {
        viewModel.promptVisible.k(false)
        kotlinx.coroutines.delay(12000)
        viewModel.overlayVisible.k(false)
        viewModel.bannerVisible.k(false)
    }
