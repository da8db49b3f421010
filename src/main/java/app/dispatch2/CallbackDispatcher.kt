/*
 * Routes callbacks from many listener interfaces to one target object. Each override casts target
 * to the type it expects and forwards the call to it. Where one interface method serves two
 * targets, kind picks the branch: 3 in handleAction and 8 in handleMessage. A target of the wrong
 * type throws ClassCastException at the cast. Both fields are val, so neither changes after
 * construction.
 */
package app.dispatch2

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Canvas
import android.hardware.camera2.CameraCharacteristics
import android.util.Log
import androidx.core.widget.NestedScrollView
import app.activities.handlers.ResultContinuation
import app.analytics.AnalyticsTracker
import app.notifications.NotificationRepository
import app.testanalysis.StorefrontQuestionsContainerFragment
import callbacks.EventCallback
import camera.CameraDetails
import camera.ErrorCallback
import com.google.android.material.navigation.NavigationView
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import com.caldanix.android.testseries.models.StorefrontQuizData
import errors.ErrorWrapper
import events.EventSource
import java.io.File
import listeners.FailureListener
import logging.DroppedEvent
import messaging.MessageChannel
import messaging.Reply
import preferences.PreferencesHandler
import preferences.PreferencesOptions
import quiz.QuizPrefs
import testseries.db.ContentDatabase
import update.InAppUpdateManager
import work.AsyncTask2

class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    ImagePickListener.CursorFunction, EventSource.Consumer, EventCallback, NestedScrollView.d_2, FailureListener,
    ErrorCallback, MessageChannel.Handler,
    io.flutter.plugins.imagepicker.b_2.f_2 {

    /**
     * Takes a picked file path. When options are present, it passes the path with the first two
     * option values and the third as an Int to delegate.c.a, then hands the resulting path to
     * delegate.d.
     */
    override fun a(str: String) {
        val delegate = target as io.flutter.plugins.imagepicker.b_2
        // Options are read under the lock on delegate.y and are null whenever delegate.x is null,
        // which sends the path on unchanged.
        val options: io.flutter.plugins.imagepicker.Messages.f_2? = synchronized(delegate.y) {
            delegate.x?.a
        }
        if (options != null) {
            val maxWidth = options.a
            val maxHeight = options.b
            val intValue: Int = options.c.toInt()
            val resizedPath: String? =
                delegate.c.a(
                    str, maxWidth, maxHeight, intValue
                )
            // A null result, or the same path, keeps the original file, so delete never removes
            // the path that is passed on.
            if (resizedPath != null && resizedPath != str) {
                File(str).delete()
            }
            delegate.d(resizedPath)
        } else {
            delegate.d(str)
        }
    }

    /**
     * Reads every remaining row, taking column 0 as a count and column 1 as a source, and records
     * each as dropped with MESSAGE_TOO_OLD. It returns null once moveToNext fails, so an empty
     * cursor records nothing.
     */
    override fun apply(t: Any?): Any? {
        val store = target as ImagePickListener
        val cursor = t as Cursor
        while (true) {
            if (!cursor.moveToNext()) return null
            val count: Int = cursor.getInt(0)
            val source: String? = cursor.getString(1)
            store.recordDroppedEvents(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, source)
        }
    }

    override fun forwardCameraEvent(eventType: String, message: String) {

        val camera = target as io.flutter.plugins.camera.a_2


        // Only message is forwarded; eventType is not used.
        camera.h.b(message)
    }

    override fun handleAction(callback: AsyncTask2.Callback) {
        when (kind) {
            // Kind 3 gives the callback to ResultContinuation for the bell-status fetch instead of
            // completing it in this method.
            3 -> {
                val activity = target as MainActivity
                val cacheManager = activity.cacheManager
                val resultCallback =
                    ResultContinuation(activity, callback)
                (cacheManager.repo as NotificationRepository).fetchBellStatus(
                    resultCallback
                )
            }

            else -> {
                val theQuestionsContainerFragment =
                    target as StorefrontQuestionsContainerFragment
                val contentDatabase = ContentDatabase.instance
                val quizData: StorefrontQuizData? =
                    theQuestionsContainerFragment.quizModel.quizData
                if (quizData != null) {
                    val findQuizData =
                        contentDatabase.findQuizData(
                            quizData.childId,
                            quizData.mappingId,
                            quizData.packageId
                        )
                    if (findQuizData != null) {
                        // Example: a stored attemptCount of 2 writes 3 into the row whose c_id
                        // equals childId.
                        val i: Int = findQuizData.attemptCount + 1
                        val childId = quizData.childId
                        val packageId = quizData.packageId
                        // Package ids equal to the free package id, ignoring case, go to the free
                        // table; all others go to the paid one.
                        val tableName: String =
                            if (QuizPrefs.freePackageId.equals(packageId, ignoreCase = true)) "t_p_child_free" else "t_p_child_paid"
                        AnalyticsTracker
                        val contentValues = ContentValues()
                        contentValues.put("attemptCount", Integer.valueOf(i))
                        val arrayList = ArrayList<ContentValues>(1)
                        arrayList.add(contentValues)
                        contentDatabase.bulkUpsertRows(
                            tableName,
                            "c_id=?",
                            arrayList,
                            arrayOf(childId)
                        )
                    }
                }
                // Runs whether or not a row was updated, including when quizData or the stored row
                // is null.
                callback.onComplete()
            }
        }
    }

    override fun d(nestedScrollView: NestedScrollView, i: Int, i2: Int) {
        val feedDetailsActivity = target as FeedDetailsActivity

        if (feedDetailsActivity.binding.backToTop.visibility == 0) {
            Log.d("backToTop", "isVisible")
        } else {
            Log.d(
                "backToTop",
                "is not visible"
            )
        }
        // Shows the button once i exceeds the scroll view's measured height and hides it
        // otherwise, using 0 for View.VISIBLE and 8 for View.GONE. For example, a height of 1200
        // with i of 1500 shows it.
        if (i > feedDetailsActivity.binding.scrollView.measuredHeight) {
            feedDetailsActivity.binding.backToTop.visibility = 0
        } else {
            feedDetailsActivity.binding.backToTop.visibility = 8
        }
    }

    override fun handleMessage(obj: Any?, reply: Reply) {
        when (kind) {
            8 -> {
                val cameraApi = target as io.flutter.plugins.camera.Messages.a_2
                var arrayList = ArrayList<Any?>()
                try {
                    val exposureControl = (cameraApi as io.flutter.plugins.camera.b_2).g.a.a()
                    val range = (exposureControl.properties as CameraDetails).characteristics
                        .get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
                    // A missing range counts as 0.0 and yields 0.0. Otherwise the product is
                    // step() times the lower bound, e.g. a step of 1/6 with a lower bound of -12
                    // gives -2.0.
                    val minCompensation: Double = if (range == null) 0.0 else range.lower.toDouble()
                    arrayList.add(0, exposureControl.step() * minCompensation)
                } catch (th: Throwable) {
                    arrayList = io.flutter.plugins
                        .camera.Messages.b(th)
                }
                reply.send(arrayList)
            }

            else -> {
                val handler = target as PreferencesHandler
                // Expects obj to be a list with the key at index 0 and PreferencesOptions at index
                // 1. Any other shape fails at these casts, which sit outside the try.
                val list = obj as List<Any?>
                val key = list[0] as String
                val options = list[1] as PreferencesOptions

                var result: List<Any?>
                try {
                    result = listOf(handler.read(key, options))
                } catch (th2: Throwable) {
                    result = ErrorWrapper.wrapError(th2)
                }
                reply.send(result)
            }
        }
    }

    override fun onFailure(exc: Exception) {
        val listener = target as InAppUpdateManager.Listener
        // localizedMessage may be null, and string concatenation then renders it as the text null
        // in both the log and the listener message.
        Log.d("InAppUpdateManager", "onFailure: exception occurred in updating " + exc.localizedMessage)
        listener.onUpdateFailed("exception occurred : " + exc.localizedMessage)
    }

    fun onBillingResult(result: com.android.billingclient.api.a_2) {
        val purchaseResult = target as io.flutter.plugins.inapppurchase.Messages.y_2
        purchaseResult.success(io.flutter.plugins.inapppurchase.r_2.a(result))
    }

    fun onDrawNavigation(canvas: Canvas?) {
        NavigationView.f(target as NavigationView, canvas)
    }

    /**
     * p1 must be the listener type and target the audio type; either mismatch throws at its cast
     * before j0 runs.
     */
    override fun invoke(p1: Any?) {
        val audio = target as com.google.android.exoplayer2.audio.a_2
        val listener = p1 as com.google.android.exoplayer2.x_2.c_2
        listener.j0(audio)
    }
}
