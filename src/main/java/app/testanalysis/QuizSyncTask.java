/*
 * Saves or uploads the answer state of the quiz shown in a questions fragment. The fragment's user
 * choices are turned into a JSON array, and when that array is null neither mode does anything. A
 * fixed mock whose submit time is still ahead only uploads the array, while any other quiz in mode
 * 0 stores the state locally and, depending on whether testType is set, either sends quiz metadata
 * first or marks the quiz COMPLETED afterwards.
 */
package app.testanalysis;

import android.content.ContentValues;

import app.analytics.AnalyticsTracker;
import app.content.util.ViewUtils;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.UserChoiceData;
import testseries.db.ContentDatabase;

import java.util.Map;

public final class QuizSyncTask implements Runnable {
   // 0 also stores the test state locally, any other value only uploads it
   public final int mode;
   public final StorefrontQuestionsContainerFragment seriesFragment;

   public QuizSyncTask(int mode, StorefrontQuestionsContainerFragment fragment, boolean flag) {
      this.mode = mode;
      this.seriesFragment = fragment;
   }

   @Override
   public final void run() {
      int currentMode = this.mode;
      StorefrontQuestionsContainerFragment fragment = this.seriesFragment;
      String url;
      com.google.gson.JsonArray stateJson;
      String state;
      switch(currentMode) {
      case 0:
         url = StorefrontQuestionsContainerFragment.uploadUrl;
         stateJson = QuizHelper.toStorefrontArray(fragment.getUserChoiceData());
         if(stateJson != null) {
            state = stateJson.toString();
            if(fragment.isFixedMock && fragment.submitTime > System.currentTimeMillis()) {
               fragment.uploadStorage(stateJson);
               ContentDatabase database = ContentDatabase.instance;
               // The remaining-time column is written only while it holds "0", so a deadline once
               // stored is not moved by later saves. It becomes now plus the timer's seconds left
               // in milliseconds, e.g. 90 seconds left gives now + 90000, and it goes to the paid
               // table whatever the package.
               if(database.getUserTimeRemain(fragment.mappingId, fragment.packageId).equals("0")) {
                  ContentValues values = new ContentValues();
                  values.put("user_time_remain", Long.valueOf(fragment.timer.secondsLeft * 1000L + System.currentTimeMillis()));
                  database.upsertRow("t_p_child_paid", values, "m_id=? AND p_id=? ", new String[]{fragment.mappingId, fragment.packageId});
               }
            } else {
               String testType = fragment.testType;
               String languages = null;
               // With no test type the state goes to the server as metadata and then into the
               // database; with a test type it is only saved locally and the quiz is marked
               // COMPLETED.
               if(testType == null) {
                  AnalyticsTracker.INSTANCE.getClass();
                  StorefrontQuizData quizData = fragment.quizModel.getQuizData();
                  ContentDatabase database = ContentDatabase.instance;
                  int freeAttempts = database.getAttemptedCount(quizData.getMappingId(), "t_p_child_free");
                  String mappingId = quizData.getMappingId();
                  if(database.getAttemptedCount(mappingId, "t_p_child_paid") + freeAttempts <= 0) {
                     quizData.getAttemptCount();
                  }

                  com.google.gson.JsonObject metadata = new com.google.gson.JsonObject();

                  try {
                     metadata.addProperty("mappingId", quizData.getMappingId());
                     metadata.addProperty("courseId", quizData.getPackageId());
                     metadata.addProperty("testState", state);
                     // reattempt is 1 when the quiz has any recorded attempt, e.g. an attempt
                     // count of 2 gives 1 and 0 gives 0.
                     metadata.addProperty("reattempt", quizData.getAttemptCount() > 0 ? 1 : 0);
                     AnalyticsTracker.INSTANCE.getClass();
                  } catch (Exception e) {
                     e.printStackTrace();
                  }

                  QuizHelper.sendQuizMetadata(metadata);
                  ContentDatabase stateDatabase = ContentDatabase.instance;
                  StorefrontQuizData currentQuiz = fragment.quizModel.getQuizData();
                  UserChoiceData userChoice = fragment.getUserChoiceData();
                  // The per-question languages are stored as JSON, or as null when there are no
                  // user choices or no language map.
                  if(userChoice != null) {
                     Map languagePerQuestion = userChoice.getLanguagePerQuestion();
                     if(languagePerQuestion != null) {
                        languages = ViewUtils.toJson(languagePerQuestion);
                     }
                  }

                  stateDatabase.getClass();
                  stateDatabase.saveTestStateData(currentQuiz.getPackageId(), currentQuiz.getMappingId(), state, languages);
               } else {
                  ContentDatabase database = ContentDatabase.instance;
                  String packageId = fragment.packageId;
                  String mappingId = fragment.mappingId;
                  UserChoiceData userChoice = fragment.getUserChoiceData();
                  if(userChoice != null) {
                     Map languagePerQuestion = userChoice.getLanguagePerQuestion();
                     if(languagePerQuestion != null) {
                        languages = ViewUtils.toJson(languagePerQuestion);
                     }
                  }

                  database.saveTestStateData(packageId, mappingId, state, languages);
                  database.updateQuizStatus(fragment.mappingId, fragment.packageId, "COMPLETED");
               }
            }
         }

         return;
      default:
         url = StorefrontQuestionsContainerFragment.uploadUrl;
         stateJson = QuizHelper.toStorefrontArray(fragment.getUserChoiceData());
         if(stateJson != null && fragment.isFixedMock && fragment.submitTime > System.currentTimeMillis()) {
            fragment.uploadStorage(stateJson);
         }

      }
   }
}
