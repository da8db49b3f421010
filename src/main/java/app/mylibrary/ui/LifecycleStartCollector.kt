/*
 * Binds a library flow to the fragment's STARTED lifecycle. While the fragment is started, it
 * builds a flow from SafeEmitSuspendLambda over the view model and wraps it with
 * ErrorFallbackCollector. It then passes that flow to l8_2.w with a ToggleObserver, which may bump
 * the badge count and then refreshes the notification badge.
 */
package app.mylibrary.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.measurement.l8_2
import com.caldanix.android.app.AppController

internal class LifecycleStartCollector(
    private val fragment: MyLibraryFragment,
) {
    /**
     * repeatOnLifecycle runs the block each time the lifecycle reaches STARTED and cancels it when
     * the lifecycle falls below STARTED. It suspends until the lifecycle is destroyed.
     */
    suspend fun collect() =
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LibraryFlowCollector(fragment).run()
        }

    private class LibraryFlowCollector(
        private val fragment: MyLibraryFragment,
    ) {
        suspend fun run() {
            val flow = ie0.u0_2(SafeEmitSuspendLambda(fragment.viewModel))
            l8_2.w(
                ie0.s_2(flow, ErrorFallbackCollector()),
                ToggleObserver(fragment),
            )
        }

        private class ToggleObserver(
            private val fragment: MyLibraryFragment,
        ) : suspend (Boolean) -> Unit {
            override suspend fun invoke(value: Boolean) {
                // A true value increments badgeCount and clears the notification-opened flag. A
                // false value skips both, but the badge refresh below runs in either case.
                if (value) {
                    fragment.badgeCount++
                    AppController.getInstance().setNotificationOpened(false)
                }
                fe0.f_2.e(ke0.r_2.a) {
                    LibraryRefreshTask(fragment).run()
                }
            }

            private class LibraryRefreshTask(
                private val fragment: MyLibraryFragment,
            ) {
                suspend fun run() {
                    fragment.updateNotificationBadge()
                }
            }
        }
    }
}
