/*
 * Concrete binding for a feed item that shows a quiz with its reactions, a like/comment bar, and a
 * preview comment with its own reactions and reply bar. Construction maps the inflated tree into
 * 53 slots and binds the included header through FeedItemBinding when it is present. It casts the
 * remaining slots into the superclass's parameter order, clears the tags on the two outer layouts
 * and schedules a first rebind. The rebind cycle tracks one dirty word: invalidateAll sets it to
 * 1, hasPendingBindings reports it, and executeBindings resets it to 0 without changing any view.
 * Variables and observable fields play no part.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caldanix.android.R;
import com.caldanix.android.utils.CircularTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FeedMainQuizItemBindingImpl extends CourseDetailBinding {

    /**
     * Maps each listed view id to its slot; ids for slots 2 to 52 are listed, while slots 0 and 1,
     * the root ConstraintLayout and the inner LinearLayoutCompat, are not listed and are read by
     * the constructor directly.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Begins at -1 so the binding is pending from the start; the constructor's invalidateAll
     * replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.feed_main_con, 3);
        sViewsWithIds.put(R.id.feed_quiz_con, 4);
        sViewsWithIds.put(R.id.tv_feed_quiz_name, 5);
        sViewsWithIds.put(R.id.view_feed, 6);
        sViewsWithIds.put(R.id.feed_quiz_info_con, 7);
        sViewsWithIds.put(R.id.tv_feed_quiz_count, 8);
        sViewsWithIds.put(R.id.feed_dot_view, 9);
        sViewsWithIds.put(R.id.tv_feed_quiz_duration, 10);
        sViewsWithIds.put(R.id.tv_feed_quiz_status, 11);
        sViewsWithIds.put(R.id.ll_reaction, 12);
        sViewsWithIds.put(R.id.post_divider_view, 13);
        sViewsWithIds.put(R.id.ll_r, 14);
        sViewsWithIds.put(R.id.iv_post_like, 15);
        sViewsWithIds.put(R.id.iv_post_bulb, 16);
        sViewsWithIds.put(R.id.iv_post_hand, 17);
        sViewsWithIds.put(R.id.iv_post_think, 18);
        sViewsWithIds.put(R.id.iv_post_love, 19);
        sViewsWithIds.put(R.id.tv_like_count, 20);
        sViewsWithIds.put(R.id.post_comment_count, 21);
        sViewsWithIds.put(R.id.ll_like_comment, 22);
        sViewsWithIds.put(R.id.txt_like_con, 23);
        sViewsWithIds.put(R.id.txt_like, 24);
        sViewsWithIds.put(R.id.tv_comment_view, 25);
        sViewsWithIds.put(R.id.iv_share_feed, 26);
        sViewsWithIds.put(R.id.ll_comment_section, 27);
        sViewsWithIds.put(R.id.profile_pic_con, 28);
        sViewsWithIds.put(R.id.iv_profile, 29);
        sViewsWithIds.put(R.id.profile_pic_name, 30);
        sViewsWithIds.put(R.id.comment_com, 31);
        sViewsWithIds.put(R.id.tv_user_name, 32);
        sViewsWithIds.put(R.id.feed_post_attachment_con, 33);
        sViewsWithIds.put(R.id.iv_feed_post_attachment, 34);
        sViewsWithIds.put(R.id.tv_comment_post_time, 35);
        sViewsWithIds.put(R.id.iv_dot, 36);
        sViewsWithIds.put(R.id.tv_comment, 37);
        sViewsWithIds.put(R.id.tv_comment_like_con, 38);
        sViewsWithIds.put(R.id.tv_comment_like, 39);
        sViewsWithIds.put(R.id.comment_dot_view, 40);
        sViewsWithIds.put(R.id.comment_like_type_con, 41);
        sViewsWithIds.put(R.id.iv_comment_like, 42);
        sViewsWithIds.put(R.id.iv_comment_bulb, 43);
        sViewsWithIds.put(R.id.iv_comment_hand, 44);
        sViewsWithIds.put(R.id.iv_comment_think, 45);
        sViewsWithIds.put(R.id.iv_comment_love, 46);
        sViewsWithIds.put(R.id.tv_total_comment_likes, 47);
        sViewsWithIds.put(R.id.reply_bar, 48);
        sViewsWithIds.put(R.id.tv_comment_reply, 49);
        sViewsWithIds.put(R.id.reply_count_view, 50);
        sViewsWithIds.put(R.id.reply_dot_view, 51);
        sViewsWithIds.put(R.id.tv_comment_reply_count, 52);
    }

    public FeedMainQuizItemBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 53 slots cover indices 0 to 52, one past the highest index in the id table; a new id
        // needs this count raised together with its table entry.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, null, FeedMainQuizItemBindingImpl.sViewsWithIds));
    }

    private FeedMainQuizItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 40 comes first and
        // slot 6 last. Slot 2 holds an included header, so its root view is wrapped by
        // FeedItemBinding.bind, and an absent header passes null instead of attempting a bind.
        super(bindingComponent, root, (View) bindings[40], (View) bindings[9], (CardView) bindings[3], (CardView) bindings[33],
                bindings[2] != null ? FeedItemBinding.bind((View) bindings[2]) : null,
                (ImageView) bindings[43], (ImageView) bindings[44], (ImageView) bindings[42], (ImageView) bindings[46],
                (ImageView) bindings[45], (ImageView) bindings[34], (ImageView) bindings[16], (ImageView) bindings[17],
                (ImageView) bindings[15], (ImageView) bindings[19], (ImageView) bindings[18],
                (CircleImageView) bindings[29], (AppCompatImageView) bindings[26], (ConstraintLayout) bindings[27],
                (ConstraintLayout) bindings[12], (TextView) bindings[21], (View) bindings[13],
                (CircularTextView) bindings[30], (View) bindings[48], (LinearLayout) bindings[50], (View) bindings[51],
                (TextView) bindings[37], (TextView) bindings[39], (RelativeLayout) bindings[38], (TextView) bindings[35],
                (TextView) bindings[49], (TextView) bindings[52], (TextView) bindings[25], (TextView) bindings[8],
                (TextView) bindings[10], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[20],
                (TextView) bindings[47], (TextView) bindings[32], (TextView) bindings[24],
                (RelativeLayout) bindings[23], (View) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        // Registers the binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the pass that ends in executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and returns true without storing the value; executeBindings
        // reads no variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base class was given zero observable fields, so no field
        // change can arrive here.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only resets the dirty word; no view is updated in this pass, and hasPendingBindings
        // reports false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
