/*
 * Hands the view model's weakNetworkFlow and a WeakNetworkToast for the same fragment to l8_2.w.
 */
package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2

class WeakNetworkCollector(val fragment: ChatFragment) {
    suspend fun collect() {
        l8_2.w(fragment.viewModel.weakNetworkFlow, WeakNetworkToast(fragment)::emit)
    }
}
