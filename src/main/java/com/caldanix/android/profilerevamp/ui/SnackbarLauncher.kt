/*
 * Wraps the message, action label and callback in a ShowMessageWithActionJob and starts it in a
 * new coroutine in the given scope. The caller returns at once while the snackbar waits for its
 * result.
 */
package com.caldanix.android.profilerevamp.ui

import androidx.compose.material.ScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SnackbarLauncher(
    private val scope: CoroutineScope,
    private val scaffoldState: ScaffoldState
) :
    (String, String, () -> Unit) -> Unit {
    override fun invoke(message: String, actionText: String, action: () -> Unit) {
        val job = ShowMessageWithActionJob(
            scaffoldState = scaffoldState,
            message = message,
            actionText = actionText,
            action = action
        )
        scope.launch {
            job.invoke(this)
        }
    }
}
