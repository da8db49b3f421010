package app.course.notification;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class InjectableAppCompatActivity extends AppCompatActivity implements n90.b_2 {
    /**
     * This field is volatile so that the unlocked null check in X() sees a fully built manager.
     */
    public volatile k90.a_2 componentManager;
    public final Object componentLock;
    public boolean injected;

    public InjectableAppCompatActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor so injection runs when ComponentActivity dispatches
        // context availability in onCreate. It must be registered before onCreate.
        addOnContextAvailableListener(new InjectOnContextAvailable(this));
    }

    @Override
    public final Object X() {
        // created lazily once, with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new k90.a_2(this);
                }
            }
        }
        return this.componentManager.X();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from super is passed in and wrapped, not discarded.
        return j90.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
