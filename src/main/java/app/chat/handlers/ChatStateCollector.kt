/*
 * Passes the view model's chatEnabledFlow and a new ChatEnabledCollector's emit to l8_2.w.
 */
package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2
import fe0.h0_2

class ChatStateCollector(
    private val fragment: LiveClassFragment
) {
    suspend fun collect(scope: h0_2) {
        val flow = fragment.viewModel.chatEnabledFlow
        l8_2.w(flow, ChatEnabledCollector(fragment)::emit)
    }
}
