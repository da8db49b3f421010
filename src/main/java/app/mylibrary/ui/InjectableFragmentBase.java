/*
 * Fragment base that lazily builds a Hilt FragmentComponentManager and uses it both to inject this
 * fragment once and to wrap its context. Either onAttach overload builds the cached context
 * wrapper, then, guarded by injected, casts the component to FragmentInjector and calls
 * injectFragment. getContext and onGetLayoutInflater hand out wrapped contexts, and the default
 * ViewModel factory is routed through Hilt's fragment factory.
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
 * Fragment base that injects CourseListFragment once on attach and hands out a wrapped context.
 */
public abstract class InjectableFragmentBase extends Fragment implements GeneratedComponentManager<Object>
{
    public volatile FragmentComponentManager componentManager;
    /**
     * Built once by initializeContextWrapper from the host context and never reset in this class,
     * so later attaches reuse it.
     */
    public ContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * Set to true before the injector is called, so any later onAttach skips injection even if
     * that first call threw.
     */
    public boolean injected = false;
    /**
     * Copied from FragmentGetContextFix when the wrapper is first built; when true, getContext
     * keeps returning the wrapper after the host context is gone.
     */
    public boolean disableContextWrapper;
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field plus the lock ensure that only one FragmentComponentManager is
        // created even when threads race.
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
        // Example: once detached, super.getContext() is null; with disableContextWrapper false the
        // result is null, with it true the cached wrapper is returned instead.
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
        // Only the first call builds the wrapper and reads the flag; both values stay fixed
        // afterward.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // super.onAttach(Context) can call the onAttach(Activity) override, so the wrapper and
        // injection may already exist here; the null check and the flag make these repeats no-ops.
        this.initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            // The component must be a FragmentInjector and this object a CourseListFragment, or
            // the casts throw ClassCastException.
            final CourseListFragment fragment = (CourseListFragment)this;
            injector.injectFragment();
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the activity the existing wrapper resolves to; any other
        // activity fails this check with the message shown.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final FragmentInjector injector = (FragmentInjector)this.generatedComponent();
            final CourseListFragment fragment = (CourseListFragment)this;
            injector.injectFragment();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a wrapped context built from this fragment.
        return onGetLayoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
