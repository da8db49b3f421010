package app.course;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableActivity extends AppCompatActivity implements n90.b_2 {

    /**
     * Volatile so the double-checked creation in X() hands other threads a fully built instance.
     */
    public volatile k90.a_2 componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public InjectableActivity() {
        super();
        // Registered in the constructor so it is in place before the first context becomes
        // available.
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    /**
     * Returns the component that provides injected members. This will trigger creation of the
     * component if it does not yet exist.
     */
    @Override
    public final Object X() {
        if (componentManager == null) {
            synchronized (lock) {
                // The second check under the lock stops two threads that both saw null from
                // creating two instances.
                if (componentManager == null) {
                    componentManager = new k90.a_2(this);
                }
            }
        }
        return componentManager.X();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return j90.a_2.a(this, superFactory);
    }
}
