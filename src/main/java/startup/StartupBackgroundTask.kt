package startup

import com.caldanix.android.app.AppController

/**
 * The task AppController.onCreate hands to launchContainer on Dispatchers.Default, after the
 * initializers. The tree keeps no body for it, so running it does no work.
 */
class StartupBackgroundTask(val app: AppController, val kind: Int) {
    suspend fun run() {}
}
