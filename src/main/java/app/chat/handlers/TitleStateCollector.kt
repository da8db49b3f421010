/*
 * Passes the view model's privateMessageFlow and a new TitleVisibilityCollector's emit to l8_2.w.
 */
package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2
import fe0.h0_2

class TitleStateCollector(
    private val fragment: LiveClassFragment
) {
    suspend fun collect(scope: h0_2) {
        val flow = fragment.viewModel.privateMessageFlow
        l8_2.w(flow, TitleVisibilityCollector(fragment)::emit)
    }
}
