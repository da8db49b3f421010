package unnamed;

import runtime.DisposableHandle;

public final class NoOpDisposable implements DisposableHandle {
    /**
     * Does nothing, so repeated calls have no effect.
     */
    @Override
    public final void dispose() {
    }
}
