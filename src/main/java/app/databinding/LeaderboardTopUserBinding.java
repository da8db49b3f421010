/*
 * Declares the view fields and the bindable LeaderBoardTopUsersData slot for a top-user
 * leaderboard row. Concrete subclasses pass the resolved views into the constructor and must
 * implement setTopUsersData.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;

import com.cynerix.ivs.chat.repository.models.LeaderBoardTopUsersData;
import com.cynerix.ivs.uiwidget.addaimageview.AddaImageView;

public abstract class LeaderboardTopUserBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final AddaImageView avatarView;

    public final androidx.appcompat.widget.AppCompatTextView alphabetTextView;

    public final androidx.constraintlayout.widget.ConstraintLayout nameLayout;

    public final TextView progressView;

    public final androidx.appcompat.widget.AppCompatImageView answerIcon;

    public final TextView percentTextView;

    public final androidx.appcompat.widget.AppCompatTextView titleTextView;

    @Bindable
    public LeaderBoardTopUsersData mTopUsersData;

    public LeaderboardTopUserBinding(Object _bindingComponent, View _root, AddaImageView avatarView, androidx.appcompat.widget.AppCompatTextView alphabetTextView, androidx.constraintlayout.widget.ConstraintLayout nameLayout, TextView progressView, androidx.appcompat.widget.AppCompatImageView answerIcon, TextView percentTextView, androidx.appcompat.widget.AppCompatTextView titleTextView) {
        // The 0 passed to ViewDataBinding is the number of local observable fields, so this
        // binding registers none for onFieldChange to track.
        super(_bindingComponent, _root, 0);
        this.avatarView = avatarView;
        this.alphabetTextView = alphabetTextView;
        this.nameLayout = nameLayout;
        this.progressView = progressView;
        this.answerIcon = answerIcon;
        this.percentTextView = percentTextView;
        this.titleTextView = titleTextView;
    }

    /**
     * Each concrete binding decides how the new data is stored and when the views are rebound.
     */
    public abstract void setTopUsersData(LeaderBoardTopUsersData topUsersData);

}
