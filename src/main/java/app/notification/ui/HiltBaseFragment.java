package app.notification.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import compat.fragment.FragmentContextFix;

import componentmanagers.ComponentContextWrapper;
import componentmanagers.ComponentManager2;

import componentowners.GeneratedComponentOwner;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentOwner {
    public ComponentContextWrapper componentContext;
    public volatile ComponentManager2 generatedComponentManager;
    public boolean componentContextReady;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // componentowners.GeneratedComponentOwner
    public final Object generatedComponent() {
        // Volatile field plus lock ensures only one ComponentManager2 is created under concurrent
        // calls.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ComponentManager2(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, returns null instead of wrapping a null base context, unless the
        // context-fix flag was set.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                                        super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Built once; later calls keep the first wrapper and the flag read at that time.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = new ComponentContextWrapper(superContext, this);
            componentContextReady = FragmentContextFix.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both onAttach overloads share this flag, so injection runs once whichever is called
        // first.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // This cast throws ClassCastException unless this is a
            // NotificationSubscriptionDialogFragment.
            NotificationSubscriptionDialogFragment fragment = (NotificationSubscriptionDialogFragment) this;
            injector.injectFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a component-aware context wrapping this inflater.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper wrapper = componentContext;
        androidx.collection.c_2.g(wrapper == null || ComponentManager2.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            NotificationSubscriptionDialogFragment fragment = (NotificationSubscriptionDialogFragment) this;
            injector.injectFragment();
        }
    }
}
