/*
 * Animation listener that dismisses the held drop down fragment when the animation it is attached
 * to ends; start and repeat events do nothing.
 */
package app.testanalysis;

import android.view.animation.Animation;

public final class DismissOnAnimationEndListener implements Animation.AnimationListener {

  public final DropDownToolbarFragment fragment;

  public DismissOnAnimationEndListener(DropDownToolbarFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onAnimationStart(Animation animation) { }

  @Override
  public void onAnimationEnd(Animation animation) {
    fragment.dismiss();
  }

  @Override
  public void onAnimationRepeat(Animation animation) { }
}
