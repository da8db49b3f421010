/*
 * Maps each loading-state update to a content flipper child: 2 while loading, 3 when chat is
 * disabled, otherwise 0.
 */
package app.chat.handlers

import com.google.android.gms.internal.measurement.l8_2

class LoadingStateCollector(val f: ChatFragment) {
    suspend fun collect() {
        l8_2.w(f.viewModel.loadingState) { loading ->
            if (loading == true) {
                f.binding!!.contentFlipper.displayedChild = 2
            } else {
                if (f.viewModel.isChatDisabled) {
                    f.binding!!.contentFlipper.displayedChild = 3
                } else {
                    // If child 4 is already showing it stays shown after loading ends, rather than
                    // falling back to 0.
                    if (f.binding!!.contentFlipper.displayedChild == 4) {
                        f.binding!!.contentFlipper.displayedChild = 4
                    } else {
                        f.binding!!.contentFlipper.displayedChild = 0
                    }
                }
            }
        }
    }
}
