package app.databinding2;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/** View binding for the test overview's top rankers card and the list its rows go into. */
public final class TopRankersBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayout topRankerListContainer;

  public TopRankersBinding(@NonNull CardView root, @NonNull LinearLayout topRankerListContainer) {
    this.root = root;
    this.topRankerListContainer = topRankerListContainer;
  }
}
