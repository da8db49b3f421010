/*
 * Hands the view model's videoToggleFlow and a VideoToggleUpdater for the same fragment to l8_2.w.
 */
package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2

class VideoToggleCollector(val fragment: ChatFragment) {
    suspend fun collect() {
        l8_2.w(fragment.viewModel.videoToggleFlow, VideoToggleUpdater(fragment)::update)
    }
}
