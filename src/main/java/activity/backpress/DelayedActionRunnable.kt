/*
 * Executes one deferred action picked by taskId, casting target and argument to the types that
 * branch needs. Branches register a back dispatcher with an activity, log a login heartbeat,
 * publish a category lookup, insert DTOs through a DAO, choose between loading a graph and showing
 * a retry view, notify a download listener under a lock, and set performance collection from a
 * Flutter method call, which every id above 7 reaches.
 */
package activity.backpress

import analytics.AnalyticsHelper
import android.os.Bundle
import android.util.Pair
import androidx.activity.ComponentActivity
import app.db.sqlite.VersionHolder
import app.download.StateListener
import app.download2.DownloadManager2
import app.repository.CourseRepository
import category.CategoryLoader
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import crashguard.CrashGuard
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import login.LoginEventLogger
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import perfmon.PerformanceMonitor
import tasks.CallbackHolder

class DelayedActionRunnable(
val taskId: Int,
val target: Any?,
val argument: Any?,
) : Runnable {

override fun run() {

    when (taskId){

    0 -> (target as ComponentActivity).addObserverForBackInvoker((argument as OnBackPressedDispatcher))

    1 -> (target as VersionHolder).run {
        val tableNames: Array<String> = (argument as Array<String> )
        this.javaClass
        val temp: Array<out String>? = tableNames.copyOf(tableNames.size)
        throw NullPointerException()
    }

    2 -> {
        val loginLogger = (target as LoginEventLogger)
        val bundle = (argument as Bundle)
        // Logging is skipped while CrashGuard reports LoginEventLogger as crashing, and anything
        // thrown by logEvent goes to CrashGuard instead of escaping the runnable.
        if (!CrashGuard.isCrashing(LoginEventLogger::class.java)) {
            try {
                loginLogger.eventsLogger.logEvent("fb_mobile_login_heartbeat", bundle)
            } catch (e: Throwable) {
                CrashGuard.handleThrowable(LoginEventLogger::class.java, e)
            }
        }
    }

    3 -> {
        val source: CategoryLoader = (target as CategoryLoader)
        val categoryName: String = (argument as String)
        // The lookup runs synchronously on whichever thread executes this runnable, before its
        // result is published.
        val course = source.repository.findByCategory(categoryName)
        source.categoryResult.publish(course)
    }

    4 -> (target as CourseRepository).run {
        val apiDtos: List<*> = (argument as List<*>)
        this.pdfDao.insertAll(apiDtos)
    }

    5 -> {
        (target as DetailTestAnalysisActivity).run {

            val it = (argument as Pair<*, *>?)
            // A null Pair and a null first element both lead to the retry view.
            if (it?.first != null) {
                this.loadStorefrontGraph(false)
            }else{
                this.showRetryView()
            }
        }
    }

    6 -> {
        val es_downloadManager = (target as DownloadManager2)
        val listeners = (argument as StateListener)
        // onNetworkChanged runs while holding the manager's lock, so it cannot overlap other code
        // synchronized on that lock.
        synchronized(es_downloadManager.lock, {
            listeners.onNetworkChanged()
        })

    }

    7 -> FlutterFirebasePluginRegistry.a((target as AnalyticsHelper), (argument as CallbackHolder))

    else -> (target as FlutterMethodCall).run {
        val result = (argument as CallbackHolder)

        try {
            // A missing enable argument passes null to setCollectionEnabled; any exception here,
            // including a failed cast, goes to fail instead of complete.
            val pr: Boolean? = this.argument("enable") as Boolean?
            PerformanceMonitor.getInstance().setCollectionEnabled(pr)
            result.complete(null)

        } catch (exception: Exception) {
            result.fail(exception)
        }

    }

}
}
}
