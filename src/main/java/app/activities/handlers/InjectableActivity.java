package app.activities.handlers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates its component lazily and injects itself once a context exists.
 */
public abstract class InjectableActivity extends AppCompatActivity implements n90.b_2 {
    public volatile k90.a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so the listener is in place before any context becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    /**
     * Double-checked locking: the volatile field ensures that only one component is created per
     * activity and that other threads see it fully built.
     */
    @Override
    public final Object X() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new k90.a_2(this);
                }
            }
        }
        return componentManager.X();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return j90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
