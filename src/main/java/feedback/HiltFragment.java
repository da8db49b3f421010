package feedback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import compat.fragment.FragmentContextFix;
import components.GeneratedComponentOwner;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import managers.ComponentContextWrapper;
import managers.ComponentManager;

public abstract class HiltFragment extends Fragment implements GeneratedComponentOwner {
    public boolean                  attached;
    public ComponentContextWrapper  componentManager;
    public volatile ComponentManager component;
    public final Object             componentLock = new Object();
    public boolean                  injected;

    /**
     * The volatile field plus the lock make sure a single ComponentManager is created even when
     * several threads call this first.
     */
    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new ComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the fix flag was recorded as enabled. Otherwise
        // callers always get the wrapper, never the base context.
        if (super.getContext() == null && !injected) {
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
     * Runs once per instance; later calls keep the first wrapper and flag.
     */
    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            injected = FragmentContextFix.isFragmentContextFixEnabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        // The attached flag makes injection run only on the first attach, even though both
        // onAttach overloads can be called.
        if (!attached) {
            attached = true;
            ComponentInjector injector = (ComponentInjector) generatedComponent();
            // The cast throws ClassCastException for any subclass other than FeedbackFragment.
            FeedbackFragment fragment = (FeedbackFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component-aware wrapper as their context.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        // True on the first attach, or when the fragment is attached again to the same activity as
        // its existing wrapper.
        boolean condition = componentManager == null || ComponentManager.findActivity(componentManager) == context;
        androidx.collection.c_2.g(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!attached) {
            attached = true;
            ComponentInjector injector = (ComponentInjector) generatedComponent();
            FeedbackFragment fragment = (FeedbackFragment) this;
            injector.inject();
        }
    }
}
