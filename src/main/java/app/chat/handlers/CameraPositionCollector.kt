package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2

internal class CameraPositionCollector(
    private val chatFragment: ChatFragment
) {
    suspend fun collect() {
        // Each call builds a new CameraPositionApplier bound to this fragment and passes it with
        // footerTextState, which carries the camera positions the socket reports.
        l8_2.w(chatFragment.viewModel.footerTextState, CameraPositionApplier(chatFragment))
    }
}
