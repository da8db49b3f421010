package app.contentui

import com.facebook.appevents.AppEventsLogger
import com.caldanix.android.app.AppController
import timber.log.Timber

/**
 * FacebookEventTracker
 *
 * Wrapper object responsible for tracking events via Facebook AppEvent
 */
object FacebookEventTracker {
    fun trackEvent(tag: String) {


        with(AppController.getInstance()) {

            // The logger is created on the first event and kept on the AppController instance, so
            // later events reuse it.
            if (remoteConfig == null) remoteConfig = AppEventsLogger.newLogger(this)

            remoteConfig?.logEvent(tag)
        }

        Timber.d("Track Facebook AppEvents: $tag")
    }
}
