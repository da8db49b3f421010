/*
 * Adapts one stored target to many callback interfaces, and each method casts target to the type
 * it needs. Only onMessage reads kind, to choose between two message-channel handlers; the other
 * methods assume the matching target was stored. A mismatched target surfaces as
 * ClassCastException when that method is called. Both channel handlers reply exactly once, turning
 * any thrown error into an error reply instead of letting it escape.
 */
package app.dispatch

import android.database.Cursor
import android.hardware.camera2.CameraCharacteristics
import android.view.ViewConfiguration
import app.download.DownloadError
import app.mylibrary.ui.MyLibraryFragment
import camerasupport.CameraInfo
import channel.MessageChannel
import channel.Reply
import com.caldanix.android.app.AppController
import emission.EmitterSource
import extraction.Processor
import inbox.InboxHelper
import io.flutter.plugins.camera.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import listeners.ErrorListener
import mediautil.Numbers
import persistence.EventStore
import replies.ErrorReplies
import push.template.OnSubscribe
import seeking.SearchSeeker
import seeking.StreamMetadata

class MultiCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    EventStore.CursorFunction, SearchSeeker.TimestampConverter, Processor.Callback, OnSubscribe, ErrorListener,
    MessageChannel.Handler, io.flutter.plugins.imagepicker.b_2.f_2 {

    override fun a(s: String?) {
        (target as io.flutter.plugins.imagepicker.b_2).d(s)
    }

    // Groups the metadata rows of the cursor by their event id
    override fun apply(o: Any?): Any? {
        // The map is filled in place and nothing is returned; column 0 is the key, and columns 1
        // and 2 make up each metadata entry.
        val map = target as MutableMap<Any?, Any?>
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            // Ids are boxed as Long keys, so rows sharing an id reuse the set created for the
            // first such row, and identical metadata collapses inside the set.
            var set = map[id] as MutableSet<Any?>?
            if (set == null) {
                set = HashSet()
                map[id] = set
            }
            set.add(EventStore.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }

    // Maps a time in microseconds to a sample index within the stream
    override fun toTarget(l: Long): Long {
        val metadata = target as StreamMetadata
        // Multiplying before dividing keeps precision: 2,500,000 µs at a sample rate of 44,100
        // gives 110,250, which is then clamped to the range 0 to totalSamples - 1.
        return Numbers.clamp(l * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun subscribe(emitter: EmitterSource.Emitter) {
        val fragment = target as MyLibraryFragment
        // Lazily creates the shared InboxHelper with a check inside the lock, so concurrent
        // subscribers end up sharing one instance.
        var helper = InboxHelper.instance
        if (helper == null) {
            synchronized(InboxHelper::class.java) {
                helper = InboxHelper.instance
                if (helper == null) {
                    helper = InboxHelper()
                }
                InboxHelper.instance = helper
            }
        }
        val context = fragment.requireContext()
        val unclicked = helper!!.getUnClickedMessagesCount2(context)
        // The badge starts at the unclicked message count, or 0 when that lookup returns null,
        // plus one if a notification is pending.
        fragment.badgeCount = if (unclicked != null) unclicked.count.toInt() else 0
        if (fragment.getViewModel().binding.hasPendingNotification()) {
            fragment.badgeCount++
        }
        // The new badge is compared with the stored count before the stored count is overwritten,
        // so the notification state resets only when the count has grown, for example from 3
        // stored to 4.
        if (fragment.badgeCount > AppController.getInstance().getPreferences().sharedPreferences.getInt("NOTIFICATION_COUNT", 0)) {
            AppController.getInstance().setNotificationOpened(false)
        }
        val controller = AppController.getInstance()
        val badgeCount = fragment.badgeCount
        val editor = controller.getPreferences().sharedPreferences.edit()
        editor.putInt("NOTIFICATION_COUNT", badgeCount)
        editor.apply()
        // Emits true once, then completes only if the subscriber has not already disposed.
        emitter.onNext(true)
        if (!emitter.isDisposed()) {
            emitter.onComplete()
        }
    }

    override fun onError(o: Any?) {
        (target as Function1<DownloadError, Any?>).invoke(o as DownloadError)
    }

    override fun onMessage(o: Any?, reply: Reply) {
        when (kind) {
            6 -> {
                val api = target as Messages.a_2
                var list: ArrayList<Any?> = ArrayList()
                try {
                    val feature = (api as io.flutter.plugins.camera.b_2).g.a.a()
                    // Reads the upper bound of the camera's auto-exposure compensation range; if
                    // the camera reports no range, the upper bound is taken as 0.
                    val range = (feature.properties as CameraInfo).characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
                    val upper = if (range == null) 0.0 else range.upper.toDouble()
                    // The reply value is step times upper bound; for example, a step of 1/3 and an
                    // upper bound of 6 give 2.0.
                    list.add(0, feature.getExposureStep() * upper)
                } catch (e1: Throwable) {
                    // Any Throwable replaces the whole reply list, so a reply is always sent.
                    list = Messages.b(e1)
                }
                reply.reply(list)
            }
            else -> {
                val api = target as tb0.c_2
                // Expects a list whose first element is the String key and whose second is the
                // options.
                val args = o as List<Any?>
                val key = args[0] as String
                val options = args[1] as SharedPreferencesPigeonOptions
                val result: List<Any?> = try {
                    // A successful lookup is replied as a single-element list; failures are
                    // wrapped by ErrorReplies instead.
                    listOf(api.j(key, options))
                } catch (e1: Throwable) {
                    ErrorReplies.wrap(e1)
                }
                reply.reply(result)
            }
        }
    }

    fun getMinFlingVelocity(): Int? {
        // Returns the scaled minimum fling velocity of the ViewConfiguration held as target.
        return (target as ViewConfiguration).scaledMinimumFlingVelocity
    }

    fun sendPurchaseResult(billingResult: com.android.billingclient.api.a_2) {
        (target as io.flutter.plugins.inapppurchase.Messages.y_2).success(io.flutter.plugins.inapppurchase.r_2.a(billingResult))
    }
}
