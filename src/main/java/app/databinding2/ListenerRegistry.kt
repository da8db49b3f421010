/*
 * Holds a lock object and a listener store. register, unregister and clear each cast the store to
 * a mutable map and update it while synchronized on the lock. The namespace constructor creates a
 * private lock and an insertion-ordered LinkedHashMap. The second constructor and bind instead
 * keep an AppBarLayout and its Toolbar in those same two fields.
 */
package app.databinding2

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.caldanix.android.R
import listeners.Listener
import androidx.viewbinding.ViewBindings
import java.util.LinkedHashMap

class ListenerRegistry {
    @JvmField
    val lock: Any

    @JvmField
    val listeners: Any

    constructor (
        namespace: String
    )  {
        this.lock = Any()
        // LinkedHashMap keeps registration order, and registering an id again replaces its
        // listener without moving its position.
        this.listeners = LinkedHashMap<Any?, Any?>()
    }

    // Binding of the generic toolbar layout: the root bar and its toolbar
    constructor (
        lock: AppBarLayout,
        listeners: Toolbar
    )  {
        this.lock = lock
        this.listeners = listeners
    }

    public fun register(id: Int, listener: Listener) {
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            (listeners as MutableMap<Any?, Any?>).put(id, listener)
        }
    }

    public fun clear() {
        synchronized(lock) {
            (listeners as MutableMap<*, *>).clear()
        }
    }

    public fun unregister(id: Int) {
        synchronized(lock) {
            val removed = (listeners as MutableMap<*, *>).remove(id) as Listener?
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View): ListenerRegistry {
            val lock: AppBarLayout = view as AppBarLayout
            // Throws with the resource name of generic_tb when the view has no such child; the
            // cast above throws first if the view is not an AppBarLayout.
            val listeners: Toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.generic_tb)
                    ?: throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.generic_tb))
            return ListenerRegistry(lock, listeners)
        }
    }
}
