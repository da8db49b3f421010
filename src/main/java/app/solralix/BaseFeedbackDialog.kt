/*
 * Hilt wiring for a dialog fragment. The fragment component is created once, on first request, and
 * both getContext and the layout inflater hand out a context wrapped by FragmentComponentManager,
 * so views built in the dialog resolve against that component.
 */
package app.solralix

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the video feedback dialog: owns its fragment component, wraps its context and
 * supplies the Hilt view-model factory. The dialog has no injected fields.
 */
abstract class BaseFeedbackDialog : DialogFragment(), GeneratedComponentManager<Any> {
    private var contextWrapper: ContextWrapper? = null
    private var disableGetContext = false
    /**
     * Volatile, so that the unlocked null check in generatedComponent sees a manager that another
     * thread has fully built.
     */
    @Volatile private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = FragmentComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Whenever the plain context is null, null is returned. The exception is when the fix was
        // found disabled at attach; then the wrapper made at that time is returned.
        if (super.getContext() == null && !disableGetContext) return null
        ensureContextWrapper()
        return contextWrapper
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private fun ensureContextWrapper() {
        if (contextWrapper == null) {
            // The wrapper is built once, on first need. The fix flag is read from the same plain
            // context and stays fixed from then on.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
