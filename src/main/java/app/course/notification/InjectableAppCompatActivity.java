/*
 * Base activity that wires Hilt injection. The constructor registers InjectOnContextAvailable.
 * When the context becomes available, that listener sets injected, fetches generatedComponent()
 * and calls the injector once. generatedComponent() builds a single ActivityComponentManager on
 * first use and then delegates to it. The default ViewModel factory is wrapped by Hilt's
 * DefaultViewModelFactories, so ViewModels requested from this activity can be created by Hilt.
 */
package app.course.notification;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableAppCompatActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * This field is volatile so that the unlocked null check in generatedComponent() sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set by the listener before it injects, so a repeated context-available callback on the same
     * instance returns early instead of injecting twice.
     */
    public boolean injected;

    public InjectableAppCompatActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registering in the constructor guarantees the listener exists before onCreate dispatches
        // context-available callbacks, so injection runs before subclass code in onCreate.
        addOnContextAvailableListener(new InjectOnContextAvailable(this));
    }

    @Override
    public final Object generatedComponent() {
        // created lazily once, with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
