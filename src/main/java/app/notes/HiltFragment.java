/*
 * Base fragment that wires itself into Hilt. It lazily builds one component manager under
 * double-checked locking and hands out a context wrapper bound to this fragment. It injects
 * dependencies once, on the first of the two onAttach overloads to run. The same wrapper is used
 * for getContext and for cloning the layout inflater, so views inflated here see the fragment's
 * component.
 */
package app.notes;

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
     * Whether the fragment context fix is enabled for the attached context.
     */
    public boolean injected;

    /**
     * Whether this fragment has already been injected.
     */
    public boolean injectDone = false;

    /**
     * Context wrapper handed out by getContext().
     */
    public ContextWrapper componentManager;

    // Lock guarding the lazy creation of the component manager.
    public final Object componentLock = new Object();
    /**
     * Volatile so that the unlocked first read in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager generatedComponentCache;

    @Override
    public final Object generatedComponent() {
        if (generatedComponentCache == null) {
            synchronized (componentLock) {
                if (generatedComponentCache == null) {
                    // The second null check inside the lock stops two threads from each building a
                    // manager.
                    generatedComponentCache = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentCache.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach, this returns null unless the context fix was read as disabled; in that
        // case it returns the wrapper, building it if needed.
        return super.getContext() == null && !injected ? null : getComponentContextWrapper();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
    }

    /**
     * Lazily creates the context wrapper for this fragment.
     */
    public final void ensureComponentManager() {
        // Built once; later calls reuse the same wrapper, which is why onAttach(Activity) checks
        // that the activity has not changed.
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the base context at the moment the wrapper is first built.
            injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    private ContextWrapper getComponentContextWrapper() {
        ensureComponentManager();
        return componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // The flag makes injection happen once even when both onAttach overloads run for the same
        // attach.
        if (!injectDone) {
            injectDone = true;
            Injectable injector = (Injectable) generatedComponent();
            // This cast lets only MyNoteListFragment subclass this class; any other subclass fails
            // here with a ClassCastException.
            MyNoteListFragment self = (MyNoteListFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component wrapper so that views it inflates resolve
        // dependencies through this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = componentManager;
        // Once a wrapper exists, attaching to a different activity fails this check, because the
        // cached wrapper stays tied to the first one.
        Preconditions.checkState(
            componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!injectDone) {
            injectDone = true;
            Injectable injector = (Injectable) generatedComponent();
            MyNoteListFragment self = (MyNoteListFragment) this;
            injector.inject();
        }
    }

}
