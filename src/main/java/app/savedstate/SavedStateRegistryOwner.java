/*
 * Lifecycle owner that also returns a saved-state registry.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateRegistryOwner extends LifecycleOwner {

    SavedStateRegistry getSavedStateRegistry();
}
