/*
 * Dialog fragment with a retry button, shown by VideoSolActivity when there is no network. The
 * static helper builds it with the Quiz analytic category and adds it at most once per fragment
 * manager under a fixed tag. On retry it checks connectivity: if connected, it calls the
 * RetryListener taken from its activity field and closes; if not, it shows the progress bar for
 * three seconds. A back press sets finishOnDismiss, so dismissing the dialog afterwards also
 * finishes the host activity, while touches outside the dialog do not close it.
 */
package com.caldanix.android.testseries.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.basecomponent.BaseActivity;

import app.utils.AppUtils;

import app.dialogs.BaseDialogFragment;

import app.content.util.ViewUtils;

public class ErrorDialogFragment extends BaseDialogFragment implements View.OnClickListener{
	public ContentLoadingProgressBar progressBar;
	public boolean finishOnDismiss = false;
	public ErrorDialogFragment.RetryListener retryListener = null;

	public static void showErrorDialog(
			final BaseActivity activity,
			FragmentManager supportFragmentManager) {
		Bundle bundle = new Bundle();
		bundle.putInt("_analytic_category", R.string.AC_Quiz);
		ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
		errorDialogFragment.setArguments(bundle);
		String tag = AppUtils.TAG;
		try {
			// One dialog at a time: one already shown under the tag stays and no second is added.
			if (activity != null && !activity.isFinishing() && !activity.isDestroyed()
					&& supportFragmentManager.findFragmentByTag("ERROR_DIALOG_TAG") == null) {
				errorDialogFragment.show(supportFragmentManager, "ERROR_DIALOG_TAG");
			}
		} catch (Throwable e) {
				Log.d(" Exception ", e.getMessage());
		}
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.error_video_sol_dialog;
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.retry:
				// Connected: hand off to the host and close. Not connected: the dialog stays and
				// the progress bar shows for 3000 ms before hiding again.
				if (ViewUtils.isConnected(activity)) {
					retryListener.retry();
					dismiss();
				} else {
					if (progressBar != null) {
						progressBar.setVisibility(View.VISIBLE);
					}
					// Each tap posts its own delayed hide on the app-wide handler.
					AppController.getInstance().handler.postDelayed(new Runnable() {
						@Override
						public final void run() {
							progressBar.setVisibility(View.GONE);
						}
					}, 3000);
				}
				break;
		}
	}

	@Override
	public final void onViewReady(View view, Bundle savedInstanceState) {
		// Sets the retry target only when the host implements RetryListener, as VideoSolActivity
		// does.
		if (activity instanceof RetryListener) {
			retryListener = (RetryListener) activity;
		}
		findView(R.id.retry).setOnClickListener(this);
		progressBar = (ContentLoadingProgressBar) findView(R.id.progressBar);
		final Dialog dialog = getDialog();

		if (null != dialog) {
			getDialog().setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

				@Override
				public final boolean onKey(DialogInterface dialog, int keyCode,
										   KeyEvent event) {

					if(keyCode == KeyEvent.KEYCODE_BACK) {
						finishOnDismiss = true;
					}
					// Returning false lets the back press continue to default handling and close
					// the dialog, with the flag already set.
					return false;
				}
			});
		}
	}

	/**
	 * Defaults to AC_None; onCreate replaces it with the "_analytic_category" argument, which
	 * showErrorDialog sets to AC_Quiz.
	 */
	public int analyticCategory = R.string.AC_None;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			analyticCategory = bundle.getInt("_analytic_category", analyticCategory);
		}
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, R.style.AppThemeDialog);
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		Activity host = activity;
		if (host != null) {
			// Only a dismissal that followed a back press finishes the host; dismissals after a
			// successful retry or from dismissErrorDialog leave it open.
			if (finishOnDismiss) {
				host.finish();
			}
		}
	}

	/**
	 * Implemented by hosts that can try the failed action again.
	 */
	public interface RetryListener {
		void retry();
	}
}
