/*
 * When a hide animation on the questions container ends, this pops the top back-stack entry, hides
 * the container's bottom bar, flattens the app bar when the host is a StorefrontQuizActivity, and
 * raises the question chooser above its siblings. The start and repeat callbacks do nothing.
 */
package app.testanalysis;

import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentManager;

import com.caldanix.android.testseries.StorefrontQuizActivity;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final StorefrontQuestionsContainerFragment owner;

    public AnimationEndListener(StorefrontQuestionsContainerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        StorefrontQuestionsContainerFragment quesList = this.owner;
        FragmentManager fragmentManager = quesList.getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack();
        quesList.bottomLayout.setVisibility(View.GONE);
        if (quesList.activity instanceof StorefrontQuizActivity) {
            ((StorefrontQuizActivity) quesList.getActivity()).appBarLayout.setElevation(0.0F);
        }

        // bringToFront reorders the chooser within its parent, so it draws over the views just
        // hidden.
        quesList.questionChooserView.bringToFront();
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }
}
