// Stands in for the Hilt plugin's generated base of FeedBackRatingDialog (the fragment component and its view-model factory).
package feedback;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Owns the fragment component, so the dialog's view model comes from the app's view-model map. */
public abstract class Hilt_FeedBackRatingDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureComponentContext; it wraps the host context so that getContext and
     * inflation resolve through the fragment component.
     */
    public ContextWrapper componentContext;
    /**
     * volatile lets the first, unlocked null check in generatedComponent see a manager written by
     * another thread. The second check, inside the lock, stops two threads from each creating one.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean componentContextReady;
    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the super context is null, so this returns null. Once
        // componentContextReady is true, the wrapper is still returned after the super context is
        // gone.
        if (super.getContext() == null && !componentContextReady) return null;
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are resolved through the component's factory, with the fragment's usual
        // factory passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Building the wrapper here means it exists before the fragment next asks for its context
        // or inflater after attach.
        ensureComponentContext();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views the dialog inflates get the component-wrapped context, through a clone, so the
        // original inflater is left unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
