// The engagement SDK's task queue, written from what the copies in the tree call: jobs on one background thread or a pool.
package com.moengage.core.internal.executor

import logging.AppLogTree
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** A named piece of SDK work; a synchronous job is not started again while one of its tag runs. */
class Job(val tag: String, val isSynchronous: Boolean, val runnable: Runnable)

class TaskHandler(private val logger: AppLogTree) {

    private val serial: ExecutorService = Executors.newSingleThreadExecutor()
    private val pool: ExecutorService = Executors.newCachedThreadPool()
    private val running: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** Queues [job] on the SDK's background thread; false when a synchronous job of its tag runs. */
    fun submit(job: Job): Boolean = run(job, serial)

    /** Runs [job] at once on the pool; false when a synchronous job of its tag runs. */
    fun execute(job: Job): Boolean = run(job, pool)

    fun submitRunnable(runnable: Runnable) {
        serial.submit(runnable)
    }

    fun executeRunnable(runnable: Runnable) {
        pool.execute(runnable)
    }

    fun execute(runnable: Runnable) = executeRunnable(runnable)

    private fun run(job: Job, executor: ExecutorService): Boolean {
        if (job.isSynchronous && !running.add(job.tag)) {
            logger.log(3) { "TaskHandler run() : ${job.tag} is already running" }
            return false
        }
        executor.execute {
            try {
                job.runnable.run()
            } catch (t: Throwable) {
                logger.log(1, t) { "TaskHandler run() : ${job.tag}" }
            } finally {
                if (job.isSynchronous) running.remove(job.tag)
            }
        }
        return true
    }
}
