/*
 * Shows one long snackbar with a message and an action label, and runs the callback only when the
 * user taps the action. invoke suspends until the snackbar is gone. A timeout or a dismissal skips
 * the action.
 */
package com.caldanix.android.profilerevamp.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.CoroutineScope

class ShowMessageWithActionJob(
    private val scaffoldState: ScaffoldState,
    private val message: String,
    private val actionText: String,
    private val action: () -> Unit
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = scaffoldState.snackbarHostState.showSnackbar(
            message = message,
            actionLabel = actionText,
            duration = SnackbarDuration.Long
        )
        if (result == SnackbarResult.ActionPerformed) {
            action.invoke()
        }
    }
}
