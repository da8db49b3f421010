/*
 * Dialog button handler that ends an unfinished quiz and stops its countdown. When the fragment
 * has no user choices, or they are not finished, the quiz is finished only if the pager exists,
 * while the timer is cancelled and marked not running whenever it is present; a quiz already
 * finished is left untouched.
 */
package app.testanalysis;

import android.content.DialogInterface;

import app.analytics.AnalyticsTracker;
import app.content.util.ResendTimerController;

public final class TimerStopListener implements DialogInterface.OnClickListener {
   public final StorefrontQuestionsContainerFragment seriesFragment;

   public TimerStopListener(StorefrontQuestionsContainerFragment fragment) {
      this.seriesFragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String url = StorefrontQuestionsContainerFragment.uploadUrl;
      StorefrontQuestionsContainerFragment fragment = this.seriesFragment;
      if(fragment.getUserChoiceData() == null || !fragment.getUserChoiceData().getIsFinished()) {
         AnalyticsTracker.INSTANCE.getClass();
         if(fragment.pager != null) {
            fragment.finishQuiz(true);
         }

         ResendTimerController timerController = fragment.timer;
         if(timerController != null && timerController.timer != null) {
            timerController.timer.cancel();
            timerController.running = false;
         }
      }
   }
}
