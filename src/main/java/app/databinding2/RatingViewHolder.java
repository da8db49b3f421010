/*
 * Plain holder for a rating card's CardView, its LinearLayout and a RatingBar. It is not a data
 * binding and does no work beyond storing the three references.
 */
package app.databinding2;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.caldanix.android.testseries.widgets.RatingBar;

public final class RatingViewHolder {
  public final CardView cardView;

  public final LinearLayout linearLayout;

  public final RatingBar ratingBar;

  public RatingViewHolder(CardView cardView, LinearLayout linearLayout,
      RatingBar ratingBar) {
    this.cardView = cardView;
    this.linearLayout = linearLayout;
    this.ratingBar = ratingBar;
  }
}
