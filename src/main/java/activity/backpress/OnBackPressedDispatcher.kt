package activity.backpress

import android.os.Build
import android.window.BackEvent
import android.window.OnBackAnimationCallback
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.collections.ArrayDeque

/**
 * A class that can be used to register [OnBackPressedCallback] instances
 * for handling the back button.
 *
 * A back press goes to the callback of the back gesture in progress or else to the
 * most recently added enabled callback. Only if no callback is enabled will the
 * [fallback Runnable][fallbackOnBackPressed] be run.
 *
 * @param fallbackOnBackPressed a [Runnable] that will be triggered when no callback is enabled.
 */
class OnBackPressedDispatcher @JvmOverloads constructor(
    val fallbackOnBackPressed: Runnable? = null
) {
    // Callbacks from previous to next in order of when they were added
    val callbacks = ArrayDeque<OnBackPressedCallback>()

    // Only non-null on API 33+
    var onBackInvokedCallback: OnBackInvokedCallback? = null
    /**
     * setBackInvokedRegistered does nothing while this or onBackInvokedCallback is null.
     */
    var onBackInvokedDispatcher: OnBackInvokedDispatcher? = null
    /**
     * This tracks platform registration, so register and unregister each run once per transition,
     * never twice in a row.
     */
    var backInvokedCallbackRegistered = false
    /**
     * This holds the result of the last updateEnabledCallbacks. Only a change in it triggers
     * onEnabledChanged and re-registration.
     */
    var hasEnabledCallbacks = false

    // Callback that handles the back gesture in progress, if any
    var priorityCallback: OnBackPressedCallback? = null

    val onEnabledChanged: b5.a_2<Boolean>? = null

    init {
        // API 34+ forwards start, progress, invoke and cancel. API 33 forwards only invoke. Below
        // 33 onBackInvokedCallback stays null, so setBackInvokedRegistered never registers
        // anything.
        if (Build.VERSION.SDK_INT >= 33) {
            onBackInvokedCallback = if (Build.VERSION.SDK_INT >= 34) {
                Api34Helper.createOnBackAnimatedCallback(
                    { backEvent: BackEventData -> onBackStarted(backEvent) },
                    { backEvent: BackEventData -> onBackProgressed(backEvent) },
                    { onBackPressed() },
                    { onBackCancelled() }
                )
            } else {
                Api33Helper.createOnBackInvokedCallback { onBackPressed() }
            }
        }
    }

    /**
     * Add an [OnBackPressedCallback] to this dispatcher.
     *
     * Callbacks are invoked in reverse order of how they were added so the most
     * recently added callback will be invoked first.
     *
     * The provided [onBackPressedCallback] will automatically be removed if the
     * [owner] is [destroyed][Lifecycle.State.DESTROYED].
     *
     * @param owner The [LifecycleOwner], which controls when the callback should be invoked, in
     * addition to the callback being enabled and the [LifecycleOwner] being at
     * least [started][Lifecycle.State.STARTED].
     * @param onBackPressedCallback The callback to add
     */
    public fun addCallback(
        owner: LifecycleOwner,
        onBackPressedCallback: OnBackPressedCallback
    ) {
        val lifecycle = owner.lifecycle
        // A destroyed owner would never send ON_DESTROY again. The callback is therefore not
        // attached at all: no observer and no cancellable.
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return // Already destroyed, nothing to do!
        }
        // Add the callback itself
        val cancellable = LifecycleCancellable(lifecycle, onBackPressedCallback)
        // LifecycleCancellable registers itself as an observer in its init. The lifecycle replays
        // past events to a new observer, so an owner that is already started gets ON_START right
        // here, and the callback joins the dispatcher before this method returns.
        onBackPressedCallback.addCancellable(cancellable)
        updateEnabledCallbacks()
        // This replaces the EnabledCallbacksUpdater set by the ON_START path. Both rerun
        // updateEnabledCallbacks.
        onBackPressedCallback.setEnabledChangedCallback(::updateEnabledCallbacks)
    }

    /**
     * Add a new [OnBackPressedCallback] to this [OnBackPressedDispatcher].
     *
     * Callbacks are invoked in reverse order of how they were added so the most
     * recently added callback will be invoked first.
     *
     * Cancel the returned [Cancellable] to remove this [OnBackPressedCallback] again.
     *
     * @param onBackPressedCallback The callback to add
     * @return A [Cancellable] which can be used to cancel the callback and
     * remove it from the set of callbacks.
     */
    public fun addCancellableCallback(onBackPressedCallback: OnBackPressedCallback): CallbackCancellable {
        // The new callback goes at the end, so lastOrNull makes it the first candidate. Adding the
        // same callback twice puts it in the deque twice.
        callbacks.add(onBackPressedCallback)
        val cancellable = CallbackCancellable(onBackPressedCallback)
        onBackPressedCallback.addCancellable(cancellable)
        // This must run after the add so the new callback is counted.
        updateEnabledCallbacks()
        onBackPressedCallback.setEnabledChangedCallback(EnabledCallbacksUpdater(this))
        return cancellable
    }

    private fun onBackStarted(backEvent: BackEventData) {
        // The topmost enabled callback is pinned when the gesture starts. onBackPressed and
        // onBackCancelled then go to it, even if another callback is added or enabled during the
        // gesture.
        priorityCallback = callbacks.lastOrNull { it.isEnabled }
        priorityCallback?.handleOnBackStarted(backEvent)
    }

    private fun onBackProgressed(backEvent: BackEventData) {
        // Progress goes to priorityCallback, or to the topmost enabled callback if none is
        // pinned.
        val callback: OnBackPressedCallback? = priorityCallback ?: callbacks.lastOrNull { it.isEnabled }
        callback?.handleOnBackProgressed(backEvent)
    }

    fun onBackCancelled() {
        val callback: OnBackPressedCallback? = priorityCallback ?: callbacks.lastOrNull { it.isEnabled }
        // This is cleared before the handler runs, so the pinned callback is never reused, even if
        // the handler throws.
        priorityCallback = null
        callback?.handleOnBackCancelled()
    }

    /**
     * Calls [handleOnBackPressed][OnBackPressedCallback.handleOnBackPressed] on the callback
     * of the back gesture in progress or else on the most recently added enabled callback.
     * Only if no callbacks are enabled will the [fallback][fallbackOnBackPressed] be called.
     */
    fun onBackPressed() {
        val callback: OnBackPressedCallback? = priorityCallback ?: callbacks.lastOrNull { it.isEnabled }
        priorityCallback = null
        // The fallback runs only when no pinned or enabled callback exists. With no callbacks and
        // a null fallback, the press is dropped.
        callback?.handleOnBackPressed() ?: fallbackOnBackPressed?.run()
    }

    object Api33Helper {
        fun createOnBackInvokedCallback(onBackInvoked: () -> Unit): OnBackInvokedCallback {
            return OnBackInvokedCallbackAdapter(onBackInvoked)
        }

        /**
         * The parameters are Any, and the casts throw ClassCastException if they are given
         * anything other than the platform dispatcher and callback types.
         */
        fun registerCallback(
            dispatcher: Any,
            priority: Int,
            callback: Any
        ) = (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
            priority,
            callback as OnBackInvokedCallback
        )

        fun unregisterCallback(dispatcher: Any, callback: Any) =
            (dispatcher as OnBackInvokedDispatcher).unregisterOnBackInvokedCallback(
                callback as OnBackInvokedCallback
            )
    }

    object Api34Helper {
        fun createOnBackAnimatedCallback(
            onBackStarted: (BackEventData) -> Unit,
            onBackProgressed: (BackEventData) -> Unit,
            onBackInvoked: () -> Unit,
            onBackCancelled: () -> Unit
        ): OnBackInvokedCallback {
            return OnBackAnimationCallbackAdapter(
                onBackStarted,
                onBackProgressed,
                onBackInvoked,
                onBackCancelled
            )
        }

        class OnBackAnimationCallbackAdapter(
            val onStarted: (BackEventData) -> Unit,
            val onProgressed: (BackEventData) -> Unit,
            val onInvoked: () -> Unit,
            val onCancelled: () -> Unit
        ) : OnBackAnimationCallback {
            /**
             * Each platform BackEvent is wrapped in BackEventData before it is forwarded.
             */
            override fun onBackStarted(backEvent: BackEvent) {
                // Invoked when a predictive back gesture starts
                onStarted(BackEventData(backEvent))
            }

            override fun onBackProgressed(backEvent: BackEvent) {
                // Invoked on back gesture progress
                onProgressed(BackEventData(backEvent))
            }

            override fun onBackInvoked() {
                // triggers handleOnBackPressed
                onInvoked()
            }

            override fun onBackCancelled() {
                onCancelled()
            }
        }
    }

    /**
     * This ties a callback to a lifecycle. The callback is in the dispatcher only between ON_START
     * and ON_STOP, and ON_DESTROY detaches it for good.
     */
    inner class LifecycleCancellable(
        val lifecycle: Lifecycle,
        val onBackPressedCallback: OnBackPressedCallback
    ) : LifecycleEventObserver, Cancellable {

        var cancellableCallback: CallbackCancellable? = null

        init {
            lifecycle.addObserver(this)
        }

        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            if (event == Lifecycle.Event.ON_START) {
                // Register the callback while started
                cancellableCallback = addCancellableCallback(onBackPressedCallback)
            } else if (event == Lifecycle.Event.ON_STOP) {
                // If stopped, remove our selves temporarily until it restarts
                cancellableCallback?.cancel()
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                // Once it is destroyed, remove all pointers at it
                cancel()
            }
        }

        override fun cancel() {
            // The observer is removed first so that no later ON_START can re-add the callback
            // after cancellation.
            lifecycle.removeObserver(this)
            onBackPressedCallback.removeCancellable(this)
            cancellableCallback?.cancel()
            cancellableCallback = null
        }
    }

    fun setBackInvokedRegistered(shouldRegister: Boolean) {
        val backInvokedDispatcher = onBackInvokedDispatcher
        val callback = onBackInvokedCallback
        if (backInvokedDispatcher == null || callback == null) return
        // Calls repeated with the same value are no-ops.
        if (shouldRegister && !backInvokedCallbackRegistered) {
            Api33Helper.registerCallback(
                backInvokedDispatcher,
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                callback
            )
            backInvokedCallbackRegistered = true
        } else if (!shouldRegister && backInvokedCallbackRegistered) {
            Api33Helper.unregisterCallback(backInvokedDispatcher, callback)
            backInvokedCallbackRegistered = false
        }
    }

    fun updateEnabledCallbacks() {
        val previouslyEnabled = hasEnabledCallbacks
        var anyEnabled = false
        val iterator: Iterator<OnBackPressedCallback> = callbacks.iterator()
        // The scan stops at the first enabled callback. An empty deque leaves anyEnabled false.
        while (iterator.hasNext()) {
            if (iterator.next().isEnabled) {
                anyEnabled = true
                break
            }
        }
        hasEnabledCallbacks = anyEnabled
        // This fires only on transitions. For example, if one of two enabled callbacks is
        // disabled, the flag stays true and nothing happens.
        if (anyEnabled != previouslyEnabled) {
            onEnabledChanged?.accept(anyEnabled)
            // TIRAMISU is API 33, the same level at which onBackInvokedCallback is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                setBackInvokedRegistered(anyEnabled)
            }
        }
    }

    inner class CallbackCancellable(
        val onBackPressedCallback: OnBackPressedCallback
    ) :
        Cancellable {
        override fun cancel() {
            callbacks.remove(onBackPressedCallback)
            // If this callback is handling the gesture in progress, it gets a cancel so it does
            // not stay mid-gesture, and the pin is dropped.
            if (priorityCallback == onBackPressedCallback) {
                onBackPressedCallback.handleOnBackCancelled()
                priorityCallback = null
            }
            onBackPressedCallback.removeCancellable(this)
            val enabledChanged = onBackPressedCallback.getEnabledChangedCallback()
            // The enabled-changed hook runs after the remove, so the recount excludes this
            // callback. It must run before the hook is cleared.
            enabledChanged?.invoke()
            onBackPressedCallback.setEnabledChangedCallback(null)
        }
    }
}
