/*
 * Responds to each quality change from the player by settling which quality the live or VOD player
 * view should use, then logs the new quality name. When qualityErrorLiveData.d() and
 * qualityLiveData.d() are both null and auto-configuration is enabled, it picks the configured
 * key, or else the fallback key. It applies that key to the player view chosen by isLive and
 * passes it to qualityErrorLiveData.k. Otherwise it reapplies the stored quality wherever the
 * active player differs, and updates the fourth label.
 */
package app.dispatch4

import app.chat.ui.AnalyticsConstants

/**
 * Callback that reacts to quality changes from the video player.
 * Handles quality fallback logic and updates the label UI in two
 * branches: (1) auto-quality with fallback and (2) manual quality restoration.
 */
class QualityChangedHandler(
    private val activity: com.cynerix.ivs.player.ui.IVSPlayerActivity
) : (com.amazonaws.ivs.player.Quality) -> Unit {

    override fun invoke(quality: com.amazonaws.ivs.player.Quality) {
        val a = activity

        if (a.viewModel.qualityErrorLiveData.d() == null) {
            val initialQuality = a.viewModel.qualityLiveData.d()
            if (initialQuality == null && AnalyticsConstants.isAutoConfigEnabled) {
                // Keys are compared ignoring case, so a configured "720P" matches an item keyed
                // "720p".
                val targetQuality = a.qualitySelector.items()
                    .firstOrNull { it.key.equals(AnalyticsConstants.autoConfigQualityValue, ignoreCase = true) }
                    ?.key

                if (targetQuality != null) {
                    if (a.viewModel.isLive.d() == true) {
                        a.viewModel.livePlayerView?.setQuality(targetQuality)
                    } else {
                        a.viewModel.vodPlayerView?.setQuality(targetQuality)
                    }
                    a.viewModel.qualityErrorLiveData.k(targetQuality)
                } else {
                    // fallbackKey is null when no item matches, and that null is still passed to
                    // setQuality and k.
                    val fallbackKey = a.qualitySelector.items()
                        .firstOrNull { it.key.equals(AnalyticsConstants.FALLBACK_QUALITY_KEY, ignoreCase = true) }
                        ?.key

                    if (a.viewModel.isLive.d() == true) {
                        a.viewModel.livePlayerView?.setQuality(fallbackKey)
                    } else {
                        a.viewModel.vodPlayerView?.setQuality(fallbackKey)
                    }
                    a.viewModel.qualityErrorLiveData.k(fallbackKey)
                }

                // qualityErrorLiveData.d() is read again here rather than reusing the chosen key.
                // Only when it is non-null does backClickListener get posted, to run 6000 ms later
                // on the activity's handler.
                if (a.viewModel.qualityErrorLiveData.d() != null) {
                    a.handler.postDelayed(a.backClickListener, 6000L)
                }
            } else {
                // Any throwable while reapplying the stored quality, including a null binding, is
                // logged rather than propagated, so the final log line still runs.
                try {
                    // When live and already on the stored quality, the VOD player is checked instead
                    if (a.viewModel.isLive.d() == true &&
                        a.viewModel.livePlayerView?.player?.quality?.name != a.viewModel.qualityLiveData.d()
                    ) {
                        a.viewModel.livePlayerView?.setQuality(a.viewModel.qualityLiveData.d())
                        val qualityLabel = a.viewModel.qualityLiveData.d()
                        val binding = a.binding!!
                        binding.progressBinding.fourthLabel.setText(qualityLabel)
                    } else {
                        val currentQualityName = a.viewModel.vodPlayerView?.player?.quality?.name
                        val storedQuality = a.viewModel.qualityLiveData.d()

                        // Comparing names first skips setQuality and the label rewrite when the
                        // VOD player already runs the stored quality.
                        if (currentQualityName != storedQuality) {
                            a.viewModel.vodPlayerView?.setQuality(a.viewModel.qualityLiveData.d())
                            val qualityLabel = a.viewModel.qualityLiveData.d()
                            val binding = a.binding!!
                            binding.progressBinding.fourthLabel.setText(qualityLabel)
                        }
                    }
                } catch (e: Throwable) {
                    android.support.v4.media.a_2.c("Error happened: ", e.getLocalizedMessage(), "IVSPlayerView")
                }
            }
        }
        // Runs on every call, whichever branch was taken.
        android.support.v4.media.a_2.c("Quality changed: ", quality.getName(), "IVSPlayerView")
    }
}
