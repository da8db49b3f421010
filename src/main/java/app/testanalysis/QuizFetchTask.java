/*
 * Starts the fragment's LoadQuizTask with the quiz's child id, mapping id and package id, in that
 * order, as its string arguments.
 */
package app.testanalysis;

import app.analytics.AnalyticsTracker;

public final class QuizFetchTask implements Runnable {
   public final StoreQuizDownloadFragment quizFragment;

   public QuizFetchTask(StoreQuizDownloadFragment fragment) {
      this.quizFragment = fragment;
   }

   @Override
   public final void run() {
      AnalyticsTracker.INSTANCE.getClass();
      StoreQuizDownloadFragment fragment = this.quizFragment;
      fragment.new LoadQuizTask().execute(new String[]{fragment.quizChildId, fragment.quizMappingId, fragment.packageId});
   }
}
