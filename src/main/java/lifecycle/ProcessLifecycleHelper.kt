/*
 * register adds this object as an observer of the process lifecycle; onStart and onStop then flip
 * isForeground, which stays false until the first onStart arrives.
 */
package lifecycle

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/** Follows whether the app's process is in the foreground. */
object ProcessLifecycleHelper : DefaultLifecycleObserver {
    @Volatile
    var isForeground: Boolean = false
        private set

    fun register(application: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
    }
}
