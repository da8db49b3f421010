/*
 * Queues start and interrupt requests on the task executor instead of running them on the caller's
 * thread. Each call wraps the processor, the id and its extra argument in a task, and interrupts
 * always pass false along with the reason.
 */
package app.preset.basic

import androidx.work.WorkerParameters
import executor.TaskExecutor
import worktasks.LMenuItemImpl5
import worktasks.LMenuItemImpl6

class ProcessorWorkStarter(
    @JvmField val processor: Processor,
    @JvmField val workTaskExecutor: TaskExecutor,
) : WorkStarter {
    override fun startWork(workSpecId: RemoveCourseCallback, runtimeExtras: WorkerParameters.a_2?) {
        workTaskExecutor.executeTask(LMenuItemImpl6(processor, workSpecId, runtimeExtras))
    }

    override fun interruptWork(workSpecId: RemoveCourseCallback, reason: Int) {
        workTaskExecutor.executeTask(LMenuItemImpl5(processor, workSpecId, false, reason))
    }
}
