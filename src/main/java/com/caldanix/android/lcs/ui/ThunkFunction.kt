/*
 * Adapts a Job-returning action to a Unit callback by invoking it and dropping the Job.
 */
package com.caldanix.android.lcs.ui

import kotlinx.coroutines.Job

class ThunkFunction(
    private val action: () -> Job
) : Function0<Unit> {


    override fun invoke() {
        action()
    }
}
