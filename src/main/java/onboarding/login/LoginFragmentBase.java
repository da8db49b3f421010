/*
 * Gives a login fragment Hilt injection. The manager is created lazily, and its component is
 * reached through generatedComponent. A ContextWrapper is built once and returned by getContext,
 * and a wrapper is also put around each inflater. ViewModels come from Hilt's default factory.
 * Both attach paths call ensureComponentManager before anything reads the wrapper, then fire
 * LoginReadyCallback.onLoginReady once, guarded by the injected flag.
 */
package onboarding.login;

import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.caldanix.android.onboarding.ui.login.ui.fragment.LoginFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LoginFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;
  public boolean disableGetContext;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public LoginFragmentBase() {
  }

  @Override
  public final Object generatedComponent() {
    // The first check skips the lock once the manager exists. The second check, under the lock,
    // stops two racing threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // A null host context means the fragment is detached. The null return depends on
    // disableGetContext, which only ensureComponentManager sets.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    ensureComponentManager();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  public final void ensureComponentManager() {
    // Runs only while no wrapper exists, so the first attach's context is the one kept for this
    // instance.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Final here, so subclasses cannot hook this overload of attach.
   */
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentManager();
    if (!this.injected) {
      this.injected = true;
      LoginReadyCallback callback = (LoginReadyCallback) this.generatedComponent();
      // cast checks the concrete fragment type
      LoginFragment fragment = (LoginFragment) this;
      callback.onLoginReady();
    }
  }

  public LoginFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = this.contextWrapper;
    // Passes when no wrapper exists yet, or when the stored wrapper leads back to the activity now
    // attaching.
    boolean validContext = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
    Preconditions.checkState(validContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentManager();
    if (!this.injected) {
      this.injected = true;
      LoginReadyCallback callback = (LoginReadyCallback) this.generatedComponent();
      // cast checks the concrete fragment type
      LoginFragment fragment = (LoginFragment) this;
      callback.onLoginReady();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the returned inflater, so views inflated for this fragment resolve to the
    // Hilt context.
    return result.cloneInContext(
        FragmentComponentManager.createContextWrapper(result, this));
  }
}
