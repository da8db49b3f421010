/*
 * Hands the view model's pollTimeFlow and a PlayerStringNotifier for the same fragment to l8_2.w.
 */
package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2

class ProcessStringCollector(val fragment: ChatFragment) {
    suspend fun collect() {

        l8_2.w(fragment.viewModel.pollTimeFlow, PlayerStringNotifier(fragment)::notify)
    }
}
