package app.flutter.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.n1_2;

import com.caldanix.android.flutter.FeedSectionFragment;

public abstract class HiltFragmentBase extends Fragment implements n90.b_2 {

    public k90.h_2 contextWrapper;
    public boolean disableGetContext;
    public volatile k90.f_2 componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Double-checked locking: volatile makes a manager built under componentLock visible to other
     * threads, and the inner check stops a second one being created.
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
     * The wrapper and the flag are set once, from the host context at the first call; later calls
     * keep both even if that context changes.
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
        // Both onAttach overloads can run for one attach; the flag keeps injection to a single
        // run.
        if (!injected){
            injected = true;
            FragmentInjector injector = (FragmentInjector) X();
            // The cast throws ClassCastException unless this instance is a FeedSectionFragment.
            FeedSectionFragment fragment = (FeedSectionFragment) this;
            injector.inject9();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned around a new wrapper of itself, not the stored contextWrapper.
        return inflater.cloneInContext(new k90.h_2(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Runs before ensureContextWrapper: on a later attach, the activity behind the stored
        // wrapper must be this same activity.
        androidx.collection.c_2.g(contextWrapper == null || k90.f_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected){
            injected = true;
            FragmentInjector injector = (FragmentInjector) X();
            FeedSectionFragment fragment = (FeedSectionFragment) this;
            injector.inject9();
        }
    }
}
