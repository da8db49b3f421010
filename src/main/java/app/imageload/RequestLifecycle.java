/*
 * Lifecycle observer with optional attach, start and stop hooks that do nothing by default.
 */
package app.imageload;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface RequestLifecycle extends DefaultLifecycleObserver {
    default void onAttach() {
    }

    default void start() {
    }

    default void stop() {
    }
}
