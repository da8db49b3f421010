/*
 * Hilt injection base for fragments. It lazily creates one FragmentComponentManager and wraps the
 * fragment's context and layout inflater in the component's context wrapper. It injects the
 * fragment through QuizStateCallback.deliver the first time either onAttach overload runs, and the
 * injected flag keeps that to once even when both overloads are called.
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's fragment factory.
 */
package app.testanalysis;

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

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment extends BaseTestFragment implements GeneratedComponentManager<Object> {

    // Generated instance component manager.
    public volatile FragmentComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built manager, and the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Lock used to protect the instance component manager.
    public final Object componentLock = new Object();

    @Nullable
    public ContextWrapper componentContextWrapper;

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the getContext fix is disabled for this context; in
        // that case the wrapper created earlier keeps being returned.
        if (super.getContext() == null && !contextWrapperAvailable) {
            return null;
        }
        initContext();
        return componentContextWrapper;
    }

    public boolean contextWrapperAvailable;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            QuizStateCallback callback = ((QuizStateCallback) generatedComponent());
            // The component must implement QuizStateCallback and this fragment must be a
            // SectionReportFragment, otherwise these casts throw.
            callback.deliver((SectionReportFragment) this);
        }
    }

    public final void initContext() {
        if (componentContextWrapper == null) {
            // The wrapper is created only once and later calls reuse it, which is why the Activity
            // overload checks that it still belongs to the new activity.
            componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextWrapperAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context wrapped by the component manager, so they can be
        // injected from this fragment's component.
        return baseInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseInflater, this));
    }


    public boolean injected = false;

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // The existing context wrapper must belong to this activity.
        ContextWrapper contextWrapper = componentContextWrapper;
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called "
                + "multiple times with different Context! Hilt Fragments should not be retained.");


        initContext();
        if (!injected) {
            injected = true;
            QuizStateCallback callback = ((QuizStateCallback) generatedComponent());
            callback.deliver((SectionReportFragment) this);
        }
    }
}
