/*
 * Hands the view model's logoutFlow and a LogoutDialogLauncher for the same fragment to l8_2.w.
 */
package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2

class LogoutCollector(val fragment: ChatFragment) {
    suspend fun collect() {
        l8_2.w(fragment.viewModel.logoutFlow, LogoutDialogLauncher(fragment)::launch)
    }
}
