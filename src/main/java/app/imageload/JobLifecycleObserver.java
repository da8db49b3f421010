/*
 * Ties a coroutine job to a lifecycle: start registers this as an observer, stop unregisters it,
 * and destruction of the lifecycle cancels the job.
 */
package app.imageload;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import coroutines.CoroutineJob;

public final class JobLifecycleObserver implements RequestLifecycle {
    public final Lifecycle lifecycle;
    public final CoroutineJob job;

    public JobLifecycleObserver(Lifecycle lifecycle, CoroutineJob job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        // Cancels with no cause; of the lifecycle events, only destroy is handled here.
        this.job.cancel(null);
    }

    @Override // app.imageload.RequestLifecycle
    public final void start() {
        this.lifecycle.addObserver(this);
    }

    @Override // app.imageload.RequestLifecycle
    public final void stop() {
        this.lifecycle.removeObserver(this);
    }
}
