/*
 * Ties a fragment to a Hilt component. One FragmentComponentManager is created on demand, and the
 * fragment's context and inflater are wrapped with that component. View models are built by Hilt's
 * factory, and the first attach hands the fragment to PageBinder.attachTo. Since androidx's
 * onAttach(Context) calls the Activity overload when there is a host activity, the injected flag
 * limits binding to one run. A subclass must be a PptFragment, because attach casts this.
 */
package app.course.content;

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

public abstract class HiltBaseFragmentAlt extends Fragment implements GeneratedComponentManager<Object>{
    /**
     * Volatile plus componentLock make creation double-checked: one manager only, and it is never
     * seen partly constructed.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public ContextWrapper componentContextWrapper;

    /**
     * Taken from FragmentGetContextFix as the wrapper is created. When true, getContext returns
     * the wrapper even after the base context is cleared.
     */
    public boolean contextInjected;

    /**
     * Makes sure that only the first attach callback binds the fragment.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if(componentManager == null){
            synchronized(componentLock){
                if(componentManager == null){
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach, and after detach unless contextInjected is true; otherwise
        // it returns the wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        } else {
            initContextWrapper();
            return componentContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built once and stays tied to the first attached context.
     */
    public final void initContextWrapper() {
        if (componentContextWrapper == null) {
            componentContextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if(!injected){
            injected = true;
            PageBinder component = (PageBinder) generatedComponent();
            component.attachTo((PptFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContextWrapper = this.componentContextWrapper;
        // A wrapper kept from an earlier attach must come from the same activity; otherwise an
        // IllegalStateException is thrown.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(
                        componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((PageBinder) generatedComponent())
                    .attachTo((PptFragment) this);
        }
    }
}
