/*
 * Declares the abstract binding for a leaderboard row. It holds eight final view references handed
 * in by a subclass constructor, plus a @Bindable CumulativeLeaderBoardData field that subclasses
 * fill through setLeaderboard. The constructor passes 0 as the third ViewDataBinding argument, the
 * local observable field count, so the base watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynerix.ivs.chat.repository.models.CumulativeLeaderBoardData;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public abstract class LeaderboardItemBinding extends ViewDataBinding {

    /**
     * This is assigned 0 exactly once, in the static block below.
     */
    public static final int DEFAULT_VALUE;

    public final AddaImageView avatarImage;

    public final ConstraintLayout containerLayout;

    public final TextView nameText;

    public final TextView subtitleText;

    public final AppCompatTextView rankText;

    public final AppCompatImageView badgeImage;

    public final AppCompatTextView scoreText;

    public final AppCompatTextView timeText;

    @Bindable
    public CumulativeLeaderBoardData mLeaderboard;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameter order differs from the field order: rankText, scoreText and badgeImage come
     * before subtitleText. Subclasses must pass views in this parameter order.
     */
    public LeaderboardItemBinding(Object _bindingComponent, View _root,
                                     AddaImageView avatarImage,
                                     ConstraintLayout containerLayout,
                                     TextView nameText,
                                     AppCompatTextView rankText,
                                     AppCompatTextView scoreText,
                                     AppCompatImageView badgeImage,
                                     TextView subtitleText,
                                     AppCompatTextView timeText
                  ) {
        super(_bindingComponent, _root, 0);
            this.avatarImage = avatarImage;
            this.containerLayout = containerLayout;
            this.nameText = nameText;
            this.rankText = rankText;
            this.scoreText = scoreText;
            this.badgeImage = badgeImage;
            this.subtitleText = subtitleText;
            this.timeText = timeText;
    }

    /**
     * Subclasses decide how the record is stored and how the eight views are updated from it.
     */
    public abstract void setLeaderboard(CumulativeLeaderBoardData Leaderboard);

}
