/*
 * Fragment base that ties a Hilt component to the fragment and runs injection once on attach. A
 * FragmentComponentManager is built lazily and shared by the injection calls. The host context is
 * wrapped once, and that wrapper is what getContext returns. Layout inflation and the default
 * ViewModel factory are both routed through Hilt helpers. Both onAttach overloads share the
 * injected flag, so whichever runs first does the injection.
 */
package app.notification.ui;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;



import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context, created on the first ensureComponentContext call and kept
     * afterwards.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the host context is gone.
     */
    public boolean componentContextReady;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time injection shared by both onAttach overloads.
     */
    public boolean injected = false;

    @Override // componentowners.GeneratedComponentOwner
    public final Object generatedComponent() {
        // Volatile field plus lock ensures only one FragmentComponentManager is created under concurrent
        // calls.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Reads the component from the now non-null manager, which builds it on first use.
        return generatedComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null before attach, or after detach unless the context fix is disabled.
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
        // A second attach reuses the first wrapper, which is why onAttach(Activity) checks that
        // the activity has not changed.
        if (componentContext == null) {
            Context superContext = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            // Records whether the context fix is disabled for this host, which controls the null
            // check in getContext.
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            // The generated component must implement FragmentInjector or this cast throws.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Throws ClassCastException if the concrete fragment is not a
            // NotificationSubscriptionDialogFragment.
            NotificationSubscriptionDialogFragment fragment = (NotificationSubscriptionDialogFragment) this;
            injector.injectFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a component-aware context, so inflated views resolve against
        // the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws IllegalStateException when an existing wrapper belongs to a different activity
        // than the one now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            NotificationSubscriptionDialogFragment fragment = (NotificationSubscriptionDialogFragment) this;
            injector.injectFragment();
        }
    }
}
