/*
 * Binds an inflated feed post layout. The public constructor maps the view tree into 51 slots
 * using the id table. The private constructor passes those slots to the superclass in its
 * parameter order and binds the optional header as a nested FeedItemBinding. No expressions are
 * evaluated: the dirty-flag word only records that a rebind was requested, and executeBindings
 * clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.utils.CircularTextView;
import com.caldanix.android.utils.ReadMoreTextView;
import com.caldanix.android.utils.widget.SIImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only the superclass's view references are filled in; this class adds no variables and no
 * observed fields.
 */
public final class FeedPostBindingImpl extends FeedVideoCustomItemBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings builds; the static block fills
     * it once with slots 2 through 50.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero means no rebind is pending; any other value means invalidateAll ran and executeBindings
     * has not yet cleared it.
     */
    public long mDirtyFlags;

    public FeedPostBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The slot count 51 must be one more than the highest slot in sViewsWithIds (50), or slot
        // 50 would fall outside the array. No included layouts are passed, so the header in slot 2
        // is bound by hand in the next constructor.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 51, null, FeedPostBindingImpl.sViewsWithIds));
    }

    /**
     * Receives the slot array; a slot that the inflated tree lacks arrives as null, and casting
     * null never throws.
     */
    private FeedPostBindingImpl(View root, DataBindingComponent bindingComponent, Object[] mapBindings) {
        // The order of arguments must match the super constructor, not the slot order. For
        // example, slot 28 is the circular profile name and slot 4 is the card around the media.
        // The header slot is bound only when present, and stays null otherwise.
        super(bindingComponent, root, (View) mapBindings[38], (CardView) mapBindings[31], (SIImageView) mapBindings[5], (SIImageView) mapBindings[6], mapBindings[2] != null ? FeedItemBinding.bind((View) mapBindings[2]) : null, (ImageView) mapBindings[41], (ImageView) mapBindings[42], (ImageView) mapBindings[40], (ImageView) mapBindings[44], (ImageView) mapBindings[43], (ImageView) mapBindings[32], (ImageButton) mapBindings[8], (ImageView) mapBindings[14], (ImageView) mapBindings[15], (ImageView) mapBindings[13], (ImageView) mapBindings[17], (ImageView) mapBindings[16], (CircleImageView) mapBindings[27], (AppCompatImageView) mapBindings[24], (ConstraintLayout) mapBindings[25], (ConstraintLayout) mapBindings[10], (TextView) mapBindings[19], (View) mapBindings[11], (CircularTextView)mapBindings[28], (CardView)mapBindings[4], (View)mapBindings[46], (LinearLayout)mapBindings[48], (View)mapBindings[49], (TextView)mapBindings[35], (TextView)mapBindings[37], (RelativeLayout)mapBindings[36], (TextView)mapBindings[33], (TextView)mapBindings[47], (TextView)mapBindings[50], (TextView)mapBindings[23], (ReadMoreTextView)mapBindings[9], (TextView)mapBindings[7], (TextView)mapBindings[18], (TextView)mapBindings[45], (TextView)mapBindings[30], (TextView)mapBindings[22], (RelativeLayout)mapBindings[21]);
        // Some views are only cast here and have no field in the binding.
        ConstraintLayout commentCom = (ConstraintLayout) mapBindings[29];
        ConstraintLayout commentLikeTypeCon = (ConstraintLayout) mapBindings[39];
        CardView feedCommonCon = (CardView) mapBindings[3];
        ImageView ivDot = (ImageView) mapBindings[34];
        ConstraintLayout llLikeComment = (ConstraintLayout) mapBindings[20];
        ConstraintLayout llR = (ConstraintLayout) mapBindings[12];
        RelativeLayout profilePicCon = (RelativeLayout) mapBindings[26];
        // Set before invalidateAll, which then replaces it with 1 and requests the first rebind.
        this.mDirtyFlags = -1;
        ((ConstraintLayout)mapBindings[0]).setTag(null);
        ((ConstraintLayout)mapBindings[1]).setTag(null);
        // Tags the root with this binding only after the two root-level slot tags have been
        // cleared.
        this.setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so a freshly built binding
        // reports pending bindings until that runs.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The write here and the read in hasPendingBindings take the same object lock, so a clear
        // cannot interleave with a check.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the -1 set during construction.
            if (this.mDirtyFlags == 0) {
               return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, so the flag word is replaced rather than ORed.
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings rather than running it now.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local field ids are handled, so every change notification returns false and triggers
        // no rebind.
        switch (localFieldId) {
            default: {
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    static {
        // Slots 0 and 1 have no id here: they are the two root-level constraint layouts, reached
        // through the layout's binding tags, which the constructor clears. For example,
        // R.id.tv_feed_des maps to 9, and slot 9 is passed to the superclass as the
        // ReadMoreTextView.
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        // The header include sits in slot 2; the constructor binds it with FeedItemBinding only
        // when that slot is non-null.
        ids.put(R.id.header, 2);
        sViewsWithIds.put(R.id.feed_common_con, 3);
        sViewsWithIds.put(R.id.relativeLayout, 4);
        sViewsWithIds.put(R.id.feed_video_bg, 5);
        sViewsWithIds.put(R.id.feed_video_thumbnail, 6);
        sViewsWithIds.put(R.id.tv_feed_video_duration, 7);
        sViewsWithIds.put(R.id.iv_play_feed_video, 8);
        sViewsWithIds.put(R.id.tv_feed_des, 9);
        sViewsWithIds.put(R.id.ll_reaction, 10);
        sViewsWithIds.put(R.id.post_divider_view, 11);
        sViewsWithIds.put(R.id.ll_r, 12);
        sViewsWithIds.put(R.id.iv_post_like, 13);
        sViewsWithIds.put(R.id.iv_post_bulb, 14);
        sViewsWithIds.put(R.id.iv_post_hand, 15);
        sViewsWithIds.put(R.id.iv_post_think, 16);
        sViewsWithIds.put(R.id.iv_post_love, 17);
        sViewsWithIds.put(R.id.tv_like_count, 18);
        sViewsWithIds.put(R.id.post_comment_count, 19);
        sViewsWithIds.put(R.id.ll_like_comment, 20);
        sViewsWithIds.put(R.id.txt_like_con, 21);
        sViewsWithIds.put(R.id.txt_like, 22);
        sViewsWithIds.put(R.id.tv_comment_view, 23);
        sViewsWithIds.put(R.id.iv_share_feed, 24);
        sViewsWithIds.put(R.id.ll_comment_section, 25);
        sViewsWithIds.put(R.id.profile_pic_con, 26);
        sViewsWithIds.put(R.id.iv_profile, 27);
        sViewsWithIds.put(R.id.profile_pic_name, 28);
        sViewsWithIds.put(R.id.comment_com, 29);
        sViewsWithIds.put(R.id.tv_user_name, 30);
        sViewsWithIds.put(R.id.feed_post_attachment_con, 31);
        sViewsWithIds.put(R.id.iv_feed_post_attachment, 32);
        sViewsWithIds.put(R.id.tv_comment_post_time, 33);
        sViewsWithIds.put(R.id.iv_dot, 34);
        sViewsWithIds.put(R.id.tv_comment, 35);
        sViewsWithIds.put(R.id.tv_comment_like_con, 36);
        sViewsWithIds.put(R.id.tv_comment_like, 37);
        sViewsWithIds.put(R.id.comment_dot_view, 38);
        sViewsWithIds.put(R.id.comment_like_type_con, 39);
        sViewsWithIds.put(R.id.iv_comment_like, 40);
        sViewsWithIds.put(R.id.iv_comment_bulb, 41);
        sViewsWithIds.put(R.id.iv_comment_hand, 42);
        sViewsWithIds.put(R.id.iv_comment_think, 43);
        sViewsWithIds.put(R.id.iv_comment_love, 44);
        sViewsWithIds.put(R.id.tv_total_comment_likes, 45);
        sViewsWithIds.put(R.id.reply_bar, 46);
        sViewsWithIds.put(R.id.tv_comment_reply, 47);
        sViewsWithIds.put(R.id.reply_count_view, 48);
        sViewsWithIds.put(R.id.reply_dot_view, 49);
        sViewsWithIds.put(R.id.tv_comment_reply_count, 50);
    }
}
