package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.caldanix.android.R;
import com.caldanix.android.core.ui.customview.LoadingDialogView;

/**
 * Binding for the feed detail screen. Views are found once by mapBindings and handed to
 * VideoDetailBinding, and no expressions are bound.
 */
public final class FeedDetailBinding extends VideoDetailBinding {

  /**
   * Fills slots 2–30. Slot 1 is not listed here, so mapBindings can only fill it from a binding
   * tag in the layout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.feed_toolbar_title, 2);
    sViewsWithIds.put(R.id.feed_no_internet_screen, 3);
    sViewsWithIds.put(R.id.loadingScreen, 4);
    sViewsWithIds.put(R.id.scroll_view_feed_details, 5);
    sViewsWithIds.put(R.id.fd_title, 6);
    sViewsWithIds.put(R.id.fd_publish_date, 7);
    sViewsWithIds.put(R.id.youtube_player_view, 8);
    sViewsWithIds.put(R.id.wv_feed_detail, 9);
    sViewsWithIds.put(R.id.back_to_top, 10);
    sViewsWithIds.put(R.id.view_seperator, 11);
    sViewsWithIds.put(R.id.cl_reaction, 12);
    sViewsWithIds.put(R.id.fd_reaction_con, 13);
    sViewsWithIds.put(R.id.iv_fd_like, 14);
    sViewsWithIds.put(R.id.iv_fd_insightful, 15);
    sViewsWithIds.put(R.id.iv_fd_celebrate, 16);
    sViewsWithIds.put(R.id.iv_fd_curious, 17);
    sViewsWithIds.put(R.id.iv_fd_love, 18);
    sViewsWithIds.put(R.id.tv_fd_like_count, 19);
    sViewsWithIds.put(R.id.tv_fd_comment_count, 20);
    sViewsWithIds.put(R.id.my_like_con, 21);
    sViewsWithIds.put(R.id.my_like_con_inner, 22);
    sViewsWithIds.put(R.id.iv_fd_my_like, 23);
    sViewsWithIds.put(R.id.tv_fd_like, 24);
    sViewsWithIds.put(R.id.goto_comment_screen_con, 25);
    sViewsWithIds.put(R.id.tv_comment_view, 26);
    sViewsWithIds.put(R.id.iv_send_comment, 27);
    sViewsWithIds.put(R.id.comment_disabled_fd_view, 28);
    sViewsWithIds.put(R.id.tv_fd_comment_disabled, 29);
    sViewsWithIds.put(R.id.full_screen_view_container, 30);
  }

  public FeedDetailBinding(View root, DataBindingComponent bindingComponent) {
    // 31 slots cover indices 0–30, the highest index in the table. A smaller count would put the
    // highest ids outside the array.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
  }

  private FeedDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots 3 and 2 are included layouts. Each is bound only when mapBindings found it and is
    // otherwise passed as null.
    super(bindingComponent, root, (TextView) bindings[10], (ConstraintLayout) bindings[12],
        (View) bindings[28], (TextView) bindings[7], (ConstraintLayout) bindings[13],
        (TextView) bindings[6],
        bindings[3] != null ? NoInternetBinding.bind((View) bindings[3]) : null,
        bindings[2] != null ? PackAppBarBinding.bind((View) bindings[2]) : null,
        (FrameLayout) bindings[30], (ConstraintLayout) bindings[25], (ImageView) bindings[16],
        (ImageView) bindings[17], (ImageView) bindings[15], (ImageView) bindings[14],
        (ImageView) bindings[18], (ImageView) bindings[23], (ImageView) bindings[27],
        (LoadingDialogView) bindings[4], (LinearLayoutCompat) bindings[21],
        (ConstraintLayout) bindings[22], (ConstraintLayout) bindings[1],
        (NestedScrollView) bindings[5], (TextView) bindings[26], (TextView) bindings[20],
        (TextView) bindings[29], (TextView) bindings[24], (TextView) bindings[19],
        (View) bindings[11], (WebView) bindings[9], (YouTubePlayerView) bindings[8]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // These tags served only for lookup in mapBindings, so they are cleared before setRootTag
    // registers this binding on the root.
    headerCon.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first scheduled pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // batch finished
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
