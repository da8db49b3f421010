/*
 * Implements many callback interfaces in one class, casting target to whatever each callback
 * needs; only apply and onMessage look at type. apply builds reactive chains: for 7, an
 * ActionCompletable over a BoundAction for the subscription, wrapped in a PeekCompletable with a
 * SubscriptionUpdateAction; otherwise, a search stream from the activity's view model. onMessage
 * answers Flutter channel calls with a reply list holding the result at element 0, or with an
 * error list. Other callbacks store Crashlytics' native component, run store work, complete a
 * task, apply a settings selection or stop a subscription refresher.
 */
package app.ui2

import android.util.Log
import com.cynerix.ivs.common.views.RatingBar
import com.google.android.gms.internal.ads.n52
import com.google.android.gms.tasks.Task
import com.caldanix.android.activities.main.search.SearchableActivity
import com.caldanix.android.app.AppController
import io.flutter.plugins.camera.Messages
import java.util.ArrayList

/**
 * Shared callback for several listener interfaces; [type] picks the behaviour
 * where one interface method serves more than one caller.
 */
class TaskHandler(val target: Any, val type: Int) : RatingBar.RatingChangeListener,
    lg.SyncGuard.GuardedBlock<Any?>, com.google.android.exoplayer2.m_2.e,
    qi.ListenerRegistry.ListenerEvent<Any?>, np.DeferredValue.AvailabilityHandler<Any?>, lc0.RxAction,
    lc0.RxFunction<Any?, Any?>, ql.SuccessTaskContinuation<Any?, Any?>,
    ra0.MessageChannel.IncomingHandler<Any?> {
    override fun onAvailable(provider: np.ValueProvider<Any?>) {
        val proxy = this.target as bo.NativeComponentProxy
        // Level 3 is Log.DEBUG, so the message is logged only when that tag allows debug output;
        // the component is stored either way.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        proxy.availableComponent.set(provider.get() as bo.NativeCrashComponent)
    }

    override fun execute(): Any? {
        return (this.target as app.dispatch2.StoreWorker).performWork()
    }

    override fun apply(obj: Any?): Any? {
        val emptyAction = nc0.RxFunctions.emptyAction
        // Type 7 builds the subscription chain, and every other value treats obj as a search query
        // for a SearchableActivity target.
        return when (this.type) {
            7 -> {
                val manager = this.target as ip.OngoingSubscriptionManager
                val subscription = obj as ip.OngoingSubscription
                val repository = manager.onGoingSubscriptionRepository
                val call = ab.BoundAction(1, repository, subscription)
                val completable = qc0.ActionCompletable(call)
                val onComplete = ip.SubscriptionUpdateAction(manager, subscription)
                qc0.PeekCompletable(completable, emptyAction, onComplete)
            }

            else -> {
                val activity = this.target as SearchableActivity
                val query = obj as String
                // The query is sent together with the current session id.
                val single = activity.viewModel.buildTableMutableLiveData(
                    androidx.fragment.app.s_2.a(),
                    AppController.getInstance().getSession().getId(),
                    query
                )
                // Reuse the source's own observable form when it offers one
                val observable = if (single is oc0.ObservableFusion<*>) {
                    single.toObservableStream()
                } else {
                    vc0.SingleObservableAdapter(single)
                }
                val mapped = uc0.MapObservable(observable, n52())
                uc0.ErrorReturnObservable(mapped, app.preset.basic.EmptyResultFallback())
            }
        }
    }

    override fun then(obj: Any?): Task<Any?> {
        val fetchResponse = this.target as com.google.firebase.remoteconfig.internal.c_2.a_2
        // Ignores the continuation input and returns an already completed task holding the target
        // fetch response.
        return ql.TaskResults.completed(fetchResponse)
    }

    override fun onMessage(obj: Any?, reply: ra0.MessageReply<Any?>) {
        when (this.type) {
            // Type 10 sends a camera call; any other value asks the in-app purchase client whether
            // it is ready.
            10 -> {
                val cameraApi = this.target as Messages.a_2
                var list = ArrayList<Any?>()
                try {
                    val camera = (cameraApi as io.flutter.plugins.camera.b_2).g
                    camera.v = false
                    camera.h(null, app.dispatch2.CameraRunnable(camera, 7))
                    // Success replies with a single null element; any Throwable inside the try,
                    // including a failed cast to b_2, becomes Messages.b's error list.
                    list.add(0, null)
                } catch (e1: Throwable) {
                    list = Messages.b(e1)
                }
                reply.send(list)
            }

            else -> {
                val purchaseApi = this.target as io.flutter.plugins.inapppurchase.Messages.a_2
                var list = ArrayList<Any?>()
                try {
                    val client = (purchaseApi as io.flutter.plugins.inapppurchase.p_2).a
                    // A missing client throws, so the caller gets an error reply instead of a
                    // readiness value.
                    if (client == null) {
                        throw io.flutter.plugins.inapppurchase.p_2.c()
                    }
                    // The Boolean from isReady is the only reply element.
                    list.add(0, client.isReady())
                } catch (e1: Throwable) {
                    list = io.flutter.plugins.inapppurchase.Messages.b(e1)
                }
                reply.send(list)
            }
        }
    }

    /**
     * Same as in PluginCallHandler: a rating change makes the settings fragment apply its
     * selection.
     */
    override fun onRatingChanged() {
        val settingsFragment = this.target as SettingsFragment
        settingsFragment.applySelection()
    }

    /**
     * The cast throws unless the event is a PlayerEventListener.
     */
    override fun invoke(obj: Any?) {
        // Nothing to notify; the listener only has to be present
        obj as app.bridge3.PlayerEventListener
    }

    /**
     * Only sets the refresher's stopped flag.
     */
    override fun run() {
        (this.target as ip.SubscriptionRefresher).stopped = true
    }
}
