/*
 * Shows a coach-mark dialog whose layout and tap targets depend on type. onCreate reads type and
 * the other settings from the arguments. onViewReady then wires the click handlers and the title.
 * Back press, cancel, dismiss and the click handlers all lead to hideCoachMark. That method plays
 * the exit animations, then notifies any DismissCallback and dismisses. A tap on got_it_layout
 * also bumps a counter in shared preferences before hiding.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;

public class CoachMarkDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  public static  final int TYPE_DEFAULT = 0;
  public String prefCountKey;
  public int analyticCategory = R.string.AC_None;
  public DismissCallback callback = null;
  private boolean hiding = false;
  /**
   * A type of 1 selects swipe_yt_tutorial and makes swipe_icon_view and swipe_tut_bg tap targets;
   * any other value selects swipe_tutorial.
   */
  public int type = 0, titleResId;

  @Override
  public void onClick(View view) {
    final int id = view.getId();
    // The hiding check keeps repeated taps during the exit animation from incrementing the counter
    // again.
    if (id == R.id.got_it_layout && !hiding) {
      int gotItCount = AppController.getInstance().getIntPref(
          prefCountKey, 1);
      SharedPreferences.Editor editor =
          AppController.getInstance().getPreferences().sharedPreferences.edit();
      // The value read under prefCountKey is written back plus one; apply commits asynchronously.
      editor.putInt(prefCountKey, gotItCount + 1);
      editor.apply();
      hideCoachMark();
    } else {
      if ((id == R.id.swipe_icon_view || id == R.id.swipe_tut_bg) && this.type == 1) {
        hideCoachMark();
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The fields are filled here so that type is set before onCreateView calls getLayoutResId.
    Bundle arg = getArguments();
    if (arg != null) {
      prefCountKey = arg.getString("INTENT_PREF_COUNT_KEY");
      // If the key is absent, analyticCategory keeps its default of R.string.AC_None.
      analyticCategory = arg.getInt("_analytic_category", analyticCategory);
      titleResId = arg.getInt("INTENT_TITLE_RES_ID");
      if (arg.containsKey("INTENT_TYPE")) {
        type = arg.getInt("INTENT_TYPE");
      }
    }
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.AppThemeDialogCoachMark);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Back press goes to hideCoachMark instead of closing at once, so the exit animation plays
    // first.
    final Dialog dialog = new Dialog(getActivity(), getTheme()) {
      @Override
      public void onBackPressed() {
        hideCoachMark();
      }
    };
    dialog.setOnShowListener(new DialogShowListener(this));
    dialog.setOnDismissListener(new DialogDismissListener(this));
    dialog.setOnCancelListener(new DialogCancelListener(this));
    return dialog;
  }

  @Override
  public int getLayoutResId() {
    return type == 1 ? R.layout.swipe_yt_tutorial : R.layout.swipe_tutorial;
  }

  @Override
  public void onViewReady(View view, Bundle savedInstanceState) {
    // The callback is set only when the host activity implements DismissCallback; otherwise it
    // stays null and no notification is sent.
    if (activity instanceof CoachMarkDialogFragment.DismissCallback) {
      callback = (CoachMarkDialogFragment.DismissCallback) activity;
    }
    if (this.type == 1) {
      findView(R.id.swipe_icon_view).setOnClickListener(this);
      findView(R.id.swipe_tut_bg).setOnClickListener(this);
    }
    ((TextView) findView(R.id.swipe_text)).setText(titleResId);
    //Click to dismiss coachmark
    findView(R.id.got_it_layout).setOnClickListener(this);
  }

  public void hideCoachMark() {
    // dismiss fires DialogDismissListener, which calls this method again; the flag makes that
    // call, and any repeated tap or cancel, return at once.
    if (hiding) {
      return;
    }
    hiding = true;
    findView(R.id.swipe_tut_bg).startAnimation(
        AnimationUtils.loadAnimation(AppController.getInstance().getApplicationContext(),
            R.anim.coachmark_bg_mask_out));

    final RelativeLayout bottomLayout = (RelativeLayout)
        findView(R.id.swipe_icon_view);
    final Animation anim = AnimationUtils.loadAnimation(AppController.
        getInstance().getApplicationContext(), R.anim.coachmark_bottom_out);

    anim.setAnimationListener(new Animation.AnimationListener() {

      // Dismissal waits only for the bottom animation to end; the background animation is not
      // tracked.
      @Override
      public void onAnimationEnd(Animation animation) {
        if (callback != null) {
          callback.onDismissed();
        }
        dismiss();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }

      @Override
      public void onAnimationStart(Animation animation) {

      }

    });
    bottomLayout.startAnimation(anim);
  }

  /*Implemented by the host activity to be notified when the coach mark
   hide animation ends, right before the dialog is dismissed*/
  public interface DismissCallback {
    void onDismissed();
  }

}
