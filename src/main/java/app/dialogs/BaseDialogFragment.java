/*
 * Base dialog fragment whose subclasses supply a layout id and a setup hook. onCreateView inflates
 * that layout into rootView and then calls onViewReady, and getView returns the stored root.
 * onCreate casts the host activity to BaseActivity and clears dismissed; onDestroy sets dismissed
 * and drops the activity reference. dismiss reports any exception through CrashLogger instead of
 * throwing.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import app.endpoints.Readiness;
import logging.CrashLogger;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.basecomponent.BaseActivity;

public abstract class BaseDialogFragment extends DialogFragment implements Readiness {

  public View rootView;
  public boolean dismissed = false;
  public BaseActivity activity;

  public abstract int getLayoutResId();

  public abstract void onViewReady(View view, Bundle savedInstanceState);

  @Override
  public boolean isReady() {
    return false;
  }

  /**
   * Dismisses the dialog, logging any exception thrown instead of propagating it
   */
  @Override
  public final void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      CrashLogger.getInstance().logException("IllegalStateException", null, e);
    }
  }

  @Override
  public final View getView() {
    // This returns rootView rather than the framework's view, so it is null until onCreateView has
    // run.
    return rootView;
  }

  public final View findView(int resId) {
    return getView() != null ? getView().findViewById(resId) : null;
  }

  public final Context appContext() {
    return AppController.getInstance().getApplicationContext();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (BaseActivity) getActivity();
    dismissed = false;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState) {
    rootView = inflater.inflate(getLayoutResId(), container, false);
    // onViewReady runs before rootView is returned, so findView already resolves views inside it.
    onViewReady(rootView, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroy() {
    dismissed = true;
    activity = null;
    super.onDestroy();
  }

}
