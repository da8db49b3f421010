package app.chat.handlers

import com.cynerix.ivs.player.ui.IVSPlayerActivity
import com.google.android.gms.internal.measurement.l8_2

class ExitStateCollector(private val fragment: ChatFragment) {
    suspend fun collect() {
        // Any value on exitFlow triggers back navigation. Nothing happens outside
        // IVSPlayerActivity.
        l8_2.w(fragment.viewModel.exitFlow) {
            (fragment.requireActivity() as? IVSPlayerActivity)?.onBackPressed()

        }

    }
}
