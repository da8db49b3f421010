/*
 * Drives a view's height from an animator: on each frame the animated Integer becomes the layout
 * height, then requestLayout applies it.
 */
package app.content.util;

import android.animation.ValueAnimator;
import android.view.View;

import com.caldanix.android.testseries.widgets.InstructionWebView;

public final class HeightAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public HeightAnimationListener(InstructionWebView instructionWebView) {
        this.view = instructionWebView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = (Integer) valueAnimator.getAnimatedValue();
        view.getLayoutParams().height = intValue;
        view.requestLayout();
    }
}
