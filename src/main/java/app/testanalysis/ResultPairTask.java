/*
 * Reads the strings of a nested Pair result while the fragment is attached to an activity; the
 * result must be a Pair whose first is a String and whose second is a Pair of two Strings, or the
 * casts throw.
 */
package app.testanalysis;

import android.util.Pair;

public final class ResultPairTask implements Runnable {
   public final StoreQuizDownloadFragment quizFragment;
   public final Object result;

   public ResultPairTask(StoreQuizDownloadFragment fragment, Object result) {
      this.quizFragment = fragment;
      this.result = result;
   }

   @Override
   public final void run() {
      StoreQuizDownloadFragment fragment = this.quizFragment;
      if(fragment.getActivity() != null && fragment.isAdded()) {
         Pair pair = (Pair)this.result;
         Object second = pair.second;
         String innerFirst = (String)((Pair)second).first;
         String first = (String)pair.first;
         String innerSecond = (String)((Pair)second).second;
      }

   }
}
