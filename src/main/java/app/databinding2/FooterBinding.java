/*
 * Holds final references to a footer's root layout and seven child views, filled once by its
 * constructor and read directly by callers.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for the analysis screen's social footer: likes, comments, reads and the share link.
 */
public final class FooterBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View comment;

  @NonNull
  public final ImageView like;

  @NonNull
  public final TextView likeCommentCount;

  @NonNull
  public final View likeContainer;

  @NonNull
  public final TextView readCount;

  @NonNull
  public final View shareLink;

  /**
   * Takes references only and neither inflates nor looks up views, so the caller must supply
   * non-null views from the footer layout.
   */
  public FooterBinding(@NonNull LinearLayout root, @NonNull View bottomDivider, @NonNull View comment,
      @NonNull ImageView like, @NonNull TextView likeCommentCount, @NonNull View likeContainer,
      @NonNull TextView readCount, @NonNull View shareLink) {
    this.root = root;
    this.bottomDivider = bottomDivider;
    this.comment = comment;
    this.like = like;
    this.likeCommentCount = likeCommentCount;
    this.likeContainer = likeContainer;
    this.readCount = readCount;
    this.shareLink = shareLink;
  }
}
