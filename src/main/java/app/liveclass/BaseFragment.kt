/*
 * Abstract fragment that is its own Hilt component manager. generatedComponent builds a
 * FragmentComponentManager once under a lock. getContext and onGetLayoutInflater hand out context
 * wrappers tied to that component. Both onAttach overloads wrap the context and inject through
 * LiveClassListInjector at most once. It also adds collectOnLifecycle for collecting flows on the
 * view lifecycle.
 */
package app.liveclass

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Hilt base of the schedule details (class list) fragment: owns its fragment component, wraps its
 * context and supplies the Hilt view-model factory; injects once on attach.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    private var contextWrapper: ContextWrapper? = null
    private var disableGetContext = false
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    override fun generatedComponent(): Any {
        // Double-checked with the volatile field, so concurrent first calls create a single
        // manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // With no base context (detached), returns null. The one exception is when the flag read
        // at first wrap says the fix is disabled; then it returns the wrapper from the earlier
        // attach.
        if (super.getContext() == null && !disableGetContext) return null
        ensureContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built only once, and later attaches reuse it, which the activity
            // check in onAttach(Activity) depends on.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    private fun inject() {
        if (!injected) {
            // The flag is set before injecting, so the second onAttach overload does not inject
            // again.
            injected = true
            (generatedComponent() as LiveClassListInjector).injectLiveClassListFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Fails when the fragment is attached again to an activity other than the one its wrapper
        // was built for.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ensureContextWrapper()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Inflated views get a context that carries this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /** Collects the flow in the view's lifecycle while it is at least in the given state. */
    fun <T> Flow<T>.collectOnLifecycle(state: Lifecycle.State, action: (T) -> Unit) {
        // Runs in the view's lifecycle scope. Collection restarts each time the view reaches the
        // state, stops when it falls below it, and ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) { collect { action(it) } }
        }
    }
}
