/*
 * Shows the result overview for one test attempt: the score card, rank, earned coins, top rankers
 * list, a three-ring percentile, accuracy and attempted graph, and a feedback card. setupViews
 * builds the view bindings by hand, subscribes to session events and reads the arguments that
 * newInstance stored. It then takes the quiz data from the host activity, or loads it in the
 * background, and continues in loadQuizData. That method creates the StorefrontTestAnalysis and
 * observes the view model's result and feedback LiveData. Each result goes through
 * updateAnalysisData, which calls updateRankViews. onDestroyView unsubscribes and clears the
 * binding, so callbacks that arrive late check it for null.
 */
package app.testanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.DetailTestAnalysisActivity;
import com.caldanix.android.testseries.StorefrontQuizActivity;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.EarnedCoinInfo;
import com.caldanix.android.testseries.models.StoreQuizQuestionsData;
import com.caldanix.android.testseries.models.StorefrontGraphData;
import com.caldanix.android.testseries.models.StorefrontQuestionList;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.view_result.FeedbackData;
import com.caldanix.android.testseries.models.view_result.Overall;
import com.caldanix.android.testseries.models.view_result.StorefrontTestAnalysis;
import com.caldanix.android.testseries.models.view_result.Topper;
import com.caldanix.android.testseries.models.view_result.ViewResultData;
import com.caldanix.android.testseries.widgets.CPTextView;
import com.caldanix.android.testseries.widgets.ConcentricGraphBar;
import com.caldanix.android.testseries.widgets.RatingBar;

import app.core.Resource;
import app.databinding2.DoubtCardBinding;
import app.databinding2.TestAnalysisOverviewBinding;
import app.dialogs.ApiResponse;
import app.databinding2.RatingViewHolder;
import app.databinding2.ScoreCardBinding;
import app.databinding2.TopRankersBinding;
import androidx.viewbinding.ViewBindings;
import app.content.util.AppConfig;
import app.content.util.ViewUtils;
import event.bus.EventBus;
import app.download4.TestSeriesDownloadManager;
import app.utils.AppUtils;
import quiz.QuizPrefs;
import app.endpoints.Refreshable;
import app.endpoints.ScrollVisibilityCallback;
import app.endpoints.ScrollVisibilityListener;
import testseries.db.ContentDatabase;
import analysis.AnalysisViewModel;
import analysis.ViewModelHost;
import logging.CrashLogger;
import results.OverallTask;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TestAnalysisOverviewFragment extends BaseTestFragment implements Refreshable, EventBus.Subscriber {

    /** The overview page of one attempt, with the keys onCreate reads. */
    public static TestAnalysisOverviewFragment newInstance(boolean submitted, String testId, String packageId, String mappingId, String type,
                                                           String contentLink, String defaultName, long resultTimeTaken, boolean fixedMock) {
        // setupViews reads submitted, quizid_key, mappingid_key, packageid_key, type and
        // IS_FIXED_MOCK back from this bundle, and uses false for either boolean the bundle lacks.
        Bundle args = new Bundle();
        args.putBoolean("submitted", submitted);
        args.putString("quizid_key", testId);
        args.putString("packageid_key", packageId);
        args.putString("mappingid_key", mappingId);
        args.putString("type", type);
        args.putString("content_link", contentLink);
        args.putString("default_title", defaultName);
        args.putLong("result_time", resultTimeTaken);
        args.putBoolean("IS_FIXED_MOCK", fixedMock);
        TestAnalysisOverviewFragment fragment = new TestAnalysisOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A single formatter instance gives one format to marks, topper scores, graph percentages and
     * rank counts across the page.
     */
    public final ScoreFormatter decimalFormatter = new ScoreFormatter();
    /**
     * Set in setupViews and set to null in onDestroyView. The LiveData observers and refresh check
     * it for null, because they can run while no view exists.
     */
    public TestAnalysisOverviewBinding binding;
    /**
     * Zero, used as the scroll target in refresh and as the start index for the toppers loop and
     * the email substrings.
     */
    public static final int defaultIndex = 0;
    public String quizId;
    public String mappingId;
    public String packageId;
    public String quizType;

    public boolean isFixedMock = false;
    public boolean submitted;
    public String quizTitle;
    public String statusText;
    /**
     * Comes from a DetailTestAnalysisActivity host or from the background load. loadQuizData, the
     * reattempt click, restartQuiz and the coin popup check all dereference it, so they need it to
     * be set.
     */
    public StorefrontQuizData quizData;
    public AnalysisViewModel viewModel;
    /**
     * setupViews subscribes with this same array and onDestroyView unsubscribes with it. onEvent
     * acts only on the first tag; the second reaches the switch and matches no case.
     */
    public final String[] eventNames = {"test_feedback_submit_click", "storefront_package_quiz_deleated"};
    /**
     * The view model's feedback LiveData, attached in loadQuizData to show or hide the feedback
     * card.
     */
    public LiveData<Resource<ApiResponse<FeedbackData>>> rankLiveData;
    /**
     * Built only when loadQuizData finds question data. Until then it is null, which is why
     * updateAnalysisData checks it before each update.
     */
    public StorefrontTestAnalysis testAnalysis;
    /** The "scored/total" marks and "rank/candidates" texts the analysis shows, kept by it here. */
    public String totalMarks, totalRank;

    /**
     * Only a Boolean true payload on the feedback-submit tag does anything. It posts a
     * HideProgressRunnable to the application handler instead of running inline, so the work runs
     * later on that handler's thread.
     */
    @Override
    public final void onEvent(Object payload, String tag) {
        switch (tag) {
            case "test_feedback_submit_click":
                if (payload instanceof Boolean && (Boolean) payload) {
                    AppController.getInstance().handler.post(new HideProgressRunnable(this));
                }
                break;

        }
    }

    @Override
    public final void refresh() {
        // Scrolls the page back to its top-left corner (0, 0). Before setupViews or after
        // onDestroyView it does nothing.
        if (binding != null)
            binding.scrollView.scrollTo(defaultIndex, defaultIndex);
    }

    /**
     * Updates the overview with the given result data.
     *
     * @param fragment       the fragment whose views are updated
     * @param viewResultData based on viewResultData we update views
     * @param isFromLocal    when true only the analysis sections are refreshed
     */
    public static void updateAnalysisData(TestAnalysisOverviewFragment fragment, ViewResultData viewResultData, boolean isFromLocal) {
        // A local update refreshes only the analysis sections, and only when testAnalysis exists.
        // Coins, rank, toppers and the graph keep what they showed, and a null viewResultData is
        // still passed to testAnalysis.update.
        if (isFromLocal) {
            if (fragment.testAnalysis != null){
                fragment.testAnalysis.update(viewResultData);
            }
            return;
        }

        // With no server data, updateRankViews(null) hides the marks progress and shows the rank
        // progress. The coin, topper and graph sections are left as they were.
        if (viewResultData == null) {
            fragment.updateRankViews(null);
            return;
        }

        if (fragment.testAnalysis != null){
            fragment.testAnalysis.update(viewResultData);
        }

        // The coin update task runs on the IO scheduler even when the coin info is null or holds
        // zero coins. Its errors are only logged, so a failure does not stop the views below from
        // updating.
        final EarnedCoinInfo mCoinInfo = viewResultData.getEarnedCoinInfo();
        CoinsUpdateOnSubscribe completableOnSubscribe = new CoinsUpdateOnSubscribe(fragment, mCoinInfo);
        Observable.create(completableOnSubscribe).subscribeOn(Schedulers.io()).subscribe(item -> { }, e -> CrashLogger.log("TestAnalysisOverview", null, e));
        if (mCoinInfo != null && mCoinInfo.getCoins() > 0) {
            // notify listeners about the coins earned for this quiz
            AppController.getInstance().getSessionManager().publish(new Pair<>(fragment.quizData.getPackageId(), new Pair<>(fragment.quizData.getMappingId(), mCoinInfo)), "coins_updated");
            // show the congratulation popup when coins are earned for the first time after submitting
            EarnedCoinInfo coin = fragment.quizData.getEarnedCoinInfo();
            // The popup needs the stored quiz coin info to exist and hold no coins yet, a page
            // opened after a submission, and a DetailTestAnalysisActivity host. For example,
            // stored 0 and new 5 publishes the popup; stored 3 and new 5 does not.
            if (coin != null && coin.getCoins() <= 0 && fragment.submitted && (fragment.activity instanceof DetailTestAnalysisActivity) && (mCoinInfo.getCoins() > 0 || mCoinInfo.getFirstQuizCoin() > 0)) {
                AppController.getInstance().getSessionManager().publish(mCoinInfo, "show_congratulation_popup");
            }
            // show whole coin counts without a decimal part
            float coinValue = mCoinInfo.getCoins();
            // For 5.0 the remainder 5.0 % 1 is 0, so the text is "5". For 2.5 the remainder is
            // 0.5, so "2.5" is kept.
            String coins = mCoinInfo.getCoins() % 1.0F == 0.0F ? String.valueOf((int) coinValue) : String.valueOf(coinValue);

            // The coin row, its inner coin_earned_view and the coin_div divider are shown
            // together. The else branch hides only the row and the divider.
            fragment.binding.scoreCardView.layEarnCoin.setVisibility(View.VISIBLE);
            fragment.binding.scoreCardView.layEarnCoin.findViewById(R.id.coin_earned_view).setVisibility(View.VISIBLE);
            ((TextView) fragment.binding.scoreCardView.layEarnCoin.findViewById(R.id.tv_earn_coin)).setText(coins);
            fragment.findView(R.id.coin_div).setVisibility(View.VISIBLE);
        } else {
            fragment.binding.scoreCardView.layEarnCoin.setVisibility(View.GONE);
            fragment.findView(R.id.coin_div).setVisibility(View.GONE);
        }

        // Rank views are updated after the coin section and before the toppers list, using the
        // same result data.
        fragment.updateRankViews(viewResultData);

        Topper[] values = viewResultData.getToppersList();

        // A null toppers array hides the whole card. An empty array shows the card with no rows.
        if (values != null) {
            fragment.binding.topRankersView.root.setVisibility(View.VISIBLE);
            // Clearing the container first keeps rows from piling up when the result LiveData
            // emits more than once.
            fragment.binding.topRankersView.topRankerListContainer.removeAllViews();

            for (int i = defaultIndex; i < values.length; i++) {
                Topper topper = values[i];
                // Inflating with a null parent ignores the item root's layout_* attributes.
                // addView then gives the row the container's default layout params.
                View topRankerItemView = fragment.getLayoutInflater().inflate(R.layout.test_analysis_top_rankers_item, null);

                // The topper's name is used when present. Otherwise the email is used, shortened
                // below when its local part is longer than two characters.
                String value = topper.getName();
                if (ViewUtils.isEmpty(value)) {
                    value = topper.getEmail();
                    if (!ViewUtils.isEmpty(value)) {
                        String[] emails = value.split("@");
                        if (emails[defaultIndex].length() > 2)
                            value = emails[defaultIndex].substring(defaultIndex, 2) + "..." + emails[0].substring(emails[0].length() - 2) + "@" + emails[1];
                    }
                }

                // capitalize the first letter of each word and lower-case the rest
                String displayName;
                int length;
                if (value != null && (length = value.length()) != 0) {
                    StringBuilder builder = new StringBuilder(length);
                    boolean capitalizeNext = true;
                    for (int index = 0; index < value.length(); index++) {
                        char ch = value.charAt(index);
                        if (Character.isWhitespace(ch)) {
                            builder.append(ch);
                            capitalizeNext = true;
                        } else if (capitalizeNext) {
                            builder.append(Character.toTitleCase(ch));
                            capitalizeNext = false;
                        } else {
                            builder.append(Character.toLowerCase(ch));
                        }
                    }
                    displayName = builder.toString();
                } else {
                    displayName = value;
                }
                ((TextView) topRankerItemView.findViewById(R.id.name)).setText(displayName);
                ((TextView) topRankerItemView.findViewById(R.id.number)).setText(String.valueOf(i + 1));

                // Rows are numbered i + 1 by array position, so the order of the server list is
                // taken as the ranking. The marks text fills result_obtained_pattern with the
                // topper's formatted marks and the attempt's formatted total marks.
                topRankerItemView
                        .<TextView>findViewById(R.id.marksScored)
                        .setText(fragment.getString(R.string.result_obtained_pattern, fragment.decimalFormatter.formatDecimal(topper.getTotalMarksObtained()), fragment.decimalFormatter.formatDecimal(viewResultData.getOverall().getTotalMarks())));

                ((TextView) topRankerItemView.findViewById(R.id.profilePicture)).setText(TextUtils.isEmpty(value) ? value : value.substring(defaultIndex, 1).toUpperCase());
                // The avatar text set just above is the first character of the raw value, name or
                // masked email, in upper case, not the title-cased display name. An empty or null
                // value is set as it is.
                fragment.binding.topRankersView.topRankerListContainer.addView(topRankerItemView);
            }
        } else
            fragment.binding.topRankersView.root.setVisibility(View.GONE);

        // The graph shows three arcs: percentile, accuracy and attempted. Each is drawn as a value
        // out of a 100 maximum.
        ConcentricGraphBar progressBar = (ConcentricGraphBar) fragment.findView(R.id.multiLevelProgressBar);

        fragment.findView(R.id.lay_percentile).setVisibility(View.VISIBLE);
        // These three values are passed straight to the segments as amounts out of 100. No
        // clamping happens here, so the widget gets them exactly as the server sent them.
        float percentileProgressValue = viewResultData.getOverall().getPercentile();
        float accuracyProgressValue = viewResultData.getOverall().getAccuracy();
        float attemptedProgressValue = viewResultData.getOverall().getAttempted();

        // Define segment colors
        int green = ViewUtils.getColor(fragment.activity, R.color.green);
        int yellow = ViewUtils.getColor(fragment.activity, R.color.quiz_resume);
        int blue = ViewUtils.getColor(fragment.activity, R.color.blue_color);

        // All three tracks use the same lg3 colour, so only the filled parts of the rings differ
        // in colour.
        int greenTrack = ViewUtils.getColor(fragment.activity, R.color.lg3);
        int yellowTrack = ViewUtils.getColor(fragment.activity, R.color.lg3);
        int blueTrack = ViewUtils.getColor(fragment.activity, R.color.lg3);

        // Get the progress bar stroke width and inset margin from dimensions
        int strokeWidth = (int) AppController.getInstance().getResources().getDimension(R.dimen.test_analysis_overview_percentile_progress_width);
        // getDimension returns pixels as a float, and the cast to int drops the fraction; for
        // example, 10.5 px becomes 10.
        int insetMargin = (int) AppController.getInstance().getResources().getDimension(R.dimen.test_analysis_overview_percentile_progress_margin_inner);

        // Clear any existing segments
        progressBar.segments.clear();

        // Add segments to the progress bar with the defined stroke width and inset margin
        ConcentricGraphBar.ArcSegment segment0 = new ConcentricGraphBar.ArcSegment(percentileProgressValue, 100f, yellow, yellowTrack, strokeWidth);
        segment0.spacing = insetMargin; // Apply the inset margin
        // Segments are added in the order percentile, accuracy, attempted, which is the order the
        // widget receives them. Clearing first keeps the bar at exactly three segments after each
        // update.
        progressBar.addSegment(segment0);

        ConcentricGraphBar.ArcSegment segment1 = new ConcentricGraphBar.ArcSegment(accuracyProgressValue, 100f, green, greenTrack, strokeWidth);
        segment1.spacing = insetMargin; // Apply the inset margin
        progressBar.addSegment(segment1);

        ConcentricGraphBar.ArcSegment segment2 = new ConcentricGraphBar.ArcSegment(attemptedProgressValue, 100f, blue, blueTrack, strokeWidth);
        segment2.spacing = insetMargin; // Apply the inset margin
        progressBar.addSegment(segment2);

        // Redraw the progress bar
        progressBar.invalidate();
        ((CPTextView) fragment.findView(R.id.progressTextPercentile)).setText(ViewUtils.formatProgressText(fragment.decimalFormatter.formatDecimal((percentileProgressValue))));
        ((CPTextView) fragment.findView(R.id.progressTextAccuracy)).setText(ViewUtils.formatProgressText(fragment.decimalFormatter.formatDecimal((accuracyProgressValue))));
        ((CPTextView) fragment.findView(R.id.progressTextAttempted)).setText(ViewUtils.formatProgressText(fragment.decimalFormatter.formatDecimal((attemptedProgressValue))));
    }

    @Override
    public final void onDestroyView() {
        // Unsubscribes with the same names used in setupViews. Setting binding to null makes
        // observers and refresh that run later return early instead of touching removed views.
        super.onDestroyView();
        AppController.getInstance().getSessionManager().unsubscribe(this, eventNames);
        binding = null;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_test_anaylsis_overview;
    }

    /**
     * Returns the child of {@code parent} with the given id, failing with the id's resource name when it is missing.
     */
    private static View requireView(View parent, int id) {
        // ViewBindings.findChildViewById looks below parent and returns null when no view has the
        // id. The message then carries the resource name, for example "...:id/coin_div", so a
        // layout missing a view fails with the exact id.
        View child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public final void setupViews(View view, Bundle savedInstanceState) {
        // bind the layout's views; every required view must be present
        View doubtLayout = requireView(view, R.id.include_doubt_layout);
        ImageView doubtIcon = (ImageView) requireView(doubtLayout, R.id.iv_doubt_icon);
        // The doubt include's root is both the binding's root and its clickable layout, which is
        // why it is passed twice to DoubtCardBinding.
        RelativeLayout doubtRoot = (RelativeLayout) doubtLayout;
        CPTextView doubtDescription = (CPTextView) requireView(doubtLayout, R.id.tv_desc);
        CPTextView doubtTitle = (CPTextView) requireView(doubtLayout, R.id.tv_title);
        DoubtCardBinding doubtBinding = new DoubtCardBinding(doubtRoot, doubtIcon, doubtRoot, doubtDescription, doubtTitle);

        View percentileLayout = requireView(view, R.id.lay_percentile);
        requireView(percentileLayout, R.id.multiLevelProgressBar);
        requireView(percentileLayout, R.id.progressTextAccuracy);
        requireView(percentileLayout, R.id.progressTextAttempted);
        requireView(percentileLayout, R.id.progressTextPercentile);

        View scoreCard = requireView(view, R.id.score_card_view);
        View coinDivider = requireView(scoreCard, R.id.coin_div);
        requireView(scoreCard, R.id.coin_earned_view);
        View correct = requireView(scoreCard, R.id.correct);
        requireView(scoreCard, R.id.correct_count);
        requireView(scoreCard, R.id.free_content_unlock);
        requireView(scoreCard, R.id.headings);
        requireView(scoreCard, R.id.incorrect_count);
        LinearLayout earnCoinLayout = (LinearLayout) requireView(scoreCard, R.id.lay_earn_coin);
        requireView(scoreCard, R.id.marks_scored);
        requireView(scoreCard, R.id.progressBar);
        requireView(scoreCard, R.id.rank_);
        requireView(scoreCard, R.id.rankCardForShareContainer);
        requireView(scoreCard, R.id.rank_img);
        requireView(scoreCard, R.id.rank_lay);
        requireView(scoreCard, R.id.rank_progress_bar);
        TextView rankScored = (TextView) requireView(scoreCard, R.id.rank_scored);
        LinearLayout rankView = (LinearLayout) requireView(scoreCard, R.id.rank_view);
        TextView reattempt = (TextView) requireView(scoreCard, R.id.reattempt);
        TextView resultCardTitle = (TextView) requireView(scoreCard, R.id.result_card_title);
        requireView(scoreCard, R.id.time_spent);
        requireView(scoreCard, R.id.top_view);
        requireView(scoreCard, R.id.total_marks);
        TextView totalRank = (TextView) requireView(scoreCard, R.id.total_rank);
        requireView(scoreCard, R.id.total_time);
        requireView(scoreCard, R.id.tv_earn_coin);
        View unanswered = requireView(scoreCard, R.id.unanswered);
        requireView(scoreCard, R.id.unanswered_count);
        requireView(scoreCard, R.id.user_thumb);
        LinearLayout shareScoreCard = (LinearLayout) requireView(scoreCard, R.id.view_share_score_card);
        View wrong = requireView(scoreCard, R.id.wrong);
        ScoreCardBinding scoreCardBinding = new ScoreCardBinding((LinearLayout) scoreCard, coinDivider, correct,
                earnCoinLayout, rankScored, rankView, reattempt, resultCardTitle, totalRank, unanswered,
                shareScoreCard, wrong);

        NestedScrollView scrollView = (NestedScrollView) requireView(view, com.razorpay.R.id.scrollView);

        View feedbackCard = requireView(view, R.id.test_analysis_overview_feedback);
        LinearLayout feedbackLayout = (LinearLayout) requireView(feedbackCard, R.id.cardViewFeedback);
        RatingBar feedbackRatingBar = (RatingBar) requireView(feedbackCard, R.id.ratingBarFeedback);
        RatingViewHolder feedbackBinding = new RatingViewHolder((CardView) feedbackCard, feedbackLayout, feedbackRatingBar);

        View sectionReport = requireView(view, R.id.test_section_report);
        requireView(sectionReport, R.id.section_wise_performance_card_list);

        View topRankersView = requireView(view, R.id.top_rankers_view);
        LinearLayout topRankerListContainer = (LinearLayout) requireView(topRankersView, R.id.topRankerListContainer);
        TopRankersBinding topRankersBinding = new TopRankersBinding((CardView) topRankersView, topRankerListContainer);

        requireView(view, R.id.top_view);

        final TestAnalysisOverviewBinding binding = new TestAnalysisOverviewBinding(doubtBinding, scoreCardBinding,
                scrollView, feedbackBinding, topRankersBinding);
        // The binding is stored before the subscription and click listeners are set, so an event
        // or click that arrives afterwards finds it set.
        this.binding = binding;

        AppController.getInstance().getSessionManager().subscribe(this, eventNames);

        // A scroll listener is attached only when the host implements ScrollVisibilityCallback, so
        // the activity can react to scrolling.
        if (activity instanceof ScrollVisibilityCallback) {
            binding.scrollView.setOnScrollChangeListener(new ScrollVisibilityListener((ScrollVisibilityCallback) activity));
        }

        // Without arguments all of these keep their defaults: null ids and type, and false for
        // submitted and isFixedMock.
        if (getArguments() != null) {
            submitted = getArguments().getBoolean("submitted", false);
            quizId = getArguments().getString("quizid_key");
            mappingId = getArguments().getString("mappingid_key");
            packageId = getArguments().getString("packageid_key");
            quizType = getArguments().getString("type");
            isFixedMock = getArguments().getBoolean("IS_FIXED_MOCK", false);
        }
        if (getActivity() instanceof DetailTestAnalysisActivity)
            quizData = ((DetailTestAnalysisActivity) getActivity()).getQuizData();

        // The query runs on the IO scheduler and QuizDataSubscriber receives the result on the
        // main thread, where view work such as the binding updates in loadQuizData runs.
        if (quizData == null) { // load the quiz data in the background
            QuizDataOnSubscribe quizDataOnSubscribe = new QuizDataOnSubscribe(this);
            Observable.create(quizDataOnSubscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuizDataSubscriber(this));
        } else {
            loadQuizData();
        }

        binding.includeDoubtLayout.doubtLayout.setOnClickListener(v -> AppUtils.showToast(activity, "Code commented!!!", 1));
        // The feedback card's click does nothing, on the analysis screen as elsewhere.
        binding.testAnalysisOverviewFeedback.linearLayout.setOnClickListener(v -> { });
        binding.scoreCardView.viewShareScoreCard.setOnClickListener(v -> {
            // Sharing is offered only on the analysis screen; from the quiz source it is posted
            // 300 ms later, from any other source the share options show at once.
            if (activity instanceof DetailTestAnalysisActivity) {
                DetailTestAnalysisActivity host = (DetailTestAnalysisActivity) activity;
                // The source a screen was opened from travels in the INTENT_SOURSE_SCREEN extra.
                if (QuizPrefs.quizSource.equals(host.getIntent().getStringExtra("INTENT_SOURSE_SCREEN"))) {
                    AppController.getInstance().handler.postDelayed(new ShareResultRunnable(this), 300L);
                } else {
                    host.openShareRank();
                }
            }
        });
        // The reattempt checks run in order: download status first, then quiz state, then the
        // choice of dialog label.
        binding.scoreCardView.reattempt.setOnClickListener(v -> {
            // Download states with ordinals 0, 2 and 3 offer no reattempt.
            int status = TestSeriesDownloadManager.getInstance().getStatus(quizData.getMappingId()).ordinal();
            if (status == 0 || status == 2 || status == 3) return;
            ViewUtils.QuizState state = QuizHelper.getTestStatus(quizData);
            // Only a resumable or finished test offers a reattempt; any other state ends the click
            // silently.
            if (!state.equals(ViewUtils.QuizState.TEST_RESUME) && !state.equals(ViewUtils.QuizState.TEST_FINISHED)) return;
            String updateTitle;
            // Type "1" always gets the reset label. Otherwise a server zip timestamp newer than
            // the local one gives "Update And Reattempt"; for example, server 200 against local
            // 150 gives the update label, and equal values give the reset label.
            if (quizType != null && quizType.equals("1")) {
                updateTitle = getResources().getString(R.string.reset_storefront_test_button);
            } else if (quizData.getZipUpdatedAt() > ContentDatabase.instance.getLocalZipUpdatedAt(quizData.getMappingId(), quizData.getPackageId())) {
                updateTitle = "Update And Reattempt";
            } else {
                updateTitle = getResources().getString(R.string.reset_storefront_test_button);
            }
            // The dialog cannot be dismissed by tapping outside. Cancel only dismisses it, and the
            // positive button passes the chosen label to ReattemptDialogListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialog);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.reset_storefront_test_title));
            builder.setMessage(getResources().getString(R.string.reset_storefront_test_desc));
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogListener());
            builder.setPositiveButton(updateTitle, new ReattemptDialogListener(this, updateTitle));
            // The dialog is shown only when the fragment is not invalid and its activity is
            // neither finishing nor destroyed. Showing a dialog on a dead window throws in
            // Android.
            if (!isInvalid() && !activity.isFinishing() && !activity.isDestroyed()) {
                builder.show();
            }
        });
    }

    /**
     * Needs binding and quizData to be set. It fills the card title from the quiz and hides two
     * regions of a DetailTestAnalysisActivity host before loading questions.
     */
    public final void loadQuizData() {
        binding.scoreCardView.resultCardTitle.setText(quizData.getTitle());
        if (getActivity() instanceof DetailTestAnalysisActivity) {
            DetailTestAnalysisActivity activity = (DetailTestAnalysisActivity) getActivity();
            activity.binding.binding.root.setVisibility(View.GONE);
            activity.binding.bottomLayout.rootView.setVisibility(View.GONE);

        }

        // When no questions are stored for mappingId, nothing below runs. No analysis is built and
        // no observers are attached, so the page never receives result or feedback updates.
        StoreQuizQuestionsData quizQuestionsData = QuizHelper.loadQuizQuestions(mappingId);
        if (quizQuestionsData != null) {

            StorefrontQuestionList listener = QuizHelper.getCurrentLanguageQuestions(quizQuestionsData);

            StorefrontGraphData quizResultUpdateResponse = new StorefrontGraphData(quizId, mappingId, packageId,
                    listener.getQuestionList(), quizQuestionsData.getMeta(), quizData);

            // The analysis gets the fragment's root view and a ResultListener tied to this
            // fragment, and updateAnalysisData passes later result data to it.
            testAnalysis = new StorefrontTestAnalysis(activity, quizResultUpdateResponse,
                    getView(), quizData, submitted, quizType, new ResultListener(this));


            // After the analysis is built, the observers are attached only while the context's
            // activity is still alive.
            if (!ViewUtils.isActivityAlive(getContext()))
                return;

            // The host activity must implement ViewModelHost for AnalysisViewModel; any other host
            // makes this cast throw.
            viewModel = ((ViewModelHost<AnalysisViewModel>) activity).getViewModel();
            LiveData<Resource<ApiResponse<ViewResultData>>> viewResultData = viewModel.resultLiveData;
            rankLiveData = viewModel.feedbackLiveData;

            // Both observers are tied to the view lifecycle owner, so they stop when the view is
            // destroyed. The binding null checks still guard them.
            viewResultData.observe(getViewLifecycleOwner(), state -> {
                // A server result fills the overview; while it loads or after a failure the rank
                // area shows its progress.
                if (binding == null || state == null) return;
                ApiResponse<ViewResultData> response = state.data;
                updateAnalysisData(this, state.status == Resource.Status.SUCCESS && response != null ? response.data : null, false);
            });
            rankLiveData.observe(getViewLifecycleOwner(), state -> {
                // A stored feedback hides the feedback card; without one the card asks for it.
                if (binding == null || state == null || state.status != Resource.Status.SUCCESS) return;
                FeedbackData feedback = state.data != null ? state.data.data : null;
                // A stored rating above zero hides the card. A zero rating or missing feedback
                // shows it.
                binding.testAnalysisOverviewFeedback.cardView.setVisibility(feedback != null && feedback.getStarRating() > 0 ? View.GONE : View.VISIBLE);
            });
        }
    }

    /**
     * Clears the saved test state and starts the quiz again,
     * like when the reattempt button is clicked
     */
    public final void restartQuiz() {
        // Deletes the saved test state for this mapping and package pair, announces the quiz on
        // the download progress channel, then opens StorefrontQuizActivity with the quiz's ids,
        // zip timestamp, calculator flag and type.
        ContentDatabase contentDatabase = ContentDatabase.instance;
        String mapping_id = quizData.getMappingId();
        String package_id = quizData.getPackageId();
        String[] array = new String[]{mapping_id, package_id};
        // The two placeholders take the mapping id and package id in that order, matching the
        // array built above.
        contentDatabase.database.delete("t_p_test_state", "m_id=? AND p_id=? ", array);
        AppController.getInstance().getSessionManager().publish(quizData.getMappingId(), "storefront_quiz_download_progress");
        Intent intent = new Intent(getActivity(), StorefrontQuizActivity.class);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", quizData.getId());
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", quizData.getMappingId());
        intent.putExtra("INTENT_PACKAGE_ID", quizData.getPackageId());
        intent.putExtra("INTENT_ZIPUPDATED_AT", quizData.getZipUpdatedAt());
        intent.putExtra("INTENT_IS_CALCULATOR", quizData.isCalculator());
        intent.putExtra("type", quizType);
        // In debug mode a failed start is rethrown, which also skips finishing the current screen.
        // Otherwise the failure is logged.
        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            if (AppConfig.getInstance().isDebugMode()) {
                throw e;
            }
            CrashLogger.log("Utils", null, e);
        }
        // Outside debug mode the current activity finishes even when the quiz activity failed to
        // start.
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Updates the rank views; without result data only the progress views are toggled.
     *
     * @param viewResultData the result data, may be null
     */
    public final void updateRankViews(ViewResultData viewResultData) {
        // With no data, the marks progress is hidden and the rank progress is shown. Rank text and
        // visibility stay as they were.
        if (viewResultData == null) {
            findView(R.id.progressBar).setVisibility(View.GONE);
            findView(R.id.rank_progress_bar).setVisibility(View.VISIBLE);
            return;
        }
        final Overall mOverall = viewResultData.getOverall();

        // The overall-result task runs on the IO scheduler and only logs its errors. It starts
        // before the rank check, so it runs even when no rank is set.
        OverallTask overallOnSubscribe = new OverallTask(this, mOverall);
        Observable.create(overallOnSubscribe).subscribeOn(Schedulers.io()).subscribe(item -> { }, e -> CrashLogger.log("TestAnalysisOverview", null, e));

        // Only a positive rank replaces both progress indicators with the rank row. A rank of 12
        // among 3450 shows formatCount(12) and "/" plus formatCount(3450). A rank of 0 leaves the
        // views unchanged.
        if (viewResultData.getOverall().getOverallRank() > 0) {
            findView(R.id.progressBar).setVisibility(View.GONE);
            findView(R.id.rank_progress_bar).setVisibility(View.GONE);

            binding.scoreCardView.rankView.setVisibility(View.VISIBLE);
            binding.scoreCardView.rankScored.setText(decimalFormatter.formatCount((mOverall.getOverallRank())));
            binding.scoreCardView.totalRank.setText("/" + decimalFormatter.formatCount(mOverall.getTotalCandidates()));
        }
    }

    public interface OverviewCallback {
    }
}
