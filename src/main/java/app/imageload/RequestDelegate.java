/*
 * Binds an image request to its target view and its lifecycle. start registers this delegate, plus
 * the target if it observes lifecycles, then records this as the view's current delegate in the
 * per-view manager, cancelling and unregistering any earlier delegate. onAttach makes the same
 * replacement when the view is not attached to a window, then aborts with a CancellationException;
 * onDestroy cancels the manager's pending job, launches a cleanup job on the main dispatcher and
 * clears the stored request.
 */
package app.imageload;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.image.ImageTarget;
import image.loader.ViewTargets;
import dispatchers.Dispatchers;
import scheduler.CoroutineContext2;
import coroutines.ActiveJob;
import coroutines.AppDispatchers;
import coroutines.CoroutineBuilders;
import coroutines.CoroutineJob;
import coroutines.MainDispatchers;
import imaging.ImageLoader;

import java.util.concurrent.CancellationException;

public final class RequestDelegate implements RequestLifecycle {
    public final ImageLoader imageLoader;
    public final ImageLoadRequest request;
    public final ImageTarget<?> target;
    public final Lifecycle lifecycle;
    public final CoroutineJob job;

    public RequestDelegate(ImageLoader imageLoader, ImageLoadRequest request, ImageTarget<?> imageTarget, Lifecycle lifecycle, CoroutineJob coroutineJob) {
        this.imageLoader = imageLoader;
        this.request = request;
        this.target = imageTarget;
        this.lifecycle = lifecycle;
        this.job = coroutineJob;
    }

    @Override // app.imageload.RequestLifecycle
    public final void onAttach() {
        ImageTarget<?> imageTarget = this.target;
        // An attached view needs nothing more; only an unattached view goes on to the replacement
        // and the exception.
        if (imageTarget.getView().isAttachedToWindow()) {
            return;
        }
        ViewTargetRequestManager viewTargetRequestManager = ViewTargets.get(imageTarget.getView());
        RequestDelegate requestDelegate = viewTargetRequestManager.delegate;
        if (requestDelegate != null) {
            // The earlier delegate's job is cancelled, and both it and its target are removed from
            // that delegate's own lifecycle, which may differ from this one.
            requestDelegate.job.cancel(null);
            ImageTarget previousTarget = requestDelegate.target;
            boolean z = previousTarget instanceof LifecycleObserver;
            Lifecycle previousLifecycle = requestDelegate.lifecycle;
            if (z) {
                previousLifecycle.removeObserver((LifecycleObserver) previousTarget);
            }
            previousLifecycle.removeObserver(requestDelegate);
        }
        viewTargetRequestManager.delegate = this;
        // Thrown after this delegate is recorded, so the manager still points at it when the
        // request is cancelled.
        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner owner) {
        ImageTarget<?> imageTarget = this.target;
        ViewTargetRequestManager viewTargetRequestManager = ViewTargets.get(imageTarget.getView());
        // Locking on the manager makes the cancel of the old job and the storing of the new one
        // happen as one step.
        synchronized (viewTargetRequestManager) {
            ActiveJob activeJob = viewTargetRequestManager.job;
            if (activeJob != null) {
                activeJob.cancel(null);
            }
            MainDispatchers mainDispatcher = MainDispatchers.INSTANCE;
            CoroutineContext2 coroutineContext2 = AppDispatchers.INSTANCE;
            viewTargetRequestManager.job = CoroutineBuilders.launch(mainDispatcher, Dispatchers.INSTANCE.immediate(), null, new DetachCleanupJob(viewTargetRequestManager, null), 2);
            viewTargetRequestManager.request = null;
        }
    }

    @Override // app.imageload.RequestLifecycle
    public final void start() {
        Lifecycle lifecycle = this.lifecycle;
        lifecycle.addObserver(this);
        ImageTarget<?> imageTarget = this.target;
        if (imageTarget instanceof LifecycleObserver) {
            LifecycleObserver lifecycleObserver = (LifecycleObserver) imageTarget;
            // Removed, then added again, so the target ends up registered once, after this
            // delegate.
            lifecycle.removeObserver(lifecycleObserver);
            lifecycle.addObserver(lifecycleObserver);
        }
        ViewTargetRequestManager viewTargetRequestManager = ViewTargets.get(imageTarget.getView());
        // Replaces any earlier delegate for the same view, as onAttach does.
        RequestDelegate requestDelegate = viewTargetRequestManager.delegate;
        if (requestDelegate != null) {
            requestDelegate.job.cancel(null);
            ImageTarget imageTarget2 = requestDelegate.target;
            boolean z = imageTarget2 instanceof LifecycleObserver;
            Lifecycle lifecycle2 = requestDelegate.lifecycle;
            if (z) {
                lifecycle2.removeObserver((LifecycleObserver) imageTarget2);
            }
            lifecycle2.removeObserver(requestDelegate);
        }
        viewTargetRequestManager.delegate = this;
    }
}
