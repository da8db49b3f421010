package app.databinding2;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.caldanix.android.testseries.widgets.CPTextView;

/**
 * View binding for the ask-a-doubt card included in the test overview: its root (also the click
 * target), icon, title and description.
 */
public final class DoubtCardBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView ivDoubtIcon;

  @NonNull
  public final RelativeLayout doubtLayout;

  @NonNull
  public final CPTextView tvDesc;

  @NonNull
  public final CPTextView tvTitle;

  public DoubtCardBinding(@NonNull RelativeLayout root, @NonNull ImageView ivDoubtIcon,
      @NonNull RelativeLayout doubtLayout, @NonNull CPTextView tvDesc, @NonNull CPTextView tvTitle) {
    this.root = root;
    this.ivDoubtIcon = ivDoubtIcon;
    this.doubtLayout = doubtLayout;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }
}
