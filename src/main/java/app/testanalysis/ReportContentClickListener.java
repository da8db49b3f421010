/*
 * Builds and sends a content report for the question shown in a quiz pager. The dialog button
 * passes the option labels and the set of checked indices, and OnReportContentClicked joins the
 * checked labels, puts the package, quiz and question ids into the body and subject, captures a
 * screenshot of the current question fragment and hands everything to ViewUtils.sendReportEmail.
 * Any exception is logged and shown as a toast.
 */
package app.testanalysis;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.caldanix.android.R;
import com.caldanix.android.testseries.models.QuestionList;
import com.caldanix.android.testseries.models.StoreQuizModel;
import com.caldanix.android.testseries.models.StorefrontQuizData;

import java.util.HashSet;

import quiz.QuizPrefs;
import logging.CrashLogger;
import app.content.util.ToastUtil;
import app.content.util.ViewUtils;

public final class ReportContentClickListener implements DialogInterface.OnClickListener {

  public final StorefrontQuestionsContainerFragment fragment;
  public final String[] options;
  /**
   * Holds the checked option indices; contains(i) boxes the loop index to an Integer, so the set
   * must hold Integers to match.
   */
  public final HashSet selectedOptions;

  public ReportContentClickListener(StorefrontQuestionsContainerFragment fragment, String[] options, HashSet selectedOptions) {
    this.fragment = fragment;
    this.options = options;
    this.selectedOptions = selectedOptions;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    OnReportContentClicked(fragment, options, selectedOptions);
  }

  static void OnReportContentClicked(StorefrontQuestionsContainerFragment f, String[] items, HashSet selectedItems) {
    StringBuilder options = new StringBuilder();
    // Checked labels are joined in array order with a trailing separator; e.g. options A, B, C
    // with 0 and 2 checked give "A, C, ".
    for (int i = 0; i < items.length; ++i) {
      if (selectedItems.contains(i)) {
        options.append(items[i]).append(", ");
      }
    }
    String selectedOption = options.toString();
    try {
      ViewPager pager = f.pager;
      // With no pager or no adapter, nothing is sent and no message is shown.
      if (pager != null && f.pagerAdapter != null) {
        int position = pager.getCurrentItem();
        // The page's fragment comes from the reference the adapter stored for this position; when
        // it is null the error toast below is shown instead of sending.
        QuestionFragment fragment = (QuestionFragment) f.pagerAdapter.fragmentRefs.get(position).get();
        Bitmap screenshot = null;
        String subject = "Report Content for LearnHub : Quiz";
        StringBuilder builder = new StringBuilder();
        StorefrontQuizData quizData = f.quizModel.getQuizData();
        if (quizData != null) {
          builder.append("Package : ").append(quizData.getPackageId()).append("\nQuiz Id : ").append(quizData.getChildId()).append("\nQuiz Name : ");
          // Ids are put in front of the subject, so with quiz 7 and question 42 it reads "qid: 42
          // : quiz_id: 7 : " followed by the base text.
          subject = "quiz_id: " + quizData.getChildId() + " : " + subject;
          builder.append(quizData.getTitle()).append("\n");
        }
        StorefrontQuestionsContainerFragment access = f;
        StoreQuizModel quizModel = access.quizModel;
        QuestionList.QuestionData questionData = quizModel == null ? null : quizModel.getCurrentSectionQuestionData(position);
        if (questionData != null) {
          builder.append("Question Id :").append(questionData.getId()).append("\n");
          subject = "qid: " + questionData.getId() + " : " + subject;
        }
        if (TextUtils.isEmpty(selectedOption) == false) {
          builder.append("Options selected while reporting Quiz : ")
                  .append(selectedOption)
                  .append("\n");
        }
        builder.append("\nAdd Remarks : ");
        if (fragment != null) {
          screenshot = fragment.captureBitmap();
          String sendEmailTo = "store-support@learnhub.example";
          // Packages matching the app's own package id, compared without case, are sent to a
          // different support address.
          if (f.packageId.equalsIgnoreCase(QuizPrefs.appPackageId)) {
            sendEmailTo = "app-support@learnhub.example";
          }
          f.getString(R.string.report_content);
          ViewUtils.sendReportEmail(f.activity, sendEmailTo, subject, builder.toString(), screenshot);
        } else {
          ToastUtil.show(f.activity, "Error Occurred");
        }
      }
    } catch (Exception e) {
      // Any exception while building or sending the report ends here with a log line and a toast.
      CrashLogger.getInstance().log("Error in Report Content :Quiz");
      ToastUtil.show(f.activity, "Error in Report Content");
    }
  }

}
