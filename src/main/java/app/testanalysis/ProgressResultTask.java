/*
 * Applies the result of loading a quiz's server progress to the download fragment, and only while
 * the fragment is attached to an activity. The result must be a Pair of a UserChoiceData and a
 * Pair of two Booleans, connected and skip; any other object is ignored, and a null Boolean would
 * fail on unboxing.
 */
package app.testanalysis;

import android.util.Pair;
import android.view.View;

import app.content.util.ToastUtil;
import app.utils.AppUtils;
import com.caldanix.android.R;
import com.caldanix.android.testseries.basecomponent.BaseActivity;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.UserChoiceData;
import testseries.db.ContentDatabase;

public final class ProgressResultTask implements Runnable {
   public final StoreQuizDownloadFragment quizFragment;
   public final Object result;

   public ProgressResultTask(StoreQuizDownloadFragment fragment, Object result) {
      this.quizFragment = fragment;
      this.result = result;
   }

   @Override
   public final void run() {
      StoreQuizDownloadFragment fragment = this.quizFragment;
      if(fragment.getActivity() != null && fragment.isAdded()) {
         Object value = this.result;
         if(value instanceof Pair) {
            int flag = StoreQuizDownloadFragment.defaultFlag;
            // The progress bar is hidden for every Pair result, even one whose handling is then
            // skipped.
            fragment.binding.progressBar.setVisibility(View.GONE);
            Pair pair = (Pair)value;
            boolean connected = ((Boolean)((Pair)pair.second).first).booleanValue();
            boolean skipResult = ((Boolean)((Pair)pair.second).second).booleanValue();
            if(!skipResult) {
               if(connected) {
                  UserChoiceData userChoice = (UserChoiceData)pair.first;
                  // With a connection but no saved choices, the quiz is reset to NOT_STARTED in
                  // the database and no quiz data is loaded.
                  if(userChoice == null) {
                     ToastUtil.show(fragment.activity, "NO DATA PRESENT ON SERVER, CONVERTING INTO NOT_STARTED MODE");
                     ContentDatabase.instance.updateQuizStatus(fragment.quizMappingId, fragment.packageId, "NOT_STARTED");
                     return;
                  }

                  // The quiz row is looked up by child, mapping and package id and cached on the
                  // fragment even when null; the activity is told only if it implements
                  // QuizLoadedCallback.
                  StorefrontQuizData quizData = ContentDatabase.instance.findQuizData(fragment.quizChildId, fragment.quizMappingId, fragment.packageId);
                  fragment.quizData = quizData;
                  if(quizData == null) {
                     ToastUtil.show(fragment.activity, R.string.something_went_wrong);
                  } else {
                     BaseActivity activity = fragment.activity;
                     if(activity instanceof StoreQuizDownloadFragment.QuizLoadedCallback) {
                        ((StoreQuizDownloadFragment.QuizLoadedCallback)activity).onQuizLoaded(quizData);
                     }
                  }
               } else {
                  AppUtils.showToast(fragment.activity, fragment.getString(R.string.internet_is_not_connected), 0);
               }
            }

         }
      }
   }
}
