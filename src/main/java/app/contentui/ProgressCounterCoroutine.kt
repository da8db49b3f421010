/*
 * Steps progress from 1 to 99, 40ms apart (about 3.96s), then starts the component switch.
 */
package app.contentui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun ProgressCounterCoroutine(
    progressHolder: MutableState<Float>,
    context: Context,
    activityName: String
) {
    for (i in 1 until 100) {
        delay(40) // Simulate progress update delay
        progressHolder.value = i.toFloat()
    }
    // This new scope has no parent job, so cancelling the caller does not stop the switch.
    CoroutineScope(Dispatchers.IO).launch {
        ToggleComponentCoroutine(context, activityName)
    }
}
