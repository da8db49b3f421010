package app.navigation

import android.content.Context
import activity.backpress.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore

class NavController2 : NavController {

    constructor(context: Context) : super(context)

    // The int argument is ignored.
    constructor(context: Context, i: Int) : super(context)

    /**
     * Sets the [LifecycleOwner] whose lifecycle this navigation controller observes.
     * The observer is moved off the previous owner, if there was one.
     *
     * @param owner The LifecycleOwner that should be used to determine the lifecycle state.
     */
    fun setLifecycleOwner2(owner: LifecycleOwner) {
        // Same owner returns early so the observer is not registered twice.
        if (owner == mLifecycleOwner) {
            return
        }
        // Detach from the previous owner so it stops driving this controller.
        mLifecycleOwner?.lifecycle?.removeObserver(mLifecycleObserver)
        mLifecycleOwner = owner
        owner.lifecycle.addObserver(mLifecycleObserver)
    }

    /**
     * Sets the [OnBackPressedDispatcher] to which this navigation controller adds its
     * back callback, bound to the lifecycle owner set with [setLifecycleOwner2].
     * The lifecycle owner must be set before calling this method.
     *
     * @param dispatcher The OnBackPressedDispatcher that should be used
     *                   to handle system "back".
     */
    fun setOnBackPressedDispatcher2(dispatcher: OnBackPressedDispatcher) {
        if (dispatcher == mOnBackPressedDispatcher) {
            return
        }
        val owner = mLifecycleOwner
        // The back callback is bound to the owner's lifecycle, so an owner is required first.
        if (owner == null) {
            throw IllegalStateException("You must call setLifecycleOwner() before"
                    + " calling setOnBackPressedDispatcher()")
        }
        // Remove the callback from any earlier dispatcher before adding it to the new one.
        mOnBackPressedCallback.remove()
        mOnBackPressedDispatcher = dispatcher
        dispatcher.addCallback(owner, mOnBackPressedCallback)

        val lifecycle: Lifecycle = owner.lifecycle
        // Re-adding moves the observer to the end of the owner's observer order, after whatever
        // addCallback registered.
        lifecycle.removeObserver(mLifecycleObserver)
        lifecycle.addObserver(mLifecycleObserver)
    }

    fun setViewModelStore(viewModelStore: ViewModelStore) {
        // Changing the store is only allowed while the back stack is empty; the same store's
        // instance is a no-op.
        if (mViewModel != NavControllerViewModel.getInstance(viewModelStore)) {
            if (!mBackStack.isEmpty()) {
                throw IllegalStateException("ViewModelStore should be set before setGraph call")
            }
            mViewModel = NavControllerViewModel.getInstance(viewModelStore)
        }
    }
}
