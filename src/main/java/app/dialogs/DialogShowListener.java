/*
 * When the coach-mark dialog is shown, this hides the fragment's root view. After 100 ms on
 * AppController's handler, it makes the root visible again and starts the entry animations: the
 * background mask animates in and swipe_icon_view slides up.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;

public final class DialogShowListener implements DialogInterface.OnShowListener {

  public final CoachMarkDialogFragment fragment;

  public DialogShowListener(CoachMarkDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onShow(DialogInterface dialog) {
    BaseDialogFragment dialogFragment = fragment;
    // Content starts hidden and is animated in after 100 ms.
    dialogFragment.getView().setVisibility(View.GONE);
    //delay shown in milliseconds
    AppController.getInstance().handler.postDelayed(() -> {
          fragment.getView().setVisibility(View.VISIBLE);
          View swipeBg = fragment.findView(R.id.swipe_tut_bg);
          // This removes the click listener that onViewReady set on the background for type 1, so
          // background taps do nothing from here on.
          swipeBg.setOnClickListener(null);
          swipeBg.startAnimation(AnimationUtils.loadAnimation(
              AppController.getInstance().getApplicationContext(), R.anim.coachmark_bg_mask_in));
          RelativeLayout coachMarkImage = (RelativeLayout) fragment.findView(R.id.swipe_icon_view);
          Animation bottomUp = AnimationUtils.loadAnimation(
              AppController.getInstance().getApplicationContext(), R.anim.coachmark_bottom_in);
          // The listener does nothing, so the end of the slide-in triggers no further action.
          bottomUp.setAnimationListener(new EmptyAnimationListener());
          coachMarkImage.startAnimation(bottomUp);
        },
        100);
  }

}
