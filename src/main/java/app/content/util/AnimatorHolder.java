/*
 * Plain public holder grouping show and hide animator sets, an animating flag and two views, with
 * no behaviour of its own.
 */
package app.content.util;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * Small holder class for animation types.
 *
 */
public final class AnimatorHolder {
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;

    public boolean animating;

    public View firstView;
    public View secondView;
}
