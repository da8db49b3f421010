/*
 * Plain view binding for a feed item whose root is a ConstraintLayout. bind looks up six required
 * children one at a time and builds the holder only when all of them are found. Each lookup first
 * records its ID in missingId, so the first absent view decides the exception message.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.caldanix.android.R;

public final class FeedItemBinding {
    public final ImageView bookmark;
    public final RelativeLayout bookmarkLayout;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView ivFeedCommon;
    public final TextView tvFeedDate;
    public final TextView tvFeedTitle;

    /**
     * Parameter order differs from field declaration order: bookmarkLayout comes fourth, after
     * ivFeedCommon.
     */
    public FeedItemBinding(ImageView bookmark2, ConstraintLayout headerLayout2, AppCompatImageView ivFeedCommon2, RelativeLayout bookmarkLayout2, TextView tvFeedDate2, TextView tvFeedTitle2) {
        this.bookmark = bookmark2;
        this.headerLayout = headerLayout2;
        this.ivFeedCommon = ivFeedCommon2;
        this.bookmarkLayout = bookmarkLayout2;
        this.tvFeedDate = tvFeedDate2;
        this.tvFeedTitle = tvFeedTitle2;
    }

    /**
     * Uses ViewBindings.findChildViewById, which searches rootView's children. The nested ifs stop
     * at the first lookup that returns null.
     */
    public static FeedItemBinding bind(View rootView) {
        // Starts at the first ID, so a missing bookmark is reported before any branch is entered.
        int missingId = R.id.bookmark;
        ImageView bookmark2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bookmark);
        if (bookmark2 != null) {
            missingId = R.id.header_con;
            ConstraintLayout headerLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.header_con);
            if (headerLayout2 != null) {
                missingId = R.id.iv_feed_common;
                AppCompatImageView ivFeedCommon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_feed_common);
                if (ivFeedCommon2 != null) {
                    missingId = R.id.rl_bookmark;
                    RelativeLayout bookmarkLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_bookmark);
                    if (bookmarkLayout2 != null) {
                        missingId = R.id.tv_feed_date;
                        TextView tvFeedDate2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_feed_date);
                        if (tvFeedDate2 != null) {
                            missingId = R.id.tv_feed_title;
                            TextView tvFeedTitle2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_feed_title);
                            if (tvFeedTitle2 != null) {
                                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                return new FeedItemBinding(bookmark2, headerLayout2, ivFeedCommon2, bookmarkLayout2, tvFeedDate2, tvFeedTitle2);
                            }
                        }
                    }
                }
            }
        }
        // Example: if bookmark, header_con and iv_feed_common are found but rl_bookmark is not,
        // missingId still holds R.id.rl_bookmark, and the message ends with that ID's full
        // resource name.
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Throwing instead of returning null means callers never receive a partly bound holder.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
