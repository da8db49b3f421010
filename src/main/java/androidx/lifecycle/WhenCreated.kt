/*
 * Launches a coroutine in this scope that hands the block to the lifecycle's whenCreated,
 * returning its Job.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun LifecycleCoroutineScope.launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job = launch {
    lifecycle.whenCreated(block)
}
