/*
 * Launches a coroutine in the given scope that runs RefreshCoroutine against repository, and
 * returns its Job so the caller can track or cancel it.
 */
package com.caldanix.android.lcs.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.compose.z3_2

class LaunchCoroutineAction2(
    private val repository: z3_2,
    private val scope: CoroutineScope
) : Function0<Job> {

    override fun invoke(): Job {

        return scope.launch {
            RefreshCoroutine(repository).refresh()
        }
    }
}
