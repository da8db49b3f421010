package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * View binding for a compare card (test_anaylsis_compare_card): the card, its average line and
 * the labels of its two bars and of the average. Every view is required.
 */
public final class CompareCardBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final View averageLine;

  @NonNull
  public final TextView averageTipLabel;

  @NonNull
  public final TextView bar1Label;

  @NonNull
  public final TextView bar1TipLabel;

  @NonNull
  public final TextView bar2Label;

  @NonNull
  public final TextView bar2TipLabel;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  public CompareCardBinding(@NonNull CardView rootCard, @NonNull View averageLine,
      @NonNull TextView averageTipLabel, @NonNull TextView bar1Label, @NonNull TextView bar1TipLabel,
      @NonNull TextView bar2Label, @NonNull TextView bar2TipLabel, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootCard = rootCard;
    this.averageLine = averageLine;
    this.averageTipLabel = averageTipLabel;
    this.bar1Label = bar1Label;
    this.bar1TipLabel = bar1TipLabel;
    this.bar2Label = bar2Label;
    this.bar2TipLabel = bar2TipLabel;
    this.subTitle = subTitle;
    this.title = title;
  }
}
