/*
 * Holds twelve final references to the score card's views, each set once by the constructor and
 * never reassigned. No lookup happens here, so whoever builds it must find the views and pass them
 * in constructor order.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * View binding for the test overview's score card: coins, answer counts, rank, reattempt and share.
 */
public final class ScoreCardBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View coinDiv;

  /**
   * correct, unanswered and wrong are typed as plain View, so a caller that writes text into them
   * must cast first.
   */
  @NonNull
  public final View correct;

  @NonNull
  public final LinearLayout layEarnCoin;

  @NonNull
  public final TextView rankScored;

  @NonNull
  public final LinearLayout rankView;

  @NonNull
  public final TextView reattempt;

  @NonNull
  public final TextView resultCardTitle;

  @NonNull
  public final TextView totalRank;

  @NonNull
  public final View unanswered;

  @NonNull
  public final LinearLayout viewShareScoreCard;

  @NonNull
  public final View wrong;

  /**
   * Several neighbouring parameters share a type, such as coinDiv and correct, so swapping two of
   * them still compiles and binds the wrong view.
   */
  public ScoreCardBinding(@NonNull LinearLayout root, @NonNull View coinDiv, @NonNull View correct,
      @NonNull LinearLayout layEarnCoin, @NonNull TextView rankScored, @NonNull LinearLayout rankView,
      @NonNull TextView reattempt, @NonNull TextView resultCardTitle, @NonNull TextView totalRank,
      @NonNull View unanswered, @NonNull LinearLayout viewShareScoreCard, @NonNull View wrong) {
    this.root = root;
    this.coinDiv = coinDiv;
    this.correct = correct;
    this.layEarnCoin = layEarnCoin;
    this.rankScored = rankScored;
    this.rankView = rankView;
    this.reattempt = reattempt;
    this.resultCardTitle = resultCardTitle;
    this.totalRank = totalRank;
    this.unanswered = unanswered;
    this.viewShareScoreCard = viewShareScoreCard;
    this.wrong = wrong;
  }
}
