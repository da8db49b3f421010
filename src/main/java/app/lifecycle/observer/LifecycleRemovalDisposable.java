/*
 * On dispose, fetches the owner's Lifecycle at that moment and calls its c method with the stored
 * observer, an OwnerLifecycleObserver kept as e0_2; the Lifecycle is looked up at dispose time,
 * not cached at construction.
 */
package app.lifecycle.observer;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.e0_2;

import p1.i0_2;

public final class LifecycleRemovalDisposable
    implements i0_2
{
    public final e0_2 observer;
    public final LifecycleOwner owner;
    
    public LifecycleRemovalDisposable(final LifecycleOwner lifecycleOwner, final OwnerLifecycleObserver observer) {
        this.owner = lifecycleOwner;
        this.observer = observer;
    }
    
    @Override
    public final void dispose() {
        this.owner.getLifecycle().c(this.observer);
    }
}
