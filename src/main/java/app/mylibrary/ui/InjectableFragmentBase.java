package app.mylibrary.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import k90.f_2;
import k90.h_2;

import n90.b_2;

/**
 * Fragment base that injects LibraryFragment once on attach and hands out a wrapped context.
 */
public abstract class InjectableFragmentBase extends Fragment implements b_2
{
    public volatile f_2 componentManager;
    public h_2 contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public boolean disableContextWrapper;
    
    @Override
    public final Object X() {
        // Double-checked locking. The volatile field plus the lock ensure that only one f_2 is
        // created even when threads race.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2((Fragment)this);
                }
            }
        }
        return this.componentManager.X();
    }
    
    @Override
    public final Context getContext() {
        // Returns null before attach unless disableContextWrapper was set by an earlier
        // initialization.
        if (super.getContext() == null && !this.disableContextWrapper) {
            return null;
        }
        this.initializeContextWrapper();
        return this.contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return (ViewModelProvider.Factory)j90.a_2.b((Fragment)this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * Idempotent: the wrapper and disableContextWrapper are computed together, only on the first
     * call.
     */
    public final void initializeContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new h_2(super.getContext(), this);
            this.disableContextWrapper = h90.a_2.a(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeContextWrapper();
        // Both onAttach overloads can run for one attach. The injected flag keeps injection to a
        // single pass.
        if (!this.injected) {
            this.injected = true;
            final FragmentInjector injector = (FragmentInjector)this.X();
            final LibraryFragment fragment = (LibraryFragment)this;
            injector.injectFragment();
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final h_2 contextWrapper = this.contextWrapper;
        // The condition holds only when no wrapper exists yet or the wrapper belongs to this same
        // activity.
        androidx.collection.c_2.g(contextWrapper == null || f_2.b((Context)contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final FragmentInjector injector = (FragmentInjector)this.X();
            final LibraryFragment fragment = (LibraryFragment)this;
            injector.injectFragment();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get an h_2 context built from this fragment.
        return onGetLayoutInflater.cloneInContext((Context)new h_2(onGetLayoutInflater, this));
    }
}
