/*
 * bind builds the sheet's binding by looking up ten child views of the given root, in a fixed
 * order, through ViewBindings.findChildViewById. At the first view not found it calls missing,
 * which throws NullPointerException naming that view's resource, so the later lookups are skipped.
 * Only when all ten are found does it call the constructor, which stores them along with the root.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.caldanix.android.R;

/**
 * View binding for the share-rank sheet: the faded top area, the sliding bottom panel with the rank
 * card image, and the close and share buttons. Every view is required.
 */
public final class ShareRankBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View topView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final View closeIcon;

  @NonNull
  public final ImageView rankImage;

  @NonNull
  public final View lcsShare;

  @NonNull
  public final View postInComment;

  @NonNull
  public final View shareScore;

  @NonNull
  public final View whatsappShare;

  @NonNull
  public final View whatsapp;

  @NonNull
  public final View shareWithFriend;

  public ShareRankBinding(@NonNull View rootView, @NonNull View topView, @NonNull View bottomView, @NonNull View closeIcon, @NonNull ImageView rankImage, @NonNull View lcsShare, @NonNull View postInComment, @NonNull View shareScore, @NonNull View whatsappShare, @NonNull View whatsapp, @NonNull View shareWithFriend) {
    this.rootView = rootView;
    this.topView = topView;
    this.bottomView = bottomView;
    this.closeIcon = closeIcon;
    this.rankImage = rankImage;
    this.lcsShare = lcsShare;
    this.postInComment = postInComment;
    this.shareScore = shareScore;
    this.whatsappShare = whatsappShare;
    this.whatsapp = whatsapp;
    this.shareWithFriend = shareWithFriend;
  }

  @NonNull
  public static ShareRankBinding bind(@NonNull View rootView) {
    // id is reused for every lookup, so the value passed to missing is always the one that just
    // failed. For example, if top_view is found and bottom_view is not, the message names
    // bottom_view.
    int id;
    id = R.id.top_view;
    View topView = ViewBindings.findChildViewById(rootView, id);
    if (topView == null) return missing(rootView, id);
    id = R.id.bottom_view;
    View bottomView = ViewBindings.findChildViewById(rootView, id);
    if (bottomView == null) return missing(rootView, id);
    id = R.id.close_icon;
    View closeIcon = ViewBindings.findChildViewById(rootView, id);
    if (closeIcon == null) return missing(rootView, id);
    id = R.id.rank_image;
    // Type inference assigns this as an ImageView, so a view of another type under rank_image
    // throws ClassCastException rather than the missing-view error.
    ImageView rankImage = ViewBindings.findChildViewById(rootView, id);
    if (rankImage == null) return missing(rootView, id);
    id = R.id.lcs_share;
    View lcsShare = ViewBindings.findChildViewById(rootView, id);
    if (lcsShare == null) return missing(rootView, id);
    id = R.id.post_in_comment;
    View postInComment = ViewBindings.findChildViewById(rootView, id);
    if (postInComment == null) return missing(rootView, id);
    id = R.id.share_score;
    View shareScore = ViewBindings.findChildViewById(rootView, id);
    if (shareScore == null) return missing(rootView, id);
    id = R.id.whatsapp_share;
    View whatsappShare = ViewBindings.findChildViewById(rootView, id);
    if (whatsappShare == null) return missing(rootView, id);
    id = R.id.whatsapp;
    View whatsapp = ViewBindings.findChildViewById(rootView, id);
    if (whatsapp == null) return missing(rootView, id);
    id = R.id.share_with_friend;
    View shareWithFriend = ViewBindings.findChildViewById(rootView, id);
    if (shareWithFriend == null) return missing(rootView, id);
    // rootView itself is never looked up or checked; it is stored as given.
    return new ShareRankBinding(rootView, topView, bottomView, closeIcon, rankImage, lcsShare, postInComment, shareScore, whatsappShare, whatsapp, shareWithFriend);
  }

  /**
   * Declared to return ShareRankBinding only so that bind can write return missing(...). It never
   * returns, because it always throws.
   */
  private static ShareRankBinding missing(View rootView, int id) {
    // getResourceName gives the full package:type/entry name. An id absent from the resources
    // makes it throw Resources.NotFoundException instead.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
