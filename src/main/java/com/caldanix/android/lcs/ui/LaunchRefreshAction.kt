/*
 * Each invocation launches repository.refresh() in the held coroutine scope and returns that Job,
 * which callers can join or cancel.
 */
package com.caldanix.android.lcs.ui

import app.compose.CommentRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class LaunchRefreshAction(private val scope: CoroutineScope, private val repository: CommentRepository) : () -> Job {
    override fun invoke(): Job {
        return scope.launch { repository.refresh() }
    }
}
