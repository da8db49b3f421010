/*
 * Ties a compose view to its view tree's lifecycle, either at once or on its first window attach,
 * and returns a function that undoes whatever has been set up so far.
 */
package app.compose2

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * Attaches an [AbstractComposeView] to the lifecycle of its view tree and returns the function
 * that disposes it again.
 */
public fun interface WindowAttachDisposer {

    public fun attachDisposable(ownerView: AbstractComposeView): () -> Unit

    public object AttachDisposerImpl : WindowAttachDisposer {
        override fun attachDisposable(ownerView: AbstractComposeView): () -> Unit {
            // An attached view must already have a lifecycle owner in its tree; checkNotNull
            // throws otherwise.
            if (ownerView.isAttachedToWindow) {
                val lifecycleOwner = checkNotNull(ownerView.findViewTreeLifecycleOwner()) {
                    "View tree for $ownerView has no ViewTreeLifecycleOwner"
                }
                return installForLifecycle(ownerView, lifecycleOwner.lifecycle)
            }

            // Replaced by the lifecycle disposer once the view gets attached.
            var disposer: () -> Unit
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    val lifecycleOwner = checkNotNull(ownerView.findViewTreeLifecycleOwner()) {
                        "View tree for $ownerView has no ViewTreeLifecycleOwner"
                    }
                    disposer = installForLifecycle(ownerView, lifecycleOwner.lifecycle)
                    // The listener removes itself, so installation happens only on the first
                    // attach.
                    ownerView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            }
            ownerView.addOnAttachStateChangeListener(listener)
            // Until the view attaches, disposing only removes the listener, so installForLifecycle
            // never runs.
            disposer = { ownerView.removeOnAttachStateChangeListener(listener) }
            // The lambda reads disposer when it is called, so a call after attach runs the
            // lifecycle disposer instead of the listener removal.
            return { disposer() }
        }
    }
}
