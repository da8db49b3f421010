/*
 * Reads the shared BooleanRef at call time: true submits the edited field, and false reruns the
 * initial load.
 */
package app.profile2

import com.caldanix.android.profilerevamp.ui.ProfileViewModel
import kotlin.jvm.internal.Ref

suspend fun ProfileViewModel.refreshIfNeeded(shouldRefresh: Ref.BooleanRef) {
    if (shouldRefresh.element) {
        submitEditedField()
    } else {
        runInitialLoad()
    }
}
