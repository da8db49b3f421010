/*
 * On dispose, sets the owner's listener field to null, detaching whatever listener it held.
 */
package app.lifecycle.disposable;

import p1.i0_2;

public final class ClearListenerDisposable implements i0_2 {
    public final ListenerHolder owner;

    public ClearListenerDisposable(ListenerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        this.owner.listener = null;
    }
}
