/*
 * Refreshes one quiz card of the download fragment from the fragment's quiz data, and does nothing
 * when the fragment is not added or has no quiz data. It derives the quiz state from QuizHelper
 * and the download status for the quiz's mapping id from TestSeriesDownloadManager, then sets the
 * level label, the status text, the retry and progress views and the title's selected flag from
 * those two values.
 */
package app.testanalysis;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.content.util.DownloadType;
import app.content.util.ViewUtils;
import app.download4.TestSeriesDownloadManager;
import app.download4.DownloadProgressStatus;
import app.download4.DownloadStatus;
import com.caldanix.android.R;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.StorefrontQuizData;

public final class QuizCardBinder implements Runnable {
   public final StoreQuizDownloadFragment quizFragment;

   public QuizCardBinder(StoreQuizDownloadFragment fragment) {
      this.quizFragment = fragment;
   }

   @Override
   public final void run() {
      StoreQuizDownloadFragment fragment = this.quizFragment;
      if(fragment.isAdded()) {
         StoreQuizDownloadFragment.QuizViewHolder holder = fragment.holder;
         StorefrontQuizData quizData = fragment.quizData;
         if(quizData != null) {
            ViewUtils.QuizState state = QuizHelper.getTestStatus(quizData);
            TestSeriesDownloadManager downloadManager = TestSeriesDownloadManager.getInstance();
            DownloadType downloadType = DownloadType.STOREFRONT_PACKAGE_TEST_SERIES;
            DownloadStatus downloadStatus = downloadManager.getStatus(quizData.getMappingId());
            boolean comingSoon = ViewUtils.QuizState.COMING_SOON.equals(state);
            String level = quizData.getLevel();
            TextView levelView = holder.level;
            // The title is marked selected only when the state is TEST_FINISHED under download
            // status 0 or 1; every other path leaves it unselected.
            boolean selected = false;
            // Without a level view, the level label and the title padding are left as they were.
            if(levelView != null) {
               // The level shows only when it is non-empty and the quiz is not coming soon;
               // UNRATED is shown as the new_string text in the accent colour, any other level as
               // it is in dark blue.
               if(!TextUtils.isEmpty(level) && !comingSoon) {
                  holder.title.setPadding(0, 0, 0, 0);
                  int colorRes;
                  if("UNRATED".equals(level)) {
                     level = fragment.getString(R.string.new_string);
                     colorRes = R.color.colorAccent;
                  } else {
                     colorRes = R.color.darkBlue;
                  }

                  levelView.setTextColor(ViewUtils.getColor(fragment.getActivity(), colorRes));
                  levelView.setText(level);
                  levelView.setVisibility(View.VISIBLE);
               } else {
                  levelView.setVisibility(View.GONE);
                  // With the level hidden, the title gets a 12dp top padding converted to pixels
                  // and truncated to int; showing the level sets it back to zero.
                  holder.title.setPadding(0, (int)ViewUtils.dpToPx(12.0F), 0, 0);
               }
            }

            if(comingSoon) {
               StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.coming_soon);
            } else {
               // Cases are the ordinals of DownloadStatus, and an ordinal above 3 changes no view.
               // Within cases 0 and 1 the quiz state ordinal picks the text: 1 gives resume, 2 see
               // result, any other attempt test.
               int statusOrdinal = downloadStatus.ordinal();
               ViewUtils.QuizState finished = ViewUtils.QuizState.TEST_FINISHED;
               switch(statusOrdinal) {
               case 0:
                  switch(state.ordinal()) {
                  case 1:
                     StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.resume);
                     break;
                  case 2:
                     StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.see_result);
                     break;
                  default:
                     StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.attempt_test);
                  }

                  selected = finished.equals(state);
                  break;
               case 1:
                  switch(state.ordinal()) {
                  case 1:
                     StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.resume);
                     break;
                  case 2:
                     StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.see_result);
                     break;
                  default:
                     StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.attempt_test);
                  }

                  // Case 1 differs from case 0 only by also opening the quiz.
                  fragment.openQuiz();
                  selected = finished.equals(state);
                  break;
               case 2:
                  // offer a retry
                  fragment.binding.progressBar.setVisibility(View.GONE);
                  holder.progress.setVisibility(View.GONE);
                  fragment.binding.actionButton.setText(R.string.retry);
                  fragment.binding.actionButton.setVisibility(View.VISIBLE);
                  StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.retry);
                  break;
               case 3:
                  // still fetching: show the progress once it is past 4%
                  StoreQuizDownloadFragment.setTextIfPresent(holder.status, R.string.fetching);
                  TestSeriesDownloadManager progressManager = TestSeriesDownloadManager.getInstance();
                  String mappingId = quizData.getMappingId();
                  DownloadProgressStatus progressStatus = progressManager.progressMap.get(TestSeriesDownloadManager.buildKey(downloadType, mappingId));
                  // A percentage is computed only when a total size is known. It is truncated, so
                  // 30 of 800 bytes is 3.75% and gives 3, which keeps the progress hidden, while
                  // 40 of 800 gives 5 and shows it.
                  if(progressStatus != null && progressStatus.bytesTotal > 0) {
                     int percent = (int)((double)progressStatus.bytesCurrent / progressStatus.bytesTotal * 100.0D);
                     if(percent >= 4) {
                        fragment.binding.progressBar.setVisibility(View.GONE);
                        holder.progress.setVisibility(View.VISIBLE);
                        holder.progress.setProgress(percent);
                     }
                  }
               }
            }

            holder.title.setSelected(selected);
         }
      }
   }
}
