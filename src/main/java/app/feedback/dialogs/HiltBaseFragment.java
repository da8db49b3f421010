/*
 * Dialog fragment base that supplies Hilt injection through a FragmentComponentManager. A context
 * wrapper is created lazily on first attach or getContext, and the component holder is created
 * once under a lock. On the first attach the component is cast to InjectionCallback and inject is
 * called; both onAttach overloads share the injected flag, so injection runs once. getContext and
 * the layout inflater hand out component-aware wrappers.
 */
package app.feedback.dialogs;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    public boolean injected = false;
    public final Object lock = new Object();
    public boolean usesActivityContext;
    public volatile FragmentComponentManager componentHolder;

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field and the lock let concurrent callers share a
        // single manager.
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach super returns null, and so does this unless usesActivityContext was set.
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

    public final void initComponentManager() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the get-context fix is disabled for this context; getContext reads
            // it.
            usesActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        if (!injected) {
            injected = true;
            // The cast throws unless the generated component implements InjectionCallback.
            InjectionCallback callback = (InjectionCallback) generatedComponent();
            // Fails fast when this fragment is not the injected subclass
            FeedBackSuccessDialogFragment fragment = (FeedBackSuccessDialogFragment) this;
            callback.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager;
        boolean sameContext = true;
        // The wrapper built on first attach is kept, so attaching to a different activity fails
        // the state check.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        if (!injected) {
            injected = true;
            InjectionCallback callback = (InjectionCallback) generatedComponent();
            // Fails fast when this fragment is not the injected subclass
            FeedBackSuccessDialogFragment fragment = (FeedBackSuccessDialogFragment) this;
            callback.inject();
        }
    }
}
