/*
 * Disposable tied to an observer registration: on dispose it calls c on the owner's t field with
 * the stored observer, an EntryLifecycleObserver held as e0_2.
 */
package app.lifecycle.disposable;

import androidx.lifecycle.e0_2;

import app.navigation.j_2;

import p1.i0_2;

public final class LifecycleObserverDisposable implements i0_2 {
    public final j_2 owner;
    public final e0_2 observer;

    public LifecycleObserverDisposable(j_2 owner, EntryLifecycleObserver observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void dispose() {
        this.owner.t.c(this.observer);
    }
}
