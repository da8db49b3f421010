/*
 * Shows a full-screen dialog with a quiz's title, description, start or resume button and language
 * picker. newInstance packs the quiz ids and context into arguments, onCreate reads them back, and
 * onViewReady takes the host activity as OnQuizActionListener and starts LoadQuizInfoTask. The
 * task builds a StoreQuizInfoModel, falling back to the stored quiz description, and onPostExecute
 * stores it in quizInfo and wires the start and language controls, whose clicks then go through
 * onClick. onDestroy marks the task inactive and disposes its subscription.
 */
package app.testanalysis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.moEngage.MoEngageEvent;
import com.caldanix.android.testseries.models.StoreQuizInfoModel;
import com.caldanix.android.testseries.models.StorefrontQuizData;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;
import utils.CollectionUtils;
import testseries.db.ContentDatabase;
import app.dialogs.BaseDialogFragment;
import io.reactivex.disposables.Disposable;
import logging.CrashLogger;
import app.content.util.BackgroundTask;
import app.content.util.TooltipLauncher;
import app.content.util.ViewUtils;

public class StoreQuizInfoDialogFragment extends BaseDialogFragment implements View.OnClickListener {

  /**
   * Dispatches clicks by view id. The start and language controls get this listener only in
   * onPostExecute after a non-null result, so quizInfo is set whenever those branches run.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ic_close) {
      listener.onClose();
    } else if (id == R.id.start_test_container) {
      // The listener runs before the analytics event, so an exception from tracking, caught below,
      // does not affect starting the test.
      listener.onStartTest(quizInfo.getTestStatus());
      try {
        MoEngageEvent.TestStarted startTest;
        // Resume and fresh start send different event names, and inside each branch the ternary
        // repeats the check, so the mode is resume in the first and start_now in the second.
        if(ViewUtils.QuizState.TEST_RESUME.equals(quizInfo.getTestStatus())) {
          startTest = new MoEngageEvent.TestStarted("resume_test",quizTitle,mappingId,packageId, sourceScreen ,ViewUtils.QuizState.TEST_RESUME.equals(quizInfo.getTestStatus()) ? "resume" : "start_now",quizType);
        }
        else
        {
          startTest = new MoEngageEvent.TestStarted("start_quiz",quizTitle,mappingId,packageId, sourceScreen ,ViewUtils.QuizState.TEST_RESUME.equals(quizInfo.getTestStatus()) ? "resume" : "start_now",quizType);
        }
        AnalyticsTracker.INSTANCE.trackMoEngageEvent(startTest);
      } catch (Exception e) {
        String message = "screenName  " + "StorefrontQuestionsContainerFragment"
                + "quizTitle " + quizTitle +
                "quizMappingId " + mappingId +
                "packageId " + packageId +
                "sourceScreen " + sourceScreen +
                "quizType " + quizType;
        CrashLogger.getInstance().
                logException("quiz_started",message,e);
      }
    } else if (id == R.id.action_language_change) {
      View anchor = findView(R.id.language_popup_anchor);
      List<String> languages = quizInfo.getAvailableLanguages();
      // With no available languages the click does nothing.
      if (!CollectionUtils.isEmpty(languages)) {
        // The popup adapter gets a copy while LanguageItemClickListener gets the original list;
        // both keep the same order, so popup positions index correctly into either.
        List<String> langauges = new ArrayList<>(quizInfo.getAvailableLanguages().size());
        for (String lang : languages) {
          langauges.add(lang);
        }
        final ListPopupWindow popupWindow = new ListPopupWindow(activity);

        popupWindow.setAdapter(new ArrayAdapter<String>(
                activity, R.layout.popup_menu_text, langauges));
        popupWindow.setAnchorView(anchor);
        popupWindow.setDropDownGravity(Gravity.BOTTOM);
        // Modal, so the popup takes focus and handles touches outside itself.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new LanguageItemClickListener(this, popupWindow, languages));
        popupWindow.show();
      }
    }
  }
  public static final int DEFAULT_INDEX = 0;

  /**
   * Implemented by the host activity; onViewReady casts the activity to it.
   */
  public interface OnQuizActionListener {
    void onStartTest(ViewUtils.QuizState testStatus);

    void onClose();
  }

  /**
   * Kept so that onDestroy can stop the load that onViewReady started.
   */
  public LoadQuizInfoTask loadTask;
  public String quizId;
  public String mappingId;
  public String packageId;
  /**
   * Null until the load task finishes; onPostExecute assigns it even when the dialog is already
   * gone, and a null result shows the empty view.
   */
  public StoreQuizInfoModel quizInfo;
  /**
   * Only set when the quiz has languages; LanguageItemClickListener also writes the label after a
   * pick.
   */
  public TextView languageLabelView;
  public OnQuizActionListener listener;
  public String quizTitle;
  /**
   * Both defaults are replaced in onCreate by the argument values, which are null when a key is
   * missing.
   */
  public String quizType = "";
  public String sourceScreen="";

  /**
   * Stores the quiz's child, mapping and package ids and title, plus the caller's parent package,
   * category, source screen and quiz type, under the keys onCreate reads back.
   */
  public static StoreQuizInfoDialogFragment newInstance(StorefrontQuizData quiz, String parentPackageId,
                                                        String parentPackageCat, String sourceScreen, String quizType) {
    Bundle bundle = new Bundle();
    bundle.putString("INTENT_QUIZ_CHILD_ID", quiz.getChildId());
    bundle.putString("INTENT_QUIZ_MAPPING_ID", quiz.getMappingId());
    bundle.putString("INTENT_PACKAGE_ID", quiz.getPackageId());
    bundle.putString("INTENT_TITLE_FOR_TOAST", quiz.getTitle());
    bundle.putString("INTENT_PARENT_PACKAGE_ID", parentPackageId);
    bundle.putString("INTENT_PARENT_PACKAGE_CAT", parentPackageCat);
    bundle.putString("INTENT_SOURSE_SCREEN", sourceScreen);
    bundle.putString("QUIZ_TYPE", quizType);
    StoreQuizInfoDialogFragment languageFragment = new StoreQuizInfoDialogFragment();
    languageFragment.setArguments(bundle);
    return languageFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Reset the preferred language to English
    AppController.getInstance().putStringPref("user_preferred_lang_id", "ENGLISH");

    // Without arguments the ids and title stay null.
    if (getArguments() != null) {
      quizId = getArguments().getString("INTENT_QUIZ_CHILD_ID");
      mappingId = getArguments().getString("INTENT_QUIZ_MAPPING_ID");
      packageId = getArguments().getString("INTENT_PACKAGE_ID");
      quizTitle = getArguments().getString("INTENT_TITLE_FOR_TOAST");
      getArguments().getString("INTENT_PARENT_PACKAGE_ID");
      getArguments().getString("INTENT_PARENT_PACKAGE_CAT");
      quizType = getArguments().getString("QUIZ_TYPE");
      sourceScreen=getArguments().getString("INTENT_SOURSE_SCREEN");
    }
    // setStyle runs in onCreate so it is in place before the dialog is created.
    setStyle(STYLE_NO_TITLE, R.style.AppThemeDialogFullScreen);
  }

  @Override
  public void onDestroy() {
    // Flags the task inactive and disposes its subscription before the fragment goes; the
    // disposable can be null, hence the check.
    LoadQuizInfoTask task = loadTask;
    if (task != null) {
      task.active = false;
      Disposable disposable = task.disposable;
      if (disposable != null) {
        disposable.dispose();
      }
    }
    super.onDestroy();
  }

  @Override
  public int getLayoutResId() {
    return R.layout.test_info_popup;
  }

  @Override
  public void onViewReady(View view, Bundle savedInstanceState) {
    try {
      // An activity that does not implement OnQuizActionListener makes this rethrow a
      // ClassCastException naming the activity.
      listener = (OnQuizActionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString()
          + " must implement OnUnlockClickedListener");
    }

    findView(R.id.ic_close).setOnClickListener(this);

    TextView title = (TextView) findView(R.id.ti_title);
    title.setText(quizTitle);

    // The spinner stays until onPostExecute hides it.
    findView(R.id.progressBar).setVisibility(View.VISIBLE);
    LoadQuizInfoTask task = new LoadQuizInfoTask();
    task.execute();
    loadTask = task;
  }

  /**
   * doInBackground builds the model from the fragment's ids and onPostExecute applies it to the
   * views; as an inner class it reads and writes the fragment's fields directly.
   */
  public final class LoadQuizInfoTask extends BackgroundTask<Void, Void, StoreQuizInfoModel> {
    @Override
    public StoreQuizInfoModel doInBackground(Void... params) {
      StoreQuizInfoModel quizInfo = new StoreQuizInfoModel(quizId, mappingId, packageId);

      if (TextUtils.isEmpty(quizInfo.getDescription())) {
        // Fall back to the stored quiz data
        StorefrontQuizData quizData = ContentDatabase.instance.findQuizData(quizId,
                mappingId, packageId);
        // Only a non-empty stored description replaces the empty one; otherwise the model keeps
        // what it had.
        if (quizData != null && !TextUtils.isEmpty(quizData.getDescription())) {
          quizInfo.setDescription(quizData.getDescription());
        }
      }
      return quizInfo;
    }

    @Override
    public void logError(Throwable throwable) {
      // Logs the ids of the quiz whose load failed.
      CrashLogger.getInstance().log("quizId : " + quizId + ", mappingId : " + mappingId + ", packageId : " + packageId);
    }

    @Override
    public void onPostExecute(StoreQuizInfoModel result) {
      // Assigned before the checks below, so the field holds the result even if the views can no
      // longer be updated.
      quizInfo = result;
      // Views are only touched while the dialog has not been dismissed and is attached to an
      // activity.
      if (dismissed || activity == null || !isAdded()) {
        return;
      }
      findView(R.id.progressBar).setVisibility(View.GONE);
      if (quizInfo == null) {
        findView(R.id.emptyView).setVisibility(View.VISIBLE);
      } else {
        TextView startView = (TextView) findView(R.id.start_test);
        View startContainer = findView(R.id.start_test_container);
        // TEST_RESUME shows the resume_test text; any other status shows start_test.
        if (ViewUtils.QuizState.TEST_RESUME.equals(quizInfo.getTestStatus())) {
          startView.setText(R.string.resume_test);
        } else {
          startView.setText(R.string.start_test);
        }
        startContainer.setOnClickListener(StoreQuizInfoDialogFragment.this);

        View changeLanguageContainer = findView(R.id.action_language_change);
        List<String> languages = quizInfo.getAvailableLanguages();
        // The language control is only made visible and clickable here, and languageLabelView
        // stays null, when the list is empty.
        if (!CollectionUtils.isEmpty(languages)) {
          languageLabelView = (TextView) findView(R.id.quiz_language);
          changeLanguageContainer.setOnClickListener(StoreQuizInfoDialogFragment.this);
          changeLanguageContainer.setVisibility(View.VISIBLE);

          // Update the language label
          String label = ViewUtils.getCurrentLanguageName();
          languageLabelView.setText(label);
        }

        findView(R.id.footer_container).setVisibility(View.VISIBLE);
        populateDescription(getView());

        // Show the language tooltip until it has been dismissed once
        View languageLabelContainer = findView(R.id.quiz_language_label);
        // The flag defaults to true when unset; the tooltip is placed with top gravity against the
        // language label container.
        if (AppController.getInstance().getBooleanPref("storeQuizInfoDialogLanguageChangeFtue", true)) {
          TooltipLauncher tooltipLauncher = new TooltipLauncher(activity,
                  activity.getLayoutInflater().inflate(R.layout.tooltip_basic, null), languageLabelContainer,
                  R.string.language_tooltip_msg_in_quiz_info_dialog, Gravity.TOP, new LanguageFtueDismissListener());
          tooltipLauncher.show();
        }
      }
    }
  }

  /**
   * Loads quizInfo's description as HTML into the WebView and hides the other container; it runs
   * after the load and again after a language change, so quizInfo must be set.
   */
  public void populateDescription(View v) {
    String html = quizInfo.getDescription();
    WebView webView = (WebView) v.findViewById(R.id.webView_description);
    webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    webView.setBackgroundColor(ViewUtils.getColor(activity, R.color.windowBackgroundGray));
    String mimeType = "text/html";
    if (androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode() == androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES) {
      // In night mode the whole description is wrapped in a span that sets the text colour to
      // white.
      html = "<span style=\"color:#ffffff\">" + html + "</span>";
    }
    // With a null base URL the content loads as about:blank, so relative links and images in the
    // description do not resolve against any site.
    webView.loadDataWithBaseURL(null, html, mimeType, "UTF-8", null);
    webView.setVisibility(View.VISIBLE);
    v.findViewById(R.id.depreciatedContainer).setVisibility(View.GONE);

  }
}
