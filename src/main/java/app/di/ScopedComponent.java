package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Scoped component over one AppModule. Its binding is created on first use and reused by every
 * later getActivityRetainedLifecycle call.
 */
public final class ScopedComponent extends ComponentBase {
    public final AppModule appModule;

    public final ScopedComponent self = this;
    public final Provider lazyBinding = DoubleCheck.provider(new DefaultProvider());

    public ScopedComponent(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public final ComponentPair activityComponentBuilder() {
        return new ComponentPair(this.appModule, this.self);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // This cast throws unless the lazy provider yields an ActivityRetainedLifecycle, so
        // RetainedLifecycleImpl must be one.
        return (ActivityRetainedLifecycle) this.lazyBinding.get();
    }

    // Creates a new RetainedLifecycleImpl each time the lazy binding is first resolved
    public static final class DefaultProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
