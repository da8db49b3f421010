/*
 * Singleton lifecycle that always reports RESUMED, with a matching owner whose lifecycle is that
 * singleton. Adding an observer runs its create, start and resume callbacks at once, and removing
 * one does nothing, so this class never sends an observer a pause, stop or destroy event.
 */
package app.imageload;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class GlobalLifecycle extends Lifecycle {
    public static final GlobalLifecycle INSTANCE = new GlobalLifecycle();
    public static final GlobalLifecycleOwner OWNER = new GlobalLifecycleOwner();

    public static final class GlobalLifecycleOwner implements LifecycleOwner {
        @Override // androidx.lifecycle.LifecycleOwner
        public final Lifecycle getLifecycle() {
            return GlobalLifecycle.INSTANCE;
        }
    }

    @Override // androidx.lifecycle.Lifecycle
    public final void addObserver(LifecycleObserver observer) {
        // Only DefaultLifecycleObserver instances are accepted; any other observer causes an
        // IllegalArgumentException that names it.
        if (!(observer instanceof DefaultLifecycleObserver)) {
            throw new IllegalArgumentException((observer + " must implement androidx.lifecycle.DefaultLifecycleObserver.").toString());
        }
        DefaultLifecycleObserver defaultLifecycleObserver = (DefaultLifecycleObserver) observer;
        GlobalLifecycleOwner globalLifecycleOwner = OWNER;
        // Runs create, start and resume in that order, so the observer reaches the fixed RESUMED
        // state.
        defaultLifecycleObserver.onCreate(globalLifecycleOwner);
        defaultLifecycleObserver.onStart(globalLifecycleOwner);
        defaultLifecycleObserver.onResume(globalLifecycleOwner);
    }

    @Override // androidx.lifecycle.Lifecycle
    public final Lifecycle.State getCurrentState() {
        return Lifecycle.State.RESUMED;
    }

    @Override // androidx.lifecycle.Lifecycle
    public final void removeObserver(LifecycleObserver observer) {
    }

    public final String toString() {
        return "coil.request.GlobalLifecycle";
    }
}
