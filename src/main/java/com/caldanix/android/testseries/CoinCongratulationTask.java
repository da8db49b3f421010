/*
 * Shows a popup telling the user how many coins a test earned, run as a task against the detail
 * analysis activity. It casts the coin info it was given, fills in a total and up to two optional
 * rows (first-quiz bonus and score reward), and stores the built dialog in the activity's shared
 * dialog field, so later runs and the close button act on that same instance. Nothing is shown
 * when that field already holds a showing dialog, when the info is null, or when the activity
 * reports itself destroyed.
 */
package com.caldanix.android.testseries;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.caldanix.android.R;
import com.caldanix.android.testseries.models.EarnedCoinInfo;

import java.util.Objects;

import app.testanalysis.ScoreFormatter;

public final class CoinCongratulationTask implements Runnable {

  public final DetailTestAnalysisActivity activity;
  public final Object earnedCoinInfo;
  private final ScoreFormatter formatter = new ScoreFormatter();

  public CoinCongratulationTask(DetailTestAnalysisActivity activity, Object earnedCoinInfo) {
    this.activity = activity;
    this.earnedCoinInfo = earnedCoinInfo;
  }

  @Override
  public final void run() {
    // Stops a second popup from stacking over one still on screen; a dismissed or never-created
    // dialog lets the task go ahead.
    if (activity.dialog != null && activity.dialog.isShowing()) {
      return;
    }

    // The cast throws ClassCastException for any object other than EarnedCoinInfo; a null passes
    // the cast and is handled by the check below.
    final EarnedCoinInfo info = (EarnedCoinInfo) this.earnedCoinInfo;
    if (info != null) {

      AlertDialog.Builder builder =
          new AlertDialog.Builder(Objects.requireNonNull(activity));
      View popup =
          activity.getLayoutInflater().inflate(R.layout.coin_congratulation_popup, null);
      builder.setView(popup);

      // The total adds both parts, e.g. 10 score coins plus 5 first-quiz coins shows 15.
      float totalCoinsEarned = info.getCoins() + info.getFirstQuizCoin();
      TextView totalCoinsTv = popup.findViewById(R.id.total_coins_earned_tv);
      totalCoinsTv.setText(formatter.formatDecimal(totalCoinsEarned));

      if (info.getFirstQuizCoin() > 0) {
        popup.findViewById(R.id.first_q_relative_layout).setVisibility(View.VISIBLE);
        TextView firstQuizCoinsTv = popup.findViewById(R.id.first_quiz_coins_tv);
        firstQuizCoinsTv.setText(activity.getString(R.string.earned_coins,
            formatter.formatDecimal(info.getFirstQuizCoin())));
      } else {
        // The divider is hidden together with the first-quiz row whenever that bonus is zero or
        // less; the score row's visibility is decided on its own below.
        popup.findViewById(R.id.divider).setVisibility(View.GONE);
        popup.findViewById(R.id.first_q_relative_layout).setVisibility(View.GONE);
      }

      if (info.getCoins() > 0) {
        popup.findViewById(R.id.score_reward_relative_layout).setVisibility(View.VISIBLE);
        TextView scoreCoinsTv = popup.findViewById(R.id.score_coins_tv);
        scoreCoinsTv.setText(activity.getString(R.string.earned_coins,
            formatter.formatDecimal(info.getCoins())));
      } else {
        popup.findViewById(R.id.score_reward_relative_layout).setVisibility(View.GONE);
      }

      popup.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
          // Dismisses whatever dialog the activity field holds at click time, which is the one
          // assigned below.
          activity.dialog.dismiss();
        }
      });
      // Checked last, so a destroyed activity never gets a window; the view set up above is then
      // simply dropped.
      if (!activity.isDestroyed()) {
        activity.dialog = builder.create();
        activity.dialog.show();
      }
    }
  }
}
