/*
 * Fragment base that creates a Hilt FragmentComponentManager on demand, injects itself through
 * HelperFragmentInjector on the first attach, and exposes wrapped contexts. Each onAttach overload
 * first builds the cached wrapper and then runs injection at most once, guarded by injected.
 * ViewModel creation goes through Hilt's fragment factory wrapped around the default one.
 */
package app.mylibrary.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;



/**
 * Fragment base that injects MyLibraryFragment on its first attach and returns a context wrapper
 * as its context.
 */
public abstract class InjectableFragmentWithHelper extends Fragment implements GeneratedComponentManager<Object>
{
    public volatile FragmentComponentManager componentManager;
    /**
     * Created once by initializeContextWrapper; getContext returns this same instance for the
     * fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Flipped before injection runs, so a second attach or a failed first attempt never injects
     * again.
     */
    public boolean injected = false;
    /**
     * Read from FragmentGetContextFix alongside the wrapper's creation; when true, getContext
     * returns the wrapper even with no host context.
     */
    public boolean disableContextWrapper;
    
    @Override
    public final Object generatedComponent() {
        // Checked outside and again inside the lock, so concurrent first calls still create one
        // manager; the volatile field publishes it to other threads.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override
    public final Context getContext() {
        // Returns null only when the host context is gone and disableContextWrapper is false;
        // otherwise the cached wrapper.
        if (super.getContext() == null && !this.disableContextWrapper) {
            return null;
        }
        this.initializeContextWrapper();
        return this.contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void initializeContextWrapper() {
        // Later calls leave both the wrapper and the flag unchanged.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // super.onAttach(Context) may already have dispatched to the onAttach(Activity) override
        // below, which is why both the wrapper build and injection are guarded.
        this.initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final HelperFragmentInjector injector = (HelperFragmentInjector)this.generatedComponent();
            // This cast throws ClassCastException unless this object is a MyLibraryFragment, and
            // the cast above needs the component to be a HelperFragmentInjector.
            final MyLibraryFragment fragment = (MyLibraryFragment)this;
            injector.injectHelperFragment();
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Fails with the given message if a wrapper already exists and resolves to an activity
        // other than the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final HelperFragmentInjector injector = (HelperFragmentInjector)this.generatedComponent();
            final MyLibraryFragment fragment = (MyLibraryFragment)this;
            injector.injectHelperFragment();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a fresh context wrapper, not the cached contextWrapper.
        return onGetLayoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
