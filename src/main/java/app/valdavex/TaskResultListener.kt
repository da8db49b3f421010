/*
 * Replies to the stored call with whatever task.o() returns.
 */
package app.valdavex

import com.google.android.gms.tasks.Task
import ql.c_2
import ra0.k_2

class TaskResultListener(private val result: k_2) : c_2<Any?> {
    override fun onComplete(task: Task<Any?>) {
        result.success(task.o())
    }
}
