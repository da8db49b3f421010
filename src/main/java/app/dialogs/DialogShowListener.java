package app.dialogs;

import android.content.DialogInterface;
import android.view.View;

import activity.backpress.DeferredActionRunnable;
import com.caldanix.android.app.AppController;

public final class DialogShowListener implements DialogInterface.OnShowListener {

  public final CoachMarkDialogFragment fragment;

  public DialogShowListener(CoachMarkDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    BaseDialogFragment dialogFragment = fragment;
    // Content starts hidden; DeferredActionRunnable gets the fragment and the value 7 after 100
    // ms.
    dialogFragment.getView().setVisibility(View.GONE);
    //delay shown in milliseconds
    AppController.getInstance().handler.postDelayed(
        new DeferredActionRunnable(dialogFragment, 7),
        100);
  }

}
