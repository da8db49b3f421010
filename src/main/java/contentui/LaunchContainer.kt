package contentui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import startup.StartupBackgroundTask
import kotlin.coroutines.CoroutineContext

/**
 * Starts the task in a new scope on the given context and returns at once.
 */
fun launchContainer(context: CoroutineContext, task: StartupBackgroundTask): Job =
    CoroutineScope(context).launch { task.run() }
