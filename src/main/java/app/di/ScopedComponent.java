package app.di;

import binding.Binding;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import lazy.Lazy;
import lazy.LazyProvider;
import lazy.ProviderFactory;
import provider.Provider;

/**
 * Scoped component over one AppModule. Its binding is created on first use and reused by every
 * later getBinding call.
 */
public final class ScopedComponent extends ComponentBase {
    public final AppModule appModule;

    public final ScopedComponent self = this;
    public final Lazy lazyBinding = LazyProvider.lazy(new ProviderFactory(new DefaultProvider()));

    public ScopedComponent(AppModule appModule) {
        this.appModule = appModule;
    }

    @Override
    public final ComponentPair getPair() {
        return new ComponentPair(this.appModule, this.self);
    }

    @Override
    public final Binding getBinding() {
        // This cast throws unless the lazy provider yields a Binding, so RetainedLifecycleImpl must be
        // one.
        return (Binding) this.lazyBinding.get();
    }

    // Creates a new RetainedLifecycleImpl each time the lazy binding is first resolved
    public static final class DefaultProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
