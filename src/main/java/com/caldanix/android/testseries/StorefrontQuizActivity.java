/*
 * Hosts one test-series quiz. onCreate reads ids, timing and mode flags from the intent and loads
 * the stored quiz on an io thread. Back on the main thread it shows the download intro, the quiz
 * info screen or the questions, depending on whether data and the quiz directory exist and whether
 * a result is being viewed. onStartTest either asks the server to start or resume a fixed mock,
 * passing this activity to the response observers, or marks the local quiz incomplete and opens
 * the questions. handleStartQuizResponse turns a start reply into the analysis screen or the
 * questions.
 */
package com.caldanix.android.testseries;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.basecomponent.BaseActivity;
import com.caldanix.android.testseries.helpers.QuizDataToastSubscriber;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.helpers.StartQuizObserver;
import com.caldanix.android.testseries.models.StartQuizEnvelope;
import com.caldanix.android.testseries.models.PostURLRoot;
import com.caldanix.android.testseries.models.QuestionList;
import com.caldanix.android.testseries.models.StartQuizRequest;
import com.caldanix.android.testseries.models.StorefrontQuizData;


import app.utils.AppUtils;
import app.analytics.AnalyticsTracker;
import app.content.util.DownloadType;
import app.content.util.ToastUtil;
import app.content.util.ViewUtils;
import app.dialogs.CoachMarkDialogFragment;
import app.network2.NetworkComponent;
import quiz.QuizPrefs;
import testseries.db.ContentDatabase;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import textutil.StringBuilderUtils;

import app.testanalysis.BaseTestFragment;
import app.testanalysis.StoreQuizDownloadFragment;
import app.testanalysis.StoreQuizInfoDialogFragment;
import app.testanalysis.StorefrontQuestionsContainerFragment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorefrontQuizActivity extends BaseActivity implements CoachMarkDialogFragment.DismissCallback, StoreQuizInfoDialogFragment.OnQuizActionListener, StoreQuizDownloadFragment.QuizLoadedCallback, StorefrontQuestionsContainerFragment.QuizHostCallbacks{
	/**
	 * This Class shows the each test details
	 **/
	public FrameLayout fullScreenContainer;

	public StorefrontQuestionsContainerFragment testFragment;
	/**
	 * Keys passed to subscribe in onCreate and to unsubscribe in onDestroy; onEvent acts only on
	 * the one listed here.
	 */
	public final String[] eventKeys2=new String[]{"refresh_bookmark"};
	public StorefrontQuizData quizData;
	public String mappingId,packageId,packageName,quizChildId,parentPackageId, parentPackageCat;
	/**
	 * Elapsed-realtime stamp of the last accepted start tap; onStartTest ignores taps less than
	 * 5000 ms after it.
	 */
	public long  lastClickTime;
	public boolean forceResult, inQuizResult = false, fixedMock = false;
	/**
	 * submitTime and fixedMockStartTime are compared with System.currentTimeMillis, so they hold
	 * epoch milliseconds; fixedMockDuration is in seconds, since it is multiplied by 1000 before
	 * use.
	 */
	public long submitTime=0,fixedMockStartTime=0, resultTime=0;
	public int fixedMockDuration=0;
	/**
	 * Static, so the signed post location from the latest start reply is shared by every instance
	 * and outlives this one.
	 */
	public static PostURLRoot postUrlRoot;
	public AppBarLayout appBarLayout;
	/**
	 * quizType stays "" unless the intent has a QUIZ_TYPE extra.
	 */
	public String type, quizType= "";

	@Override
	public final void onBackPressed() {
		// Back is swallowed while any visible BaseTestFragment reports isReady(); otherwise
		// "feed_quiz_back_event" is published with null data before the default handling closes
		// the screen.
		boolean hasActivityTestFragment = false;
		List<Fragment> fragmentStack = getSupportFragmentManager().getFragments();
		if(!fragmentStack.isEmpty()) {
			for (Fragment fragment : fragmentStack) {
				if (fragment != null && fragment.isVisible() && fragment instanceof BaseTestFragment) {
					if (((BaseTestFragment) fragment).isReady()) {
						hasActivityTestFragment = true;
						break;
					}
				}
			}
		}
		if (hasActivityTestFragment) {
			return;
		}
		AppController.getInstance().getSessionManager().publish(null, "feed_quiz_back_event");

		super.onBackPressed();
	}
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		long appInitTime = System.currentTimeMillis();
		setContentView(R.layout.activity_test);
		fullScreenContainer = findViewById(R.id.frameLayout_full_screen_top_front);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		AppController.getInstance().getSessionManager().subscribe(this,eventKeys2);

		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
		appBarLayout=findViewById(R.id.appBarLayout);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// These fields are read from the intent on every creation, including recreation; with
		// null ids the early return below skips loading.
		{
			inQuizResult = getIntent().getBooleanExtra("in_q_is_res",false);	// we are in quiz result...
			mappingId = getIntent().getStringExtra("INTENT_QUIZ_MAPPING_ID");
			packageId = getIntent().getStringExtra("INTENT_PACKAGE_ID");
			packageName = getIntent().getStringExtra("INTENT_PACKAGE_NAME");
			quizChildId = getIntent().getStringExtra("INTENT_QUIZ_CHILD_ID");
			parentPackageId = getIntent().getStringExtra("INTENT_PARENT_PACKAGE_ID");
			parentPackageCat = getIntent().getStringExtra("INTENT_PARENT_PACKAGE_CAT");
			forceResult = getIntent().getBooleanExtra("in_force_res",false);
			boolean isCalculator=getIntent().getBooleanExtra("INTENT_IS_CALCULATOR",false);
			long updatedAt =getIntent().getLongExtra("INTENT_ZIPUPDATED_AT",0);
			String sourceScreen = getIntent().getStringExtra("source_screen");
			type = getIntent().getStringExtra("type");
			fixedMockStartTime = getIntent().getLongExtra("FIXED_MOCK_START_TIME", 0);
			submitTime = getIntent().getLongExtra("FIXED_MOCK_SUBMIT_TIME", 0);
			resultTime=getIntent().getLongExtra("result_time",0);
			fixedMockDuration = getIntent().getIntExtra("FIXED_MOCK_DURATION", 0);
			fixedMock = getIntent().getBooleanExtra("IS_FIXED_MOCK",false);
			if (getIntent().hasExtra("QUIZ_TYPE")) {
				quizType = getIntent().getStringExtra("QUIZ_TYPE");
			}
		}

		if (inQuizResult) {
			getSupportActionBar().setTitle(getString(R.string.solutions));
		} else if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("");
		}
		// All three ids are needed for the lookup; if any is null or empty, nothing is loaded and
		// only the toolbar is shown.
		if (TextUtils.isEmpty(packageId) || TextUtils.isEmpty(quizChildId) || TextUtils.isEmpty(mappingId)) {
			 return;
		}

		// loadQuizData queries the database on an io thread; the screen choice runs back on the
		// main thread because it replaces fragments.
		Completable.fromAction(this::loadQuizData)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableCompletableObserver() {
					@Override
					public final void onComplete() {
						// The load can finish after the activity is gone, and this check keeps
						// fragments from being touched then.
						if (isDestroyed()) return;

						// No stored quiz, or data without its quiz directory, leads to the
						// download intro.
						if (quizData == null) {
							showQuizIntro();
						} else {
							// we have quizData
							DownloadType downloadType = DownloadType.TEST_SERIES;
							String dirPath = ViewUtils.getQuizDirectoryPath(mappingId);
							if (!new File(dirPath).exists()) {
								showQuizIntro();
							} else {
								// quiz files are present
								String userDataPath = StringBuilderUtils.join(new StringBuilder().append(ViewUtils.getQuizDirectoryPath(mappingId)), File.separator, "userdata");
								File userDataFile = new File(userDataPath);

								// we are in initial quiz screen,
								if (inQuizResult) {
									// this is only possible for valid quiz, we can directly open quiz test fragment
									showTestFragment();
								} else {
									// With forceResult set, the saved userdata file is deleted
									// before the info screen is shown; when the file is already
									// absent, the delete does nothing.
									if (forceResult || !userDataFile.exists()) {
										userDataFile.delete();
									}
									showStorefrontData(quizData);
								}
							}
						}
					}

					@Override
					public final void onError(Throwable e) {

					}
				});

	}

	@Override
	public final void onDestroy() {
		AppController.getInstance().getSessionManager().unsubscribe(this,eventKeys2);
		super.onDestroy();
	}
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow goes through onBackPressed, so the ready-fragment guard and the
		// back event apply to it too.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onDismissed() {
		// testFragment is null until a questions screen has been created, and it may be detached;
		// both cases are skipped.
		Fragment fragment = testFragment;
		if (fragment!= null && fragment.isAdded()) {
			testFragment.swipeTutorialShown = true;
			testFragment.timer.stopTimer(false);
		}
	}

	@Override
	public final void onStartTest(ViewUtils.QuizState quizState) {
		// Debounce: with the last accepted tap at 9,000 ms, a tap at 12,000 ms is dropped (3,000 <
		// 5,000) and one at 14,500 ms goes through.
		if (SystemClock.elapsedRealtime() - lastClickTime < 5000) return;

		// mis-registered click..
		lastClickTime = SystemClock.elapsedRealtime();

		// The server path is used only for fixed mocks before their submit time; ordinary quizzes,
		// and fixed mocks past that time, take the local path in the else branch.
		if(fixedMock && System.currentTimeMillis() < submitTime){
			//Callback for start quiz
			if(fixedMockStartTime > System.currentTimeMillis()){
				Toast.makeText(getBaseContext(), "Test is not available to start yet", Toast.LENGTH_LONG).show();
				return;
			}
			findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
			QuizHelper.quizActivity = this;
			if(quizState == ViewUtils.QuizState.TEST_RESUME){
				HashMap<String, Integer> requestData = new HashMap<>();
				// mappingId and packageId must be decimal integer strings here; Integer.parseInt
				// throws on anything else.
				requestData.put("mappingId",Integer.parseInt(mappingId));
				requestData.put("courseId", Integer.parseInt(packageId));

				((NetworkComponent) AppController.getInstance().getDependencies())
						.getApiServices().mainApi
						.resumeTest(requestData)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new QuizDataToastSubscriber(this, requestData));
			}else {
				StartQuizRequest startQuizRequest = new StartQuizRequest(mappingId, packageId);
				((NetworkComponent) AppController.getInstance().getDependencies())
						.getApiServices().mainApi
						.startTest(startQuizRequest)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new StartQuizObserver(this, startQuizRequest));
			}
		}else{
			// Fire-and-forget status write; nothing waits for it before the questions open.
			Completable.fromAction(this::markQuizIncomplete)
					.subscribeOn(Schedulers.io())
					.subscribe();

			DownloadType downloadType = DownloadType.TEST_SERIES;
			String dirPath = ViewUtils.getQuizDirectoryPath(mappingId);
			// With no quiz directory the intro is shown.
			boolean db_exists = new File(dirPath).exists();
			// fail-safe if the quiz files do not exist goto quiz download fragment.
			if (!db_exists) {
				AnalyticsTracker.INSTANCE.getClass();
				showQuizIntro();
			} else {
				// quiz files exist
				String userDataPath = StringBuilderUtils.join(new StringBuilder().append(ViewUtils.getQuizDirectoryPath(mappingId)), File.separator, "userdata");
				File userDataFile = new File(userDataPath);

				// Both branches open the questions; the first also deletes the userdata file,
				// which has an effect only when forceResult is set and the file exists.
				if (forceResult || !userDataFile.exists()) {
					userDataFile.delete();
					showTestFragment();
				} else {
					showTestFragment();
				}
			}


			// Fills quizData for later use; it does nothing if onCreate's load already set it, and
			// its result is not observed.
			Completable.fromAction(this::loadQuizData)
					.subscribeOn(Schedulers.io())
					.subscribe();
		}
	}

	/** Loads the stored quiz once; a type "1" test is looked up by its mapping id. */
	public final void loadQuizData() {
		// The query runs only while quizData is null, so data set by onQuizLoaded or by an earlier
		// load is kept.
		if (quizData == null) {
			if ("1".equals(type)) {
				// This overwrites the quizChildId field, so the extras built later in
				// handleStartQuizResponse carry the mapping id as the child id.
				quizChildId = mappingId;
			}
			quizData = ContentDatabase.instance.findQuizData(quizChildId, mappingId, packageId);
		}
	}

	/** Marks the quiz as started and not yet submitted. */
	public final void markQuizIncomplete() {
		ContentDatabase.instance.updateQuizStatus(mappingId, packageId, "INCOMPLETE");
	}

	public final void showQuizIntro() {
		// For the default package there is no download intro, and the activity closes instead. A
		// null packageId compares unequal and gets the intro.
		if (QuizPrefs.defaultPackageId.equalsIgnoreCase(packageId)) {
			finish();
		} else {
			fullScreenContainer.setVisibility(View.VISIBLE);
			Fragment fragment = new StoreQuizDownloadFragment();
			fragment.setArguments(getIntent().getExtras());
			replaceFragment(fragment, R.id.frameLayout_full_screen_top_front, getIntent().getExtras(),"sqdf");
		}
	}
	@Override
	public final void onQuizLoaded() {

	}

	@Override
	public final void onClose() {
		finish();
	}

	@Override
	public final void onQuizLoaded(StorefrontQuizData storefrontQuizData) {
		// Kept so that later reads, such as the title sent to the analysis screen, use the data
		// just loaded.
		quizData = storefrontQuizData;
		showStorefrontData(storefrontQuizData);
	}

	public final void handleStartQuizResponse(StartQuizEnvelope dataQ) {
		findViewById(R.id.progressBar).setVisibility(View.GONE);
		// Three outcomes: a null reply closes the screen with a toast; a completed test, or an
		// incomplete one with no remaining time, opens the analysis screen and closes this one;
		// anything else opens the questions. Example: INCOMPLETE with 0 remaining goes to
		// analysis, while INCOMPLETE with 120 resumes with expire_time 120.
		if(dataQ == null){
			AppUtils.showToast(getApplicationContext(), "Test not available right now, please try again later", Toast.LENGTH_SHORT);
			finish();
		}else if(     "COMPLETED".equals(dataQ.getStartQuizResponse().getTestState())
				|| ("INCOMPLETE".equals(dataQ.getStartQuizResponse().getTestState())
				        && dataQ.getStartQuizResponse().getUserRemainingTime() <= 0)) {
			Intent i = new Intent(StorefrontQuizActivity.this, DetailTestAnalysisActivity.class);
			i.putExtra("INTENT_PACKAGE_NAME", packageName);
			i.putExtra("INTENT_QUIZ_CHILD_ID", quizChildId);
			i.putExtra("INTENT_PACKAGE_ID", packageId);
			i.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
			i.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCat);
			i.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId);
			i.putExtra("submit_time",submitTime);
			i.putExtra("result_time",resultTime);
			// quizData must be set by this point, because its title is read.
			i.putExtra("INTENT_QUIZ_TITLE", quizData.getTitle());
			i.putExtra("IS_FIXED_MOCK", fixedMock);
			i.putExtra("QUIZ_TYPE", fixedMock ? "fmt" : quizType);
			StorefrontQuizActivity.this.startActivity(i);
			finish();
		}else{
			postUrlRoot = dataQ.getStartQuizResponse().getPostSignedUrl();
			findViewById(R.id.progressBar).setVisibility(View.GONE);
			fullScreenContainer.setVisibility(View.GONE);
			testFragment = new StorefrontQuestionsContainerFragment();
			// These puts change the activity's own intent, so the extras persist for later
			// getIntent calls, including the one passed to replaceFragment below.
			Intent intent = getIntent();
			if("INCOMPLETE".equals(dataQ.getStartQuizResponse().getTestState())){
				intent.putExtra("expire_time", dataQ.getStartQuizResponse().getUserRemainingTime());
			}else{
				Completable.fromAction(this::markQuizIncomplete)
						.subscribeOn(Schedulers.io())
						.subscribe();

				// Expiry is the shorter of the full duration and the time left before submitTime.
				// Example: a duration of 3600 s gives 3,600,000 ms; with submitTime 1,800,000 ms
				// away, expire_time is 1,800,000.
				long duration = fixedMockDuration * 1000L;
				long timeLeft = submitTime - System.currentTimeMillis();
				intent.putExtra("expire_time", timeLeft < duration ? timeLeft : duration);
			}
			intent.putExtra("IS_FIXED_MOCK", fixedMock);
			intent.putExtra("submit_time",submitTime);
			testFragment.setArguments(intent.getExtras());
			replaceFragment(testFragment, R.id.test_container, getIntent().getExtras(),"sqf");
		}
	}

	public final void showStorefrontData(StorefrontQuizData storefrontQuizData) {
		// A null quiz produces only a toast; no fragment is replaced, so the current screen stays.
		if(storefrontQuizData == null){
			ToastUtil.show(this, getString(R.string.something_went_wrong));
		}else{
			fullScreenContainer.setVisibility(View.VISIBLE);
			StoreQuizInfoDialogFragment fragment = StoreQuizInfoDialogFragment.newInstance(storefrontQuizData, parentPackageId, parentPackageCat, getIntent().getStringExtra("INTENT_SOURSE_SCREEN"), quizType);
			replaceFragment(fragment, R.id.frameLayout_full_screen_top_front, null, "sqi");
		}

	}

	public final void showTestFragment() {
		// Hides the top overlay that holds the intro and info screens, leaving test_container,
		// where the questions go, in view.
		fullScreenContainer.setVisibility(View.GONE);

		testFragment = new StorefrontQuestionsContainerFragment();
		Intent intent = getIntent();
		intent.putExtra("IS_FIXED_MOCK", fixedMock);
		intent.putExtra("submit_time",submitTime);
		intent.putExtra("QUIZ_TYPE", quizType);
		testFragment.setArguments(intent.getExtras());
        replaceFragment(testFragment, R.id.test_container, getIntent().getExtras(),"sqf");

	}

	@Override
	public final void onEvent(Object data, String event) {
		// Only refresh_bookmark, matched case-insensitively, is handled. The data must be a
		// HashMap with questionData and a non-null isBookmarked; a different Map type, a null flag
		// or a null quizData throws into the catch below.
		if(event.equalsIgnoreCase("refresh_bookmark")){
			if(data instanceof Map){
				try {
					HashMap hashMap = (HashMap)data;
					QuestionList.QuestionData qd = (QuestionList.QuestionData)hashMap.get("questionData");
					boolean isBookmarked = (Boolean) hashMap.get("isBookmarked");
					// The bookmark details are only read here; nothing is reported.
					quizData.getId();
					quizData.getTitle();
					qd.getId();
					quizData.getLanguageId();
					quizData.getSubjectId();
					quizData.getSubjectId();
					AppController.getInstance().getBooleanPref("is_paid_user_", false);
					QuizPrefs.defaultPackageId.equalsIgnoreCase(packageId);
					quizData.getPackageId();
					quizData.getPackageId();
					quizData.getExamId();
				}catch (Exception e){
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public final void onLanguageChanged() {
	}
}
