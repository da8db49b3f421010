package app.contentui

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs the app's short disk and network jobs off the main thread, one after another. */
object BackgroundHandler {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField
    val instance: BackgroundHandler = this

    fun post(task: Runnable) {
        executor.execute(task)
    }

    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
