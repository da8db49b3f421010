/*
 * Holds a single storefront quiz card, loads the quiz's record and decides what its action button
 * does. On first creation it reads identifiers from the arguments. It then either loads the stored
 * quiz on a background task, which opens it straight away, or, when no record exists and no type
 * was passed, requests the package's quiz list from the network. openQuiz branches on the download
 * manager's status for the quiz: it queues a high-priority download, fetches or publishes the
 * user's saved choices, opens the detailed analysis screen, or shows the quiz info dialog. Events
 * on the session manager's bus are subscribed in setupViews, unsubscribed in onDestroy, and
 * forwarded to tasks run on the UI thread.
 */
package app.testanalysis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.DetailTestAnalysisActivity;
import com.caldanix.android.testseries.StorefrontQuizActivity;
import com.caldanix.android.testseries.helpers.LocalQuizChoiceSubscriber;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.UserChoiceData;
import com.caldanix.android.testseries.widgets.CPTextView;

import java.util.HashMap;

import app.content.util.BackgroundTask;
import app.content.util.DownloadType;
import app.content.util.ToastUtil;
import app.content.util.ViewUtils;
import app.utils.AppUtils;
import app.contentui.BackgroundHandler;
import app.databinding2.ProgressButtonHolder;
import app.dialogs.SimpleViewHolder;
import app.download4.TestSeriesDownloadManager;
import app.download4.TestSeriesDownloadRequest;
import app.download4.DownloadStatus;
import app.endpoints.TestSeriesEndpoints;
import app.endpoints.TestSeriesStateEndpoints;
import logging.CrashLogger;
import app.network2.NetworkComponent;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.collections.MapsKt;
import event.bus.EventBus;
import testseries.db.ContentDatabase;

public class StoreQuizDownloadFragment extends BaseTestFragment implements EventBus.Subscriber {

    public static final int defaultFlag = 0;
    /**
     * Event names this fragment listens to; the same array is passed to subscribe and unsubscribe
     * so both sets match.
     */
    public final String[] events = new String[]{"package_quiz_list_inserted", "storefront_package_quiz_deleated", "storefront_quiz_download_complete", "storefront_quiz_download_failed", "storefront_quiz_download_progress", "package_quiz_status_changed", "quiz_user_choice_updated"};
    public StorefrontQuizData quizData;
    /**
     * Identifiers read from the arguments; quizMappingId is also compared with download event data
     * to pick out this quiz's completion.
     */
    public String quizMappingId, quizChildId, packageId, parentPackageId, parentPackageCat, packageName;

    public String quizType, quizTypeName = "";

    /**
     * Read from the arguments; when true, the analysis screen is sent the quiz type "fmt" instead
     * of quizTypeName.
     */
    public boolean fixedMock = false;
    public String sourceScreen = "";
    public QuizViewHolder holder;
    public ProgressButtonHolder binding;

    /**
     * Does nothing on a null view, so optional views need no separate check.
     */
    public static void setTextIfPresent(TextView textView, int resId) {
        if (textView == null) return;
        textView.setText(resId);
    }

    @Override
    public void onEvent(final Object data, String event) {
        // Events can arrive after the fragment has left its activity or become invalid, so they
        // are dropped then.
        if (activity == null || isInvalid()) return;
        Runnable runnable;
        switch (event) {
            case "package_quiz_status_changed":
                // Only a Pair payload is handled for status changes; anything else is ignored.
                if (getActivity() == null || !isAdded() || !(data instanceof Pair<?, ?>)) return;
                activity.runOnUiThread(new ResultPairTask(this, data));
                break;
            case "quiz_user_choice_updated":
                if (getActivity() == null || !isAdded()) return;
                activity.runOnUiThread(new ProgressResultTask(this, data));
                break;
            case "storefront_package_quiz_deleated":
            // A deleted or inserted package quiz list runs QuizFetchTask on the UI thread, relying
            // only on the guard at the top of the method.
            case "package_quiz_list_inserted":
                runnable = new QuizFetchTask(this);
                activity.runOnUiThread(runnable);
                break;

            case "storefront_quiz_download_complete":
                // No break: after recording the zip update for this fragment's quiz, this falls
                // through to rebind the card like the failed and progress events.
                if (quizMappingId != null && quizMappingId.equals(data))
                    ContentDatabase.instance
                            .markZipUpdated(quizMappingId, packageId);
            case "storefront_quiz_download_failed":
            case "storefront_quiz_download_progress":
                // Checked again because the completion case falls through to this point.
                if (getActivity() == null || isInvalid()) return;
                runnable = new QuizCardBinder(this);
                getActivity().runOnUiThread(runnable);

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the subscribe call in setupViews; events keep arriving between onDestroyView and
        // this call, so onEvent checks isInvalid first.
        AppController.getInstance().getSessionManager().unsubscribe(this, events);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding=null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_store_quiz_download;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        binding=ProgressButtonHolder.bind(view);
        // The holder's views are looked up from rootView, and the holder is stored both as the
        // root view's tag and in the holder field.
        QuizViewHolder holder1 = new QuizViewHolder(rootView);
        holder1.title = rootView.findViewById(R.id.bl_title);
        rootView.findViewById(R.id.total_questions);
        holder1.status = rootView.findViewById(R.id.downloaded_status);
        holder1.progress = rootView.findViewById(R.id.donutProgressBar);
        holder1.level = rootView.findViewById(R.id.level);
        rootView.setClickable(true);
        rootView.setTag(holder1);
        // Clickable with no listener, so the root view consumes taps instead of passing them to
        // views underneath.
        rootView.setOnClickListener(null);
        holder = holder1;
        AppController.getInstance().getSessionManager().subscribe(this, events);

        // Arguments and stored data are read only on first creation; after a state restore these
        // fields keep their defaults and nothing is loaded here.
        if (savedInstanceState == null) {
            Bundle args = getArguments();
            if (args != null) {
                packageId = args.getString("INTENT_PACKAGE_ID");
                parentPackageId = args.getString("INTENT_PARENT_PACKAGE_ID");
                parentPackageCat = args.getString("INTENT_PARENT_PACKAGE_CAT");
                quizMappingId = args.getString("INTENT_QUIZ_MAPPING_ID");
                quizChildId = args.getString("INTENT_QUIZ_CHILD_ID");
                packageName = args.getString("INTENT_PACKAGE_NAME");
                sourceScreen = args.getString("INTENT_SOURSE_SCREEN");
                long zipUpdatedDate = args.getLong("INTENT_ZIPUPDATED_AT", 0);
                boolean isCalculator = args.getBoolean("INTENT_IS_CALCULATOR", false);
                quizType = args.getString("type");

                // Any exception while reading these two values is swallowed, leaving whichever was
                // not yet read at its default.
                try {
                    fixedMock = args.getBoolean("IS_FIXED_MOCK", false);
                    quizTypeName = args.getString("QUIZ_TYPE");
                } catch (Exception e) {
                }
            }

            // With no stored quiz, the list is fetched only when no type was passed; otherwise
            // nothing is loaded and quizData stays null, so openQuiz does nothing.
            if (ContentDatabase.instance.findQuizData(quizChildId, quizMappingId, packageId) == null) {
                if (quizType == null) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    final String url = TestSeriesEndpoints.URL + "/" + packageId;
                    // One page of up to 5000 entries is requested for the package, so the list
                    // normally comes in a single call; both subscribing and observing use the io
                    // scheduler, so the subscriber does not run on the UI thread.
                    final HashMap<String, String> paramsMap = MapsKt.hashMapOf(new kotlin.Pair<>("pageNumber", "0"), new kotlin.Pair<>("pageSize", "5000"));
                    final PackageQuizListSubscriber subscriber = new PackageQuizListSubscriber(this);
                    NetworkComponent networkComponent = (NetworkComponent) AppController.getInstance().getDependencies();
                    networkComponent.getApiServices().mainApi.fetchQuizList(url, paramsMap)
                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                            .subscribe(subscriber);
                }
            } else {
                // Arguments are passed in the order child id, mapping id, package id, which
                // doInBackground reads by position.
                new LoadQuizTask().execute(quizChildId, quizMappingId, packageId);
            }
        }
        // Wired on every call, including after a restore when quizData may be null.
        binding.actionButton.setOnClickListener(v -> openQuiz());
    }

    public void openQuiz() {
        // With no quiz loaded yet, the button does nothing.
        if (quizData == null) return;
        binding.progressBar.setVisibility(View.VISIBLE);
        final StorefrontQuizData quiz = quizData;
        // The quiz state drives both the coming-soon check and, for downloaded quizzes, the inner
        // switch below.
        final ViewUtils.QuizState state = QuizHelper.getTestStatus(quiz);

        if (ViewUtils.QuizState.COMING_SOON.equals(state)) {
            ToastUtil.show(requireActivity(), R.string.comming_soon_msg);
            binding.progressBar.setVisibility(View.GONE);
            return;
        }

        final TestSeriesDownloadManager downloadManager = TestSeriesDownloadManager.getInstance();
        DownloadType type = DownloadType.STOREFRONT_PACKAGE_TEST_SERIES;

        // statuses by ordinal: 0 and 2 start the download, 1 is downloaded, 3 only hides the button
        switch (downloadManager.getStatus(quiz.getMappingId()).ordinal()) {
            case 0:
            case 2:
                FragmentActivity fragmentActivity = requireActivity();

                Context context = fragmentActivity == null ? AppController.getInstance().getApplicationContext() : fragmentActivity;
                if (!ViewUtils.isConnected(context)) {
                    AppUtils.showToast(fragmentActivity, ViewUtils.getString(R.string.internet_is_not_connected), 0);
                    binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                // Without a content link no download URL can be built, so the error is logged with
                // the quiz's ids and title and the spinner is hidden.
                if (TextUtils.isEmpty(quiz.getContentLink())) {
                    AppUtils.showToast(activity, getString(R.string.store_quiz_not_present_error_msg), 0);
                    CrashLogger.getInstance().logError("Store : content Link not present", "Mapping Id :" + quiz.getMappingId() + ", Child Id : " + quiz.getChildId() + ", Title : " + quiz.getTitle(), null);
                    binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                // Hidden from here on for the download path, even when the download is skipped
                // below.
                binding.actionButton.setVisibility(View.GONE);

                String contentLink = quiz.getContentLink();
                String mappingId = quiz.getMappingId();
                String title = quiz.getTitle();
                boolean calculator = quiz.isCalculator();
                if (!TestSeriesDownloadManager.shouldSkipDownload(mappingId)) {
                    String key = TestSeriesDownloadManager.buildKey(type, mappingId);
                    HashMap<String, TestSeriesDownloadRequest> requests = downloadManager.requests;
                    TestSeriesDownloadRequest request = requests.get(key);
                    // An existing request for the same key is not duplicated; its priority is only
                    // raised to 3 if lower, so a priority of 1 becomes 3 and a priority of 5 stays
                    // 5.
                    if (request != null) {
                        if (request.priority < 3) {
                            request.priority = 3;
                        }
                    } else {
                        // A new request is stored and marked downloading before it runs, so a
                        // status lookup during execution already finds it. The progress event lets
                        // listening cards rebind. requestCount is incremented before assignment,
                        // so the first request gets id 1.
                        TestSeriesDownloadRequest newRequest = new TestSeriesDownloadRequest(ViewUtils.toDownloadUrl(contentLink), mappingId, title, calculator);
                        newRequest.priority = 3;
                        requests.put(key, newRequest);
                        downloadManager.statuses.put(key, DownloadStatus.DOWNLOAD_DOWNLOADING);
                        AppController.getInstance().getSessionManager().publish(mappingId, "storefront_quiz_download_progress");
                        newRequest.downloadId = ++downloadManager.requestCount;
                        downloadManager.executor.execute(newRequest);
                    }
                }
                break;

            case 1:
                // A downloaded quiz whose data is missing is not opened; the user is asked to
                // reset data instead.
                if (QuizHelper.isQuizDataMissing(quiz.getMappingId())) {
                    ToastUtil.show(requireActivity(), R.string.something_went_wrong_please_reset_data);
                    binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                binding.actionButton.setVisibility(View.GONE);

                // Quiz state ordinal 1 loads the user's saved choices, 2 opens the detailed
                // analysis, and any other value shows the quiz info screen.
                switch (state.ordinal()) {
                    case 1:
                        binding.progressBar.setVisibility(View.VISIBLE);
                        // The database check runs on the background handler rather than the UI
                        // thread.
                        BackgroundHandler.INSTANCE.post(new Runnable() {
                            @Override
                            public void run() {
                                ContentDatabase database = ContentDatabase.instance;
                                // Without stored test state, the choices are requested from the
                                // server and handled by LocalQuizChoiceSubscriber. Otherwise an
                                // empty UserChoiceData is published with the flags TRUE and FALSE,
                                // which this fragment receives through its
                                // quiz_user_choice_updated subscription.
                                if (!database.hasTestState(quiz.getMappingId(), quiz.getPackageId())) {
                                    String url = TestSeriesStateEndpoints.URL;
                                    HashMap<String, String> params = new HashMap<>();
                                    params.put("mappingId", quiz.getMappingId());
                                    params.put("courseId", quiz.getPackageId());
                                    LocalQuizChoiceSubscriber subscriber = new LocalQuizChoiceSubscriber(quiz);
                                    ((NetworkComponent) AppController.getInstance().getDependencies()).getApiServices().mainApi
                                            .fetchUserChoice(url, params)
                                            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                                            .subscribe(subscriber);
                                } else {
                                    UserChoiceData choiceData = new UserChoiceData();
                                    AppController.getInstance().getSessionManager().publish(new Pair<>(choiceData, new Pair<>(Boolean.TRUE, Boolean.FALSE)),
                                            "quiz_user_choice_updated");
                                }
                            }
                        });
                        break;
                    case 2:
                        Intent intent = new Intent(requireActivity(), DetailTestAnalysisActivity.class);
                        intent.putExtra("INTENT_PACKAGE_NAME", packageName);
                        intent.putExtra("INTENT_PACKAGE_ID", quiz.getPackageId());
                        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
                        intent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCat);
                        intent.putExtra("INTENT_QUIZ_MAPPING_ID", quiz.getMappingId());
                        intent.putExtra("INTENT_QUIZ_TITLE", quiz.getTitle());
                        intent.putExtra("INTENT_IS_CALCULATOR", quiz.isCalculator());

                        intent.putExtra("QUIZ_TYPE", fixedMock ? "fmt" : quizTypeName);

                        // The current activity is finished after launching, so backing out of the
                        // analysis does not return to this screen.
                        requireActivity().startActivity(intent);
                        requireActivity().finish();
                        break;
                    default:
                        // Inside StorefrontQuizActivity the info screen replaces the content of
                        // the full-screen frame under the tag "sqi"; elsewhere it is shown as a
                        // dialog in the child fragment manager.
                        if (requireActivity() != null && requireActivity() instanceof StorefrontQuizActivity) {
                            //add a fragment
                            StoreQuizInfoDialogFragment fragment = StoreQuizInfoDialogFragment.newInstance(quiz, parentPackageId, parentPackageCat, sourceScreen, quizTypeName);
                            activity.replaceFragment(fragment, R.id.frameLayout_full_screen_top_front, null, "sqi");
                        } else {
                            if (getActivity() != null) {
                                StoreQuizInfoDialogFragment fragment = StoreQuizInfoDialogFragment.newInstance(quiz, parentPackageId, parentPackageCat, sourceScreen, quizTypeName);
                                fragment.show(getChildFragmentManager(), "as");
                            }
                        }
                        break;
                }
                break;

            // Status ordinal 3 only hides the button; other ordinals do nothing.
            case 3:
                binding.actionButton.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    public interface QuizLoadedCallback {

        void onQuizLoaded(StorefrontQuizData data);
    }

    /**
     * Views of the quiz card, filled in setupViews and stored as the root view's tag.
     */
    public static final class QuizViewHolder extends SimpleViewHolder {

        public CPTextView title;
        public TextView status;
        public TextView level;
        public DonutProgress progress;

        public QuizViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up the stored quiz by child, mapping and package id and hands the result to
     * onPostExecute.
     */
    public final class LoadQuizTask extends BackgroundTask<String, Void, StorefrontQuizData> {

        @Override
        public StorefrontQuizData doInBackground(String... params) {
            String quizChildId = params[0];
            String quizMappingId = params[1];
            String packageId = params[2];
            return ContentDatabase.instance.findQuizData(quizChildId, quizMappingId, packageId);
        }

        @Override
        public void onPostExecute(StorefrontQuizData storefrontQuizData) {
            // Results arriving after the fragment is detached or invalid are dropped without
            // touching the binding.
            if (!isInvalid() && isAdded()) {
                quizData = storefrontQuizData;
                binding.progressBar.setVisibility(View.GONE);
                if (quizData == null) {
                    binding.titleText.setText(R.string.something_went_wrong);
                } else {
                    // A found quiz is opened at once, as if the button were tapped, so its status
                    // decides the next screen.
                    openQuiz();
                }
            }
        }
    }
}
