/*
 * Animation listener whose callbacks do nothing; DialogShowListener attaches it to the slide-in
 * animation.
 */
package app.dialogs;

import android.view.animation.Animation;

public final class EmptyAnimationListener implements Animation.AnimationListener {

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {

  }

  @Override
  public void onAnimationRepeat(Animation animation) {

  }

}
