/*
 * Binds the feed fragment layout, whose root is a FrameLayout, and has no variables. The public
 * constructor maps 15 slots through sViewsWithIds. The private one passes slot 6 to
 * FrameContainerBinding's constructor, casts the other slots to check their types, keeps the root
 * as mboundView0 and schedules a rebind. Dirty state lives in mDirtyFlags: invalidateAll sets it
 * to 1 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings tests it for
 * nonzero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

public final class FeedFragmentBinding extends FrameContainerBinding {
    /**
     * Slot numbers follow the order of the puts, from appbar at 1 to loadingScreen at 14.
     * mapBindings therefore gets 15 slots, counting the root at 0.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * The root FrameLayout taken from slot 0.
     */
    public final FrameLayout mboundView0;

    @Override
    public final void executeBindings() {
        long j = 0;
        synchronized (this) {
            this.mDirtyFlags = j;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.trending_container, 2);
        sViewsWithIds.put(R.id.vp_feed_trending, 3);
        sViewsWithIds.put(R.id.ll_type_container, 4);
        sViewsWithIds.put(R.id.tabs_feed_type, 5);
        sViewsWithIds.put(R.id.ans_writing_con, 6);
        sViewsWithIds.put(R.id.answer_writing_info, 7);
        sViewsWithIds.put(R.id.ans_writing_dots, 8);
        sViewsWithIds.put(R.id.tv_ans_writing_info_head, 9);
        sViewsWithIds.put(R.id.tv_ans_writing_info_sub_title, 10);
        sViewsWithIds.put(R.id.ans_writing_arrow, 11);
        sViewsWithIds.put(R.id.swipe_refresh_feed, 12);
        sViewsWithIds.put(R.id.vp_feed_type, 13);
        sViewsWithIds.put(R.id.loadingScreen, 14);
    }

    public FeedFragmentBinding(View view, DataBindingComponent root) {
        this(view, root, ViewDataBinding.mapBindings(root, view, 15, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private FeedFragmentBinding(View view, DataBindingComponent root, Object[] bindings) {
        // Slot 6 is ans_writing_con, so that view must be a FrameLayout. Otherwise the cast throws
        // ClassCastException before the base constructor runs.
        super(root, view, (FrameLayout) bindings[6]);
        // The remaining bound views are type-checked but not stored.
        ImageView ansWritingArrow = (ImageView) bindings[11];
        ImageView ansWritingDots = (ImageView) bindings[8];
        // The local valriNoInfo holds answer_writing_info from slot 7.
        ConstraintLayout valriNoInfo = (ConstraintLayout) bindings[7];
        AppBarLayout appbar = (AppBarLayout) bindings[1];
        LinearLayout llTypeContainer = (LinearLayout) bindings[4];
        // loadingScreen must be a LoadingDialogView and swipe_refresh_feed a LinearLayoutCompat. A
        // different view type in the layout fails here with ClassCastException, at construction
        // time.
        LoadingDialogView loadingScreen = (LoadingDialogView) bindings[14];
        LinearLayoutCompat swipeRefreshFeed = (LinearLayoutCompat) bindings[12];
        TabLayout tabsFeedType = (TabLayout) bindings[5];
        LinearLayoutCompat trendingContainer = (LinearLayoutCompat) bindings[2];
        TextView tvAnsWritingInfoHead = (TextView) bindings[9];
        TextView tvAnsWritingInfoSubTitle = (TextView) bindings[10];
        ViewPager2 vpFeedTrending = (ViewPager2) bindings[3];
        ViewPager2 vpFeedType = (ViewPager2) bindings[13];
        // Set before invalidateAll runs, which replaces it with 1 and calls requestRebind to
        // schedule executeBindings.
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        // Clearing the root tag comes before setRootTag, which then records this binding on the
        // root view.
        frameLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true for any variable ID without keeping the value.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returns false for every field change, so no observable change triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
