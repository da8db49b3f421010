/*
 * Common base for the app's activities. It subscribes each instance to a session-wide logout event
 * in onCreate and unsubscribes in onDestroy, and keeps its own destroyed flag, which its
 * isDestroyed returns instead of the platform state. Each resume may raise a non-cancelable update
 * prompt, held in updateDialog so a showing prompt is not duplicated and is dismissed on destroy.
 * Its helpers for showing dialog fragments and replacing fragments rethrow failures in debug
 * builds and otherwise log them to the crash logger. A configuration override takes only its
 * uiMode; every other setting comes from the base context.
 */
package com.caldanix.android.testseries.basecomponent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;

import app.dialogs.BaseDialogFragment;
import app.dialogs.EmptyClickListener;
import app.dialogs.EmptyRunnable;

import event.bus.EventBus;

import logging.CrashLogger;

import app.analytics.AnalyticsTracker;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements EventBus.Subscriber {

  /**
   * The same array is passed to subscribe and unsubscribe, so both calls cover the same events.
   */
  public final String[] eventKeys = new String[] {"app_logout_task"};

  public AlertDialog updateDialog;

  @Override
  public void onEvent(Object data, String event) {
    if ("app_logout_task".equals(event)) {
      // VideoSolActivity overrides onEvent without calling super, so it never reaches this branch.
      runOnUiThread(new EmptyRunnable());
    }
  }

  @Override
  public final void applyOverrideConfiguration(Configuration config) {
    if (config != null) {
      // Saves the requested uiMode, overwrites everything with the base context's current
      // configuration, then restores uiMode; e.g. a dark-mode override keeps dark mode while
      // locale and font scale follow the base context.
      int uiMode = config.uiMode;
      config.setTo(getBaseContext().getResources().getConfiguration());
      config.uiMode = uiMode;
    }

    super.applyOverrideConfiguration(config);
  }

  @Override
  public final void attachBaseContext(Context newBase) {
    // A failed attach is retried once.
    try {
      super.attachBaseContext(newBase);
    } catch (Exception e) {
      super.attachBaseContext(newBase);
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    List<Fragment> fragList = fragmentManager.getFragments();
    // Fragments are walked from top to bottom; the result is not forwarded to them.
    if (!fragList.isEmpty()) {
      int fragListSize = fragList.size();
      for (int i = fragListSize - 1; i >= 0; i--) {
        Fragment fragmentItem = fragList.get(i);
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppController.getInstance().getSessionManager().subscribe(this, eventKeys);
    // Cleared here and in onNewIntent; only onDestroy sets it.
    destroyed = false;
  }

  /**
   * Backs isDestroyed, so showDialog, ErrorDialogFragment.showErrorDialog and
   * CoinCongratulationTask all read this flag rather than the platform state.
   */
  public boolean destroyed;

  @Override
  public void onDestroy() {
    destroyed = true;
    // Closes the prompt's window along with the activity.
    if (updateDialog != null && updateDialog.isShowing()) {
      updateDialog.dismiss();
    }
    AppController.getInstance().getSessionManager().unsubscribe(this, eventKeys);
    super.onDestroy();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    destroyed = false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's up arrow behaves like the back key.
    if (id == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    long start = System.currentTimeMillis();
    try {
      // Non-cancelable update prompt
      if ((updateDialog == null || !updateDialog.isShowing())
          && AnalyticsTracker.getVersionCode() > 179) {
        // Built only when no prompt is showing, so each later resume while it is visible leaves
        // the existing one in place.
        AlertDialog.Builder builder =
            new AlertDialog.Builder(this, R.style.AlertDialog);
        builder.setTitle(getString(R.string.update_force_title));
        builder.setMessage(getString(R.string.update_force_message));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update_app, new EmptyClickListener());
        updateDialog = builder.create();
        updateDialog.show();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public final boolean isDestroyed() {
    return destroyed;
  }

  public final void showDialog(BaseDialogFragment dialog, String tag) {
    FragmentManager fm = getSupportFragmentManager();
    try {
      // Skipped while the activity is finishing or after onDestroy.
      if (!isFinishing() && !destroyed) {
        dialog.show(fm, tag);
      }
    } catch (Throwable ignore) {
      // Debug builds rethrow so the failure shows up; otherwise it is logged under "show" and
      // swallowed.
      if (AnalyticsTracker.isDebug()) {
        throw ignore;
      }
      CrashLogger.getInstance().log("show", null, ignore);
    }
  }

  /**
   * A null bundle leaves any arguments already on the fragment untouched.
   */
  public final void replaceFragment(Fragment fragment, @IdRes int containerViewId, Bundle bundle, String tag) {
    try {
      if (bundle != null) {
        fragment.setArguments(bundle);
      }
      FragmentManager fm = getSupportFragmentManager();
      FragmentTransaction transaction = fm.beginTransaction();

      // replace removes the fragments already in the container before adding this one;
      // commitAllowingStateLoss lets the commit run even after state was saved, so the change may
      // be lost if that state is restored.
      transaction.replace(containerViewId, fragment, tag);
      transaction.commitAllowingStateLoss();
    } catch (Throwable ignore) {
      if (AnalyticsTracker.isDebug()) {
        throw ignore;
      }
      CrashLogger.getInstance().log("replaceFragment", null, ignore);
    }
  }
}
