/*
 * Gives the same Hilt fragment setup as HiltFragmentBase: a lazily built component manager, a
 * cached context wrapper and a shared injected flag. On first attach it injects through
 * SubFragmentInjector.inject8 and requires the instance to be a FlutterSectionFragment. The order
 * of steps in each onAttach matters: the super call comes first, then the wrapper is ensured, and
 * only then is the component used for injection.
 */
package app.flutter.bridge;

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

public abstract class HiltFragmentBaseCopy extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent(){
        // Only one manager is created even under concurrent calls. The volatile read skips the
        // lock once the manager exists.
        if (componentManager == null){
            synchronized (componentLock){
                if (componentManager == null){
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // The disableGetContext flag is set only inside ensureContextWrapper, so before the first
        // wrapper is built it is still false here.
        if (super.getContext() == null && !disableGetContext){
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the base factory to Hilt, which returns the factory used for this fragment's view
        // models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper(){
        if (contextWrapper == null){
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // This flag is computed from the same base context that the first wrapper is built
            // from.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected){
            injected = true;
            // This cast throws ClassCastException unless the generated component implements
            // SubFragmentInjector.
            SubFragmentInjector injector = (SubFragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless this instance is a FlutterSectionFragment.
            FlutterSectionFragment fragment = (FlutterSectionFragment) this;
            injector.inject8();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a Hilt-wrapped context rather than the plain base one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattachment to a different activity once a wrapper exists. The first call
        // passes because the wrapper is null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected){
            injected = true;
            // These are the same checks and casts as in the Context overload. The shared flag
            // stops a second injection when both overloads run.
            SubFragmentInjector injector = (SubFragmentInjector) generatedComponent();
            FlutterSectionFragment fragment = (FlutterSectionFragment) this;
            injector.inject8();
        }
    }
}
