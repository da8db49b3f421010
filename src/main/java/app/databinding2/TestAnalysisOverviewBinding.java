/*
 * Groups the overview page's parts, stored once by the constructor: three nested bindings, through
 * which callers reach each card's views, plus the scroll view and a RatingViewHolder.
 */
package app.databinding2;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

/**
 * View binding for the test overview page: the doubt card, score card, scroll view, feedback card
 * and top rankers card.
 */
public final class TestAnalysisOverviewBinding {
  @NonNull
  public final DoubtCardBinding includeDoubtLayout;

  @NonNull
  public final ScoreCardBinding scoreCardView;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Held as a RatingViewHolder rather than a binding, so the feedback card's views are reached
   * through that holder.
   */
  @NonNull
  public final RatingViewHolder testAnalysisOverviewFeedback;

  @NonNull
  public final TopRankersBinding topRankersView;

  public TestAnalysisOverviewBinding(@NonNull DoubtCardBinding includeDoubtLayout,
      @NonNull ScoreCardBinding scoreCardView, @NonNull NestedScrollView scrollView,
      @NonNull RatingViewHolder testAnalysisOverviewFeedback, @NonNull TopRankersBinding topRankersView) {
    this.includeDoubtLayout = includeDoubtLayout;
    this.scoreCardView = scoreCardView;
    this.scrollView = scrollView;
    this.testAnalysisOverviewFeedback = testAnalysisOverviewFeedback;
    this.topRankersView = topRankersView;
  }
}
