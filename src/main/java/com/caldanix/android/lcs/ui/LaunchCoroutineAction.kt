/*
 * Each invocation launches a new coroutine in scope that runs CommentLoadCoroutine, and returns
 * its Job for cancelling or joining.
 */
package com.caldanix.android.lcs.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.compose.z3_2

class LaunchCoroutineAction(
    private val repository: z3_2,
    private val scope: CoroutineScope
) : Function0<Job> {
    override fun invoke(): Job =
        scope.launch { CommentLoadCoroutine(repository).run() }
}
