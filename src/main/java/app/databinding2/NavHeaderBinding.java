package app.databinding2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for the score card's rank card: its root, close icon and the marks, name, rank,
 * title and time texts, all required and fixed at construction.
 */
public final class NavHeaderBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView marksScored;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rankScored;

  @NonNull
  public final TextView resultCardTitle;

  @NonNull
  public final TextView timeSpent;

  public NavHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView marksScored, @NonNull TextView name, @NonNull TextView rankScored,
      @NonNull TextView resultCardTitle, @NonNull TextView timeSpent) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.marksScored = marksScored;
    this.name = name;
    this.rankScored = rankScored;
    this.resultCardTitle = resultCardTitle;
    this.timeSpent = timeSpent;
  }
}
