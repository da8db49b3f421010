/*
 * Adapts one stored target to several unrelated callback interfaces by casting target to the type
 * each method needs, so a target paired with the wrong method fails with ClassCastException at
 * call time. The message handler e branches on typeId (5, 6, or any other value). Each branch
 * decodes the argument list, calls into the target, and answers through reply with either a result
 * list or an error list. The other methods pass a flag, an error, a value or a number to the
 * target, or draw a native ad into a view holder. Only target and typeId are held, and both are
 * fixed at construction.
 */
package app.callbacks3

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import app.dispatch.d1_2

import com.android.volley.VolleyError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.nv_2
import com.caldanix.android.R
import com.caldanix.android.activities.CCAvenuePayActivity
import com.caldanix.android.activities.myLibrary.MyDashboardActivity

import app.feed.ui2.FeedMainListAdapter
import app.feed.ui2.HierarchyListener

import io.flutter.plugins.camera.Messages

import java.util.ArrayList

import kotlin.jvm.functions.Function1
import kotlin.math.pow

class MultiTargetCallback(val target: Any, val typeId: Int) :
    i_2, ub.l_2.a_2, m60.j_2.a_2, ij.a_2.c_2, ql.e<Any?>, ra0.c_2.c_3<Any?> {

    /**
     * Inflates a new NativeAdView on every call, so a recycled holder shows only the ad from its
     * most recent bind.
     */
    public override fun a(nv: nv_2) {
        val holder = target as FeedMainListAdapter.ViewHolder
        val adInfo = nv.a()
        Log.e("Ad details", "$nv : $adInfo")

        val binding = holder.binding
        val mNativeAd = LayoutInflater.from((binding.rootLayout as FrameLayout).context)
            .inflate(R.layout.item_native_ad, null) as NativeAdView

        // The media view is assigned before setNativeAd so the ad view already knows where to
        // place media when the ad is attached.
        mNativeAd.mediaView = mNativeAd.findViewById<View>(R.id.ad_media) as MediaView

        // A null media content is skipped, which leaves the media view without content.
        nv.e()?.let {
            mNativeAd.mediaView?.setMediaContent(it)
        }

        mNativeAd.mediaView?.setImageScaleType(ImageView.ScaleType.FIT_XY)

        mNativeAd.mediaView?.setOnHierarchyChangeListener(HierarchyListener())

        mNativeAd.setNativeAd(nv)

        val adContainer = binding.adContainer as FrameLayout
        // Clearing the container first keeps it at a single ad child.
        adContainer.removeAllViews()
        adContainer.addView(mNativeAd)
    }

    override fun e(o: Any?, reply: ra0.b_2<Any?>) {
        when (typeId) {
            // Pauses only when camera.u is set; otherwise it still replies with success.
            5 -> {
                val api = target as Messages.a_2
                var wrapped: MutableList<Any?> = ArrayList<Any?>()
                try {
                    val camera = (api as io.flutter.plugins.camera.b_2).g
                    if (camera.u) {
                        try {
                            // Below 24 this throws a FlutterError, which the outer catch turns
                            // into an error reply.
                            if (va0.p_2.a < 24) {
                                throw Messages.FlutterError(
                                    null,
                                    "videoRecordingFailed",
                                    "pauseVideoRecording requires Android API +24."
                                )
                            }
                            camera.t.pause()
                        } catch (e: IllegalStateException) {
                            // A rejected pause is rethrown as a FlutterError so it reaches the
                            // same outer error path.
                            throw Messages.FlutterError(null, "videoRecordingFailed", e.message)
                        }
                    }
                    // A success reply is a list whose first element is null.
                    wrapped.add(0, null)
                } catch (t: Throwable) {
                    // Any throwable replaces the list with the error encoding from Messages.b.
                    wrapped = Messages.b(t)
                }
                reply.a(wrapped)
                return
            }

            6 -> {
                val api = target as io.flutter.plugins.inapppurchase.Messages.a_2
                val wrapped: MutableList<Any?> = ArrayList<Any?>()
                val arg_purchaseToken = (o as ArrayList<*>)[0] as String?
                val result = io.flutter.plugins.inapppurchase.h_2(wrapped, reply)
                val client = (api as io.flutter.plugins.inapppurchase.p_2).a
                // Without a client the error from p_2.c() is sent right away, and nothing is
                // passed to y0.
                if (client == null) {
                    reply.a(
                        io.flutter.plugins.inapppurchase.Messages.b(
                            io.flutter.plugins.inapppurchase.p_2.c()
                        )
                    )
                } else {
                    try {
                        if (arg_purchaseToken == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        val params = tb.b_2()
                        params.a = arg_purchaseToken
                        // The reply is not sent here; it arrives later through result, which is
                        // handed to y0 inside d1_2.
                        client.y0(params, d1_2(result, 8))
                    } catch (e: RuntimeException) {
                        // A missing token also lands here and is reported through result.b, with
                        // the stack trace as details.
                        result.b.a(
                            io.flutter.plugins.inapppurchase.Messages.b(
                                io.flutter.plugins.inapppurchase.Messages.FlutterError(
                                    Log.getStackTraceString(e),
                                    "error",
                                    e.message
                                )
                            )
                        )
                    }
                }
                return
            }

            else -> {
                // This branch handles every typeId other than 5 and 6.
                val api = target as io.flutter.plugins.sharedpreferences.Messages.b_2
                var wrapped: MutableList<Any?> = ArrayList<Any?>()
                val args = o as ArrayList<*>
                val arg_listEncoding = args[0] as String?
                val arg_allowList = args[1] as List<String>?
                try {
                    // Either argument may be null and is passed to c unchanged.
                    val v = (api as io.flutter.plugins.sharedpreferences.a_2).c(arg_listEncoding, arg_allowList)
                    wrapped.add(0, v)
                } catch (t: Throwable) {
                    wrapped = io.flutter.plugins.sharedpreferences.Messages.a(t)
                }
                reply.a(wrapped)
                return
            }
        }
    }

    public override fun f(z: Boolean) {
        (target as MyDashboardActivity).showLoading(z)
    }

    public override fun g(e: VolleyError) {
        val activity = target as CCAvenuePayActivity
        // Duration 1 equals Toast.LENGTH_LONG.
        Toast.makeText(activity, e.toString(), 1)
            .show()
    }

    // Power segment at or above the threshold, linear segment below it.
    public override fun i(d: Double): Double {
        val params = target as w_2
        // Example: a=2, b=1, c=0, d=0.5, e=1. Then 3 gives 9 and 0.5 gives 0.25. The two pieces
        // need not meet at e.
        return if (d >= params.e)
            (params.b * d + params.c).pow(params.a)
        else
            d * params.d
    }

    public override fun onSuccess(o: Any?) {
        // The cast is unchecked, and the value returned by invoke is discarded.
        val callback = target as Function1<Any?, Any?>
        callback.invoke(o)
    }

}
