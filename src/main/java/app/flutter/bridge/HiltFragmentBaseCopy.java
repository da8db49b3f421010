package app.flutter.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.n1_2;

public abstract class HiltFragmentBaseCopy extends Fragment implements n90.b_2 {

    public k90.h_2 contextWrapper;
    public boolean disableGetContext;
    public volatile k90.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Double-checked locking: the volatile field publishes the manager built under componentLock,
     * and the inner check stops a second one being created.
     */
    @Override
    public final Object X(){
        if (componentManager == null){
            synchronized (componentLock){
                if (componentManager == null){
                    componentManager = new k90.f_2(this);
                }
            }
        }
        return componentManager.X();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContext){
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final n1_2.b_2 getDefaultViewModelProviderFactory() {
        return j90.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper and flag come from the host context at first call and are kept afterwards.
     */
    public final void ensureContextWrapper(){
        if (contextWrapper == null){
            contextWrapper = new k90.h_2(super.getContext(), this);
            disableGetContext = h90.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach; the flag stops injection running twice.
        if (!injected){
            injected = true;
            SubFragmentInjector injector = (SubFragmentInjector) X();
            // The cast throws ClassCastException unless this instance is a SubFragment.
            SubFragment fragment = (SubFragment) this;
            injector.inject8();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets a new wrapper of itself, not the stored contextWrapper.
        return inflater.cloneInContext(new k90.h_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before ensureContextWrapper: a later attach must come from the activity behind
        // the stored wrapper.
        androidx.collection.c_2.g(contextWrapper == null || k90.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected){
            injected = true;
            SubFragmentInjector injector = (SubFragmentInjector) X();
            SubFragment fragment = (SubFragment) this;
            injector.inject8();
        }
    }
}
