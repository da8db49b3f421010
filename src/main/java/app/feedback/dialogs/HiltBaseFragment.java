package app.feedback.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import compat.fragment.FragmentContextFix;
import components.ComponentContextWrapper;
import components.ComponentManager2;
import generated.GeneratedComponentOwner;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentOwner {
    public ComponentContextWrapper componentManager;
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean usesActivityContext;
    /**
     * This field is volatile, and together with the lock in generatedComponent() it ensures only
     * one component holder is ever created.
     */
    public volatile ComponentManager2 componentHolder;

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentManager2(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, this returns null unless the activity-context mode was recorded.
        // Otherwise it returns the component wrapper.
        if (super.getContext() == null && !usesActivityContext) {
            return null;
        }
        initComponentManager();
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper and the activity-context flag are captured once, from the first context seen.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            usesActivityContext = FragmentContextFix.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // In AndroidX, onAttach(Context) calls onAttach(Activity) when the host is an activity.
        // This flag keeps injection to a single run.
        if (!injected) {
            injected = true;
            InjectionCallback callback = (InjectionCallback) generatedComponent();
            // Fails fast when this fragment is not the injected subclass
            InjectedFragment fragment = (InjectedFragment) this;
            callback.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the component wrapper as their context.
        return onGetLayoutInflater.cloneInContext(new ComponentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = componentManager;
        boolean sameContext = true;
        // sameContext becomes false when the existing wrapper was built for a different activity.
        if (contextWrapper != null && ComponentManager2.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        androidx.collection.c_2.g(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            InjectionCallback callback = (InjectionCallback) generatedComponent();
            // Fails fast when this fragment is not the injected subclass
            InjectedFragment fragment = (InjectedFragment) this;
            callback.inject();
        }
    }
}
