/*
 * Abstract holder for the views of a quiz result screen: an image button, progress and leaderboard
 * layouts with their RecyclerViews, a message text, background and divider views, and a
 * ViewFlipper. A subclass finds these views and passes them to the constructor, which only stores
 * them. No variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuizResultBinding extends ViewDataBinding {

    /**
     * Zero observable local fields, matching the 0 passed to ViewDataBinding.
     */
    public static final int LOCAL_FIELD_COUNT;
    public final AppCompatImageView closeBtn;
    public final View dividerView;
    public final ConstraintLayout leaderBoardLayout;
    public final RecyclerView leaderBoardList;
    public final View optionsViewBg;
    public final ConstraintLayout progressLayout;
    public final RecyclerView progressList;
    public final AppCompatTextView quizResultMsg;
    public final View titleBackground;
    public final ViewFlipper viewFlipper;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * The parameter order differs from the field order, so subclasses must pass views in this
     * order; for example, leaderBoardLayout comes before optionsViewBg.
     */
    public QuizResultBinding(
            Object _bindingComponent,
            View _root,
            AppCompatImageView closeBtn,
            ConstraintLayout leaderBoardLayout,
            View optionsViewBg,
            ConstraintLayout progressLayout,
            RecyclerView leaderBoardList,
            RecyclerView progressList,
            View titleBackground,
            AppCompatTextView quizResultMsg,
            View dividerView,
            ViewFlipper viewFlipper
    ) {
        // Passing 0 tells ViewDataBinding to reserve no observable-field listeners.
        super(_bindingComponent, _root, 0);
        this.closeBtn = closeBtn;
        this.leaderBoardLayout = leaderBoardLayout;
        this.optionsViewBg = optionsViewBg;
        this.progressLayout = progressLayout;
        this.leaderBoardList = leaderBoardList;
        this.progressList = progressList;
        this.titleBackground = titleBackground;
        this.quizResultMsg = quizResultMsg;
        this.dividerView = dividerView;
        this.viewFlipper = viewFlipper;
    }
}
