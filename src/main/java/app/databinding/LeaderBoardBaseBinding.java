/*
 * Holds the views of the leaderboard layout for the generated implementation class, which casts
 * each one out of mapBindings' slot array and passes them to this constructor. The zero passed to
 * ViewDataBinding declares no observable local fields, which matches the implementation's
 * onFieldChange always returning false. The fields are final and public, so callers read the views
 * directly after inflation.
 */
package app.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract because the dirty-flag and rebinding methods of ViewDataBinding are supplied by the
 * layout-specific subclass.
 */
public abstract class LeaderBoardBaseBinding extends ViewDataBinding {

    public final AppCompatImageView crossBtn;
    public final ConstraintLayout leaderBoard;
    public final RecyclerView rvLeaderBoard;
    public final AppCompatImageView shareBtn;
    public final View titleViewBg;
    public final AppCompatTextView tvDescription;
    public final View view;
    /**
     * Root of the layout; the subclass receives it from slot 0 and clears its tag.
     */
    public final ViewFlipper viewFlipper;

    public LeaderBoardBaseBinding(Object bindingComponent, View root,
                                  AppCompatImageView crossBtn,
                                  ConstraintLayout leaderBoard,
                                  RecyclerView rvLeaderBoard,
                                  AppCompatImageView shareBtn,
                                  View titleViewBg,
                                  AppCompatTextView tvDescription,
                                  View view,
                                  ViewFlipper viewFlipper) {
        // The third argument is the count of observable local fields, here none, so no field
        // listeners are created for this binding.
        super(bindingComponent, root, 0);
        this.crossBtn = crossBtn;
        this.leaderBoard = leaderBoard;
        this.rvLeaderBoard = rvLeaderBoard;
        this.shareBtn = shareBtn;
        this.titleViewBg = titleViewBg;
        this.tvDescription = tvDescription;
        this.view = view;
        this.viewFlipper = viewFlipper;
    }

    /**
     * Constant 0 set in a static block; nothing in this class reads it.
     */
    public static final int sLocalFieldId;

    static {
        sLocalFieldId = 0;
    }
}
