/*
 * Base fragment that wires Hilt dependency injection. It lazily creates one
 * FragmentComponentManager, and it wraps the fragment's context and layout inflater in Hilt
 * context wrappers. On the first attach it injects the fragment: either onAttach overload calls
 * initComponentManager, then checks the attached flag, casts the generated component to
 * ComponentInjector and calls inject. Default ViewModel factories are routed through Hilt's
 * fragment factory.
 */
package feedback;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Set on the first attach so that injection runs at most once per fragment instance.
     */
    public boolean                  attached;
    public ContextWrapper  componentManager;
    public volatile FragmentComponentManager component;
    public final Object             componentLock = new Object();
    /**
     * Taken from Hilt's context-fix flag; while it is false, getContext returns null whenever the
     * fragment has no base context.
     */
    public boolean                  injected;

    /**
     * The volatile field plus the lock make sure a single FragmentComponentManager is created even when
     * several threads call this first.
     */
    @Override
    public final Object generatedComponent() {
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = new FragmentComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With the flag false, a detached fragment reports no context instead of handing out the
        // stale wrapper.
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

    public final void initComponentManager() {
        if (componentManager == null) {
            // The wrapper is built once from the base context present at that moment, and later
            // calls keep that wrapper.
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!attached) {
            attached = true;
            ComponentInjector injector = (ComponentInjector) generatedComponent();
            FeedbackFragment fragment = (FeedbackFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt wrapper, so views inflated by this fragment see the
        // Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity context) {
        super.onAttach(context);
        // The first attach passes, and so does a reattach to the same activity; attaching to a
        // different activity fails, because the stored wrapper would still point at the old one.
        boolean condition = componentManager == null || FragmentComponentManager.findActivity(componentManager) == context;
        Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!attached) {
            attached = true;
            ComponentInjector injector = (ComponentInjector) generatedComponent();
            FeedbackFragment fragment = (FeedbackFragment) this;
            injector.inject();
        }
    }
}
