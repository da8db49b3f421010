/*
 * Abstract view holder for a detail layout built from cards, images, text views, layouts, dividers
 * and an included feed-item binding. It runs no bindings itself. The single constructor takes the
 * root view and one reference per child, stores each in a final public field, and tells
 * ViewDataBinding that there are no observable local fields. Whoever constructs it must resolve
 * every child and pass it in the constructor's fixed order, because arguments are matched by
 * position and not by id.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CourseDetailBinding extends ViewDataBinding {

    public static final int UNSET;
    public final androidx.cardview.widget.CardView topCard;
    public final androidx.cardview.widget.CardView bottomCard;
    /**
     * A nested binding for an included layout rather than a view. Callers reach the included views
     * through it, and it holds null if the constructor was given null.
     */
    public final FeedItemBinding feedItem;
    public final android.widget.ImageView icon;
    public final android.widget.ImageView bookmarkIcon;
    public final android.widget.ImageView shareIcon;
    public final android.widget.ImageView playIcon;
    public final android.widget.ImageView lockIcon;
    public final android.widget.ImageView downloadIcon;
    public final android.widget.ImageView moreIcon;
    public final android.widget.ImageView checkIcon;
    public final android.widget.ImageView thumbnailImage;
    public final android.widget.ImageView badgeImage;
    public final android.widget.ImageView arrowImage;
    /**
     * Typed as CircleImageView from the hdodenhof library, so the caller must pass a view of that
     * class or of a subclass.
     */
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    public final androidx.appcompat.widget.AppCompatImageView ratingIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.TextView durationText;
    public final android.view.View dividerView;
    /**
     * An app-defined text view class from the utils package, unlike the other text fields, which
     * are plain TextView.
     */
    public final com.caldanix.android.utils.CircularTextView badgeText;
    public final android.view.View separatorView;
    public final android.widget.LinearLayout tagsLayout;
    public final android.view.View bottomDivider;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.RelativeLayout progressLayout;
    public final android.widget.TextView priceText;
    public final android.widget.TextView discountText;
    public final android.widget.TextView ratingText;
    public final android.widget.TextView reviewCountText;
    public final android.widget.TextView dateText;
    public final android.widget.TextView timeText;
    public final android.widget.TextView teacherText;
    public final android.widget.TextView languageText;
    public final android.widget.TextView levelText;
    public final android.widget.TextView enrolledText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView seatsText;
    public final android.widget.RelativeLayout footerLayout;

    static {
        UNSET = 0;
    }

    /**
     * Parameters are positional. headerView1 and footerView1 come right after the root and before
     * topCard1, and spacerView comes last. Passing two arguments of the same type in swapped
     * order, such as two TextViews or two Views, still compiles but wires the wrong view to a
     * field.
     */
    public CourseDetailBinding(Object _bindingComponent, View _root, android.view.View headerView1, android.view.View footerView1, androidx.cardview.widget.CardView topCard1, androidx.cardview.widget.CardView bottomCard1, FeedItemBinding feedItem, android.widget.ImageView icon1, android.widget.ImageView bookmarkIcon1, android.widget.ImageView shareIcon1, android.widget.ImageView playIcon1, android.widget.ImageView lockIcon1, android.widget.ImageView downloadIcon1, android.widget.ImageView moreIcon1, android.widget.ImageView checkIcon1, android.widget.ImageView thumbnailImage1, android.widget.ImageView badgeImage1, android.widget.ImageView arrowImage1, de.hdodenhof.circleimageview.CircleImageView avatar1, androidx.appcompat.widget.AppCompatImageView ratingIcon1, androidx.constraintlayout.widget.ConstraintLayout titleLayout1, androidx.constraintlayout.widget.ConstraintLayout contentLayout1, android.widget.TextView durationText1, android.view.View dividerView1, com.caldanix.android.utils.CircularTextView badgeText1, android.view.View separatorView1, android.widget.LinearLayout tagsLayout1, android.view.View bottomDivider1, android.widget.TextView titleText1, android.widget.TextView subtitleText1, android.widget.RelativeLayout progressLayout1, android.widget.TextView priceText1, android.widget.TextView discountText1, android.widget.TextView ratingText1, android.widget.TextView reviewCountText1, android.widget.TextView dateText1, android.widget.TextView timeText1, android.widget.TextView teacherText1, android.widget.TextView languageText1, android.widget.TextView levelText1, android.widget.TextView enrolledText1, android.widget.TextView statusText1, android.widget.TextView seatsText1, android.widget.RelativeLayout footerLayout1, android.view.View spacerView) {
        // The 0 is the number of observable local fields this holder tracks.
        super(_bindingComponent, _root, 0);
        this.topCard = topCard1;
            this.bottomCard = bottomCard1;
            // This parameter has the same name as the field, so the this. qualifier is what makes
            // the line assign the field rather than the parameter to itself. The same holds for
            // spacerView below.
            this.feedItem = feedItem;
            this.icon = icon1;
            this.bookmarkIcon = bookmarkIcon1;
            this.shareIcon = shareIcon1;
            this.playIcon = playIcon1;
            this.lockIcon = lockIcon1;
            this.downloadIcon = downloadIcon1;
            this.moreIcon = moreIcon1;
            this.checkIcon = checkIcon1;
            this.thumbnailImage = thumbnailImage1;
            this.badgeImage = badgeImage1;
            this.arrowImage = arrowImage1;
            this.avatar = avatar1;
            this.ratingIcon = ratingIcon1;
            this.titleLayout = titleLayout1;
            this.contentLayout = contentLayout1;

            this.durationText = durationText1;
            this.dividerView = dividerView1;
            this.badgeText = badgeText1;
            this.separatorView = separatorView1;
            this.tagsLayout = tagsLayout1;
            this.bottomDivider = bottomDivider1;
            this.titleText = titleText1;
            this.subtitleText = subtitleText1;
            this.progressLayout = progressLayout1;
            this.priceText = priceText1;
            this.discountText = discountText1;
            this.ratingText = ratingText1;
            this.reviewCountText = reviewCountText1;
            this.dateText = dateText1;
            this.timeText = timeText1;
            this.teacherText = teacherText1;
            this.languageText = languageText1;
            this.levelText = levelText1;
            this.enrolledText = enrolledText1;
            this.statusText = statusText1;
            this.seatsText = seatsText1;
            this.footerLayout = footerLayout1;

            // These three are assigned last even though headerView1 and footerView1 are passed
            // first. Every final field must be assigned exactly once in this constructor, or the
            // class does not compile.
            this.headerView = headerView1;
            this.footerView = footerView1;
            this.spacerView = spacerView;
    }
    /**
     * Declared after the constructor. Java allows final instance fields to be declared anywhere in
     * the class, as long as the constructor assigns them.
     */
    public final android.view.View headerView;
    public final android.view.View footerView;
    public final android.view.View spacerView;

}
