/*
 * Binds a test-result overview screen into an existing view tree. The constructor stores the
 * activity, graph data, quiz data and callback, then fills marks, rank, coins, time, answer counts
 * and, for one package id, a section report from the locally held data. Later,
 * update(ViewResultData) applies fetched results: coins, rank, toppers and percentile arcs, and
 * also marks, time and counts when no user choice data exists. The rank in mQuizData is shared
 * between both paths. Formatted marks and rank strings go to the callback's owner. Events are
 * published through the session manager under "coins_updated", "show_congratulation_popup" and
 * "RELOAD_QUIZ_RESULT".
 */
package com.caldanix.android.testseries.models.view_result;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;


import com.facebook.drawee.view.SimpleDraweeView;
import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.testseries.DetailTestAnalysisActivity;
import com.caldanix.android.testseries.helpers.QuizHelper;
import com.caldanix.android.testseries.models.EarnedCoinInfo;
import com.caldanix.android.testseries.models.StorefrontGraphData;
import com.caldanix.android.testseries.models.StorefrontQuizData;
import com.caldanix.android.testseries.models.UserChoiceData;
import com.caldanix.android.testseries.models.UserData;
import com.caldanix.android.testseries.widgets.ConcentricGraphBar;

import java.util.Map;

import app.utils.AppUtils;

import app.testanalysis.TestAnalysisOverviewFragment;
import app.testanalysis.ResultListener;
import app.testanalysis.ScoreFormatter;

import app.util.compat.ViewFinder;

import unnamed.ListJoiner;
import unnamed.CountFormatter;

/**
 * Looks up widgets by id from parentLayout on each call, so every method assumes parentLayout
 * contains all the ids it touches.
 */
public class StorefrontTestAnalysis {


/**
 * Shared formatter for every marks, percentage and count string on the screen, including the
 * strings handed to the callback owner.
 */
private final ScoreFormatter dataDisplayFormatter = new ScoreFormatter();
    ConstraintLayout buyNow;
    RelativeLayout coordinatorLayout;
    private View parentLayout;
    private final StorefrontGraphData mGraphData;
    /**
     * Not only read: update writes the server rank and candidate count into this object, and
     * updateRankUI and update read them back.
     */
    private StorefrontQuizData mQuizData;
    private final Activity mActivity;
    /**
     * Set from the constructor's submitted argument; the congratulation popup is only requested
     * when it is true.
     */
    private boolean submiited;
    /**
     * When non-null it is cast to ResultListener, whose owner receives the formatted marks and
     * rank strings.
     */
    private TestAnalysisOverviewFragment.OverviewCallback updateDataListner;
    /**
     * Whether this is null changes what updateRankUI shows when no rank is known; the value "1" is
     * compared only in updateMarksScoredUI.
     */
    private String type;

    /**
     * Fills the screen synchronously from the locally held data; the fetched parts (percentile
     * arcs, toppers, refreshed rank) stay hidden or partial until update is called.
     */
    public StorefrontTestAnalysis(Activity activity,
                                  StorefrontGraphData graphData,
                                  View parentLayout,
                                  StorefrontQuizData quizData,
                                  boolean submitted,
                                  String type,
                                  TestAnalysisOverviewFragment.OverviewCallback updateDataCallback) {
        this.parentLayout = parentLayout;
        this.mGraphData = graphData;
        this.mQuizData = quizData;
        mActivity = activity;
        this.submiited = submitted;
        this.updateDataListner = updateDataCallback;
        this.type = type;
        updateOverviewUI();
        updateMarksScoredUI();
        updateRankUI();
        updateCoinsUI();
        updateTimeSpentUI();
        updateTopperListUI();
        updateGraphCard();
        // The section-wise report is built only when the package id matches this literal, compared
        // ignoring case; updateGraphCard(Section[]) uses the same check.
        if (quizData.getPackageId().equalsIgnoreCase("2233")) {
            bindSectionReport();
        }

    }

    /**
     * Sums correct, incorrect and total across all sections when a per-section map exists,
     * otherwise takes the flat totals, then sizes three bar portions and writes the three count
     * labels.
     */
    private void updateGraphCard() {

        int correct = 0, incorrect = 0, total = 0;
        if (mGraphData.sectionGraphMap != null) {
            for (Map.Entry<String, StorefrontGraphData.SectionGraphData> subject : mGraphData.sectionGraphMap.entrySet()) {
                correct += subject.getValue().correct;
                incorrect += subject.getValue().incorrect;
                total += subject.getValue().total;
            }
        } else {
            correct = mGraphData.correct;
            incorrect = mGraphData.incorrect;
            total = mGraphData.total;
        }

        View correctPortionView = parentLayout.findViewById(R.id.correct);
        View wrongPortionView = parentLayout.findViewById(R.id.wrong);
        View unansweredPortionView = parentLayout.findViewById(R.id.unanswered);
        // Unanswered is whatever remains of total after correct and incorrect; for total 12,
        // correct 6 and incorrect 3 it is 3.
        int unanswered = total - (correct + incorrect);

        mActivity.getResources().getDimensionPixelSize(R.dimen.graph_max_height);

        // The three bar weights add up to 3
        correctPortionView.setLayoutParams(
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                        correct * (3.0F / total)));
        // With width 0 and MATCH_PARENT height, the LinearLayout splits its width by these
        // weights; the example above gives 1.5, 0.75 and 0.75, so the bars take a half, a quarter
        // and a quarter.
        wrongPortionView.setLayoutParams(
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                        incorrect * (3.0F / total)));
        unansweredPortionView.setLayoutParams(
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,
                        (3.0F / total) * unanswered));


        TextView correctCountView = (TextView) parentLayout.findViewById(R.id.correct_count),
                incorrectCountView = (TextView) parentLayout.findViewById(R.id.incorrect_count),
                unansweredCountView = (TextView) parentLayout.findViewById(R.id.unanswered_count);


        // Each count is drawn large and coloured, with its caption on a second line in a muted
        // colour, by styleQuizResult.
        styleQuizResult(CountFormatter.format(correct, ""),
                R.color.quiz_green, correctCountView, mActivity.getString(R.string.result_graph_correct));
        styleQuizResult(CountFormatter.format(incorrect, ""),
                R.color.red, incorrectCountView, mActivity.getString(R.string.result_graph_wrong));
        styleQuizResult(CountFormatter.format(unanswered, ""),
                R.color.not_answered_color, unansweredCountView, mActivity.getString(R.string.result_graph_unanswered));
    }

    /**
     * Shows the percentile card and draws three concentric arcs, for percentile, accuracy and
     * attempted, each out of 100, followed by matching percentage labels; a null overall leaves
     * the card as it is.
     */
    private void bindPercentile(Overall overall) {
        if (overall == null) return;
        parentLayout.findViewById(R.id.lay_percentile).setVisibility(View.VISIBLE);
        ConcentricGraphBar rotatedArcProgressBar = (ConcentricGraphBar) parentLayout.findViewById(R.id.multiLevelProgressBar);

        // Values are passed straight in as progress against a maximum of 100, so a percentile of
        // 87.5 fills 87.5 of 100.
        float percentile = overall.getPercentile(), accuracy = overall.getAccuracy(), attempted = overall.getAttempted();

        int percentileProgressColor = AppUtils.getColor(mActivity, R.color.quiz_resume),
                accuracyProgressColor = AppUtils.getColor(mActivity, R.color.green),
                attemptedProgressColor = AppUtils.getColor(mActivity, R.color.blue_color),
                percentileRemainingColor = AppUtils.getColor(mActivity, R.color.lg3),
                accuracyRemainingColor = AppUtils.getColor(mActivity, R.color.lg3),
                attemptedRemainingColor = AppUtils.getColor(mActivity, R.color.lg3);

        final int progressWidth = (int) AppUtils.getDimension(mActivity.getApplicationContext(), R.dimen.test_analysis_overview_percentile_progress_width),
                progressMargin = (int) AppUtils.getDimension(mActivity.getApplicationContext(), R.dimen.test_analysis_overview_percentile_progress_margin_inner);

        // The arc list is emptied first, so each call to update ends with exactly three arcs
        // instead of adding to earlier ones.
        rotatedArcProgressBar.segments.clear();

        ConcentricGraphBar.ArcSegment percentileArcSegment = new ConcentricGraphBar.ArcSegment(percentile, 100,
                percentileProgressColor,
                percentileRemainingColor,
                progressWidth);
        // All three arcs share the same stroke width and spacing values.
        percentileArcSegment.spacing = progressMargin;

        rotatedArcProgressBar.addSegment(percentileArcSegment);


        ConcentricGraphBar.ArcSegment accuracyArcSegment = new ConcentricGraphBar.ArcSegment(accuracy, 100,
                accuracyProgressColor,
                accuracyRemainingColor,
                progressWidth);
        accuracyArcSegment.spacing = progressMargin;

        rotatedArcProgressBar.addSegment(accuracyArcSegment);


        ConcentricGraphBar.ArcSegment attemptedArcSegment = new ConcentricGraphBar.ArcSegment(attempted, 100,
                attemptedProgressColor,
                attemptedRemainingColor,
                progressWidth);
        attemptedArcSegment.spacing = progressMargin;

        rotatedArcProgressBar.addSegment(attemptedArcSegment);

        // invalidate makes the view redraw with the new segments.
        rotatedArcProgressBar.invalidate();

        ((TextView) parentLayout.findViewById(R.id.progressTextPercentile)).setText(
                AppUtils.getFormattedString(mActivity, R.string.arg_percentage, dataDisplayFormatter.formatDecimal(percentile))
        );

        ((TextView) parentLayout.findViewById(R.id.progressTextAccuracy)).setText(
                AppUtils.getFormattedString(mActivity, R.string.arg_percentage, dataDisplayFormatter.formatDecimal(accuracy))
        );

        ((TextView) parentLayout.findViewById(R.id.progressTextAttempted)).setText(
                AppUtils.getFormattedString(mActivity, R.string.arg_percentage, dataDisplayFormatter.formatDecimal(attempted))
        );
    }

    /**
     * Builds one row per section, in the order of the test metadata, for sections that have graph
     * data; the whole card is hidden when sections are missing or the map has fewer than three
     * entries.
     */
    private void bindSectionReport() {
        View view = parentLayout.findViewById(R.id.test_section_report);
        ViewGroup list = (ViewGroup) parentLayout.findViewById(R.id.section_wise_performance_card_list);
        UserData.StorefrontTestMetadata.Section[] sections = mGraphData.testMetadata.getSections();
        // The size check alone already covers the empty map; a map with two subjects, for example,
        // hides the report.
        if (sections == null || mGraphData.sectionGraphMap == null || mGraphData.sectionGraphMap.isEmpty() || mGraphData.sectionGraphMap.size() < 3) {
            view.setVisibility(View.GONE);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(mActivity);

        int i = 0;
        while (i < sections.length) {
            // Sections are matched to graph data by subject name; a subject missing from the map
            // gets no row but still advances i.
            StorefrontGraphData.SectionGraphData data = mGraphData.sectionGraphMap.get(sections[i].getSubject());
            if (data != null) {
                // Row layouts alternate on the section index: odd indexes use the _even layout and
                // even indexes the _odd one, so index 0 gets the _odd layout.
                int layout =
                        i % 2 != 0 ? R.layout.test_analysis_section_wise_performance_row_even :
                                R.layout.test_analysis_section_wise_performance_row_odd;
                // Inflated with a null root, so the root element's layout_ attributes are not
                // used; addView then supplies the list's default params.
                View row = inflater.inflate(layout, null);
                ((TextView) row.findViewById(R.id.title)).setText(AppUtils.formatName(sections[i].getSubject()));
                ((TextView) row.findViewById(R.id.total)).setText(String.valueOf(data.total));
                ((TextView) row.findViewById(R.id.attempted)).setText(String.valueOf(data.attempted));
                ((TextView) row.findViewById(R.id.correct)).setText(String.valueOf(data.correct));
                list.addView(row);
            }
            i++;
        }

        view.setVisibility(View.VISIBLE);
    }

    /**
     * Publishes the earned-coin info under "show_congratulation_popup", but only when hosted by
     * DetailTestAnalysisActivity and either regular or first-quiz coins are positive.
     */
    private void showCongratulationPopUp(EarnedCoinInfo earnedCoinInfo) {

        if (mActivity instanceof DetailTestAnalysisActivity) {

            if (earnedCoinInfo.getCoins() > 0 || earnedCoinInfo.getFirstQuizCoin() > 0) {
                AppController.getInstance().getSessionManager().publish(earnedCoinInfo, "show_congratulation_popup");

            }
        }
    }

    /**
     * Sets target to two lines: text in bold, in colorId and at an absolute pixel size, then desc
     * in the unattempted colour.
     */
    private void styleQuizResult(String text, int colorId, TextView target, String desc) {
        SpannableString ss = new SpannableString(text);
        int color = ContextCompat.getColor(mActivity, colorId);
        ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 16dp in pixels
        ss.setSpan(new AbsoluteSizeSpan(
                        (int) (mActivity.getResources().getDisplayMetrics().densityDpi / 160.0F * 16.0F)),
                0, ss.length(), 0);

        // The size span scales 16 by densityDpi / 160, so a 480 dpi screen gets 48 px text;
        // setText replaces any earlier content before the caption is appended.
        target.setText(ss);
        // The newline puts the caption under the count, and append keeps the spans already set on
        // the count.
        target.append("\n");
        SpannableString desc_ss = new SpannableString(desc);
        int smallTextColor = ContextCompat.getColor(mActivity, R.color.unattempted_color);
        desc_ss.setSpan(new ForegroundColorSpan(smallTextColor), 0, desc_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.append(desc_ss);
    }

    /**
     * Applies coin info from a fetched result: with positive coins it shows the coin views,
     * broadcasts "coins_updated" and may request the popup; otherwise it hides the coin area and
     * divider.
     */
    private void updateCoinsData(EarnedCoinInfo earnedCoinInfo) {
        // A null argument takes the else branch, so no coin views are shown.
        if (!(earnedCoinInfo == null) && earnedCoinInfo.getCoins() > 0) {
            parentLayout.findViewById(R.id.lay_earn_coin).setVisibility(View.VISIBLE);
            parentLayout.findViewById(R.id.coin_earned_view).setVisibility(View.VISIBLE);
            parentLayout.findViewById(R.id.coin_div).setVisibility(View.VISIBLE);

            View view = parentLayout.findViewById(R.id.coin_earned_view);
            TextView coinTextView = (TextView) view.findViewById(R.id.tv_earn_coin);

            // The payload is a pair of the package id and a second pair of the mapping id and the
            // coin info.
            AppController.getInstance().getSessionManager().publish(new Pair<String, Pair<String, EarnedCoinInfo>>(mQuizData.getPackageId(), new Pair<>(mQuizData.getMappingId(), earnedCoinInfo)), "coins_updated");
            // The popup is requested only when the locally stored quiz data had no positive coin
            // count yet and the result came from a submission; an earlier positive count
            // suppresses it.
            EarnedCoinInfo earnedCoinData = mQuizData.getEarnedCoinInfo();
            if (earnedCoinData == null || earnedCoinData.getCoins() <= 0) {
                if (submiited) {
                    showCongratulationPopUp(earnedCoinInfo);
                }
            }

            coinTextView.setVisibility(View.VISIBLE);
            String coins;
            // Whole amounts print without a fraction: 5.0 becomes "5", while 2.5 stays "2.5".
            if (earnedCoinInfo.getCoins() % 1 == 0)
                coins =
                        String.valueOf((int) earnedCoinInfo.getCoins());
            else
                coins =
                        String.valueOf(earnedCoinInfo.getCoins());

            ((TextView) coinTextView.findViewById(R.id.tv_earn_coin)).setText(coins);

        } else {
            parentLayout.findViewById(R.id.lay_earn_coin).setVisibility(View.GONE);
            parentLayout.findViewById(R.id.coin_div).setVisibility(View.GONE);
        }
    }

    /**
     * Shows coins already stored in the quiz data at construction time; update later passes
     * fetched data to updateCoinsData.
     */
    private void updateCoinsUI() {
        if (mQuizData.getEarnedCoinInfo() != null && mQuizData.getEarnedCoinInfo().getCoins() > 0) {
            parentLayout.findViewById(R.id.lay_earn_coin).setVisibility(View.VISIBLE);
            String coins;

            EarnedCoinInfo details = mQuizData.getEarnedCoinInfo();
            if (details.getCoins() % 1 == 0)
                coins =
                        String.valueOf((int) details.getCoins());
            else
                coins =
                        String.valueOf(details.getCoins());

            ((TextView) parentLayout.findViewById(R.id.tv_earn_coin)).setText(coins);
            parentLayout.findViewById(R.id.coin_div).setVisibility(View.VISIBLE);
        } else {
            parentLayout.findViewById(R.id.lay_earn_coin).setVisibility(View.GONE);
        }
    }

    /**
     * Shows scored over total marks from the graph data and, when a callback exists, hands the
     * joined string to its owner.
     */
    private void updateMarksScoredUI() {
        if(type!=null && type.equals("1")){
            ((TextView) parentLayout.findViewById(R.id.reattempt)).setText(R.string.reattempt);

        }else {
            ((TextView) parentLayout.findViewById(R.id.reattempt)).setText(R.string.reattempt);

        }
        String marksScored = dataDisplayFormatter.formatDecimal(mGraphData.scored);
        String totalMarks = "/"+ dataDisplayFormatter.formatDecimal(mGraphData.totalMarks);

        ((TextView) parentLayout.findViewById(R.id.marks_scored)).setText(marksScored);
        ((TextView) parentLayout.findViewById(R.id.total_marks)).setText(totalMarks);

        // The callback must be a ResultListener, or the cast throws ClassCastException.
        if (updateDataListner != null) {
            String marksData = ListJoiner.join(marksScored, (totalMarks));
            ((ResultListener) updateDataListner).owner.totalMarks = marksData;
        }
    }

    private void updateOverviewUI() {
        SimpleDraweeView image = (SimpleDraweeView) parentLayout.findViewById(R.id.user_thumb);

    }

    /**
     * With a positive rank it shows rank over total users; otherwise, only when online, it hides
     * the refresh view and loader and, for a non-null type, dims the rank views and shows an
     * unlock view whose click finishes the activity. The refresh click handler is attached in
     * every case.
     */
    private void updateRankUI() {

        if (mQuizData.getRank() > 0) {
            parentLayout.findViewById(R.id.rank_lay).setVisibility(View.VISIBLE);
            ((TextView) parentLayout.findViewById(R.id.rank_scored)).setText(dataDisplayFormatter.formatCount(mQuizData.getRank()));
            ((TextView) parentLayout.findViewById(R.id.total_rank)).setText("/" + dataDisplayFormatter.formatCount(mQuizData.getRankTotalUser()));
        }else if(AppUtils.isNetworkConnected(mActivity))
        {
            parentLayout.findViewById(R.id.rank_progress_bar).setVisibility(View.GONE);
            if(type==null) {
                parentLayout.findViewById(R.id.progressBar).setVisibility(View.GONE);
            }else {
                parentLayout.findViewById(R.id.progressBar).setVisibility(View.GONE);
                parentLayout.findViewById(R.id.rank_).setAlpha(0.4f);
                parentLayout.findViewById(R.id.rank_img).setAlpha(0.4f);
                parentLayout.findViewById(R.id.free_content_unlock).setVisibility(View.VISIBLE);
                parentLayout.findViewById(R.id.free_content_unlock).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.finish();
                    }
                });
            }
        }
        // The refresh view reloads at most once a minute: within 60000 ms of the activity's
        // lastLoadTime it only shows a toast; otherwise it hides itself and publishes
        // "RELOAD_QUIZ_RESULT". Offline, it shows a longer toast instead.
        parentLayout.findViewById(R.id.rank_progress_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected(mActivity))
                {
                    // Casts mActivity to DetailTestAnalysisActivity, so this click handler
                    // requires that host activity.
                    if(System.currentTimeMillis() - ((DetailTestAnalysisActivity)mActivity).lastLoadTime<60000){
                        // The toast is posted through the application's handler rather than shown
                        // directly.
                        AppController.getInstance().handler.post(new Runnable() {

                            @Override
                            public void run() {
                                AppUtils.showToast(mActivity, mActivity.getResources().getString(R.string.rank_up_to_date), Toast.LENGTH_SHORT);
                            }
                        });

                    }else {

                        parentLayout.findViewById(R.id.rank_progress_bar).setVisibility(View.GONE);
                        if(type==null) {
                            parentLayout.findViewById(R.id.progressBar).setVisibility(View.GONE);
                        }else{
                            parentLayout.findViewById(R.id.progressBar).setVisibility(View.GONE);
                            parentLayout.findViewById(R.id.free_content_unlock).setVisibility(View.VISIBLE);
                            parentLayout.findViewById(R.id.free_content_unlock).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mActivity.finish();
                                }
                            });
                        }
                        AppController.getInstance().getSessionManager().publish(true, "RELOAD_QUIZ_RESULT");

                    }

                } else {
                    AppUtils.showToast(mActivity, mActivity.getString(R.string.internet_is_not_connected_set_rank), Toast.LENGTH_LONG);
                }

            }
        });

    }

    /**
     * Time spent is total time minus time left, from user choice data and test metadata; without
     * user choice data both labels show placeholders until update fills them from the overall
     * result.
     */
    private void updateTimeSpentUI() {
        if (mGraphData != null && mGraphData.userChoiceData != null) {
            UserChoiceData ucd = mGraphData.userChoiceData;
            UserData.StorefrontTestMetadata metadata = mGraphData.testMetadata;
            int timeLeft = ucd.getTimeleft();
            int totalTime = metadata.getTime();
            // When sections carry their own times, total time becomes the sum of section times,
            // and sections after the last one reached add their full time to what is left.
            if (metadata.getSections() != null && !QuizHelper.hasNoSectionTime(metadata)) {
                int lastSection = ucd.getLastSection();
                UserData.StorefrontTestMetadata.Section[] sections = metadata.getSections();
                totalTime = 0;
                for (int i = 0; i < sections.length; i++) {
                    totalTime += sections[i].getSecTime();
                    // sections after the last one reached still count as time left
                    if (lastSection < i) {
                        // For three sections of 600 each, last section 0 and 100 left, the total
                        // is 1800 and time left becomes 100 + 600 + 600 = 1300, so 500 is shown as
                        // spent.
                        timeLeft = sections[i].getSecTime() + timeLeft;
                    }
                }
            }
            // A negative time left counts as zero, so the spent value never exceeds the total.
            int[] time = {totalTime - (timeLeft < 0 ? 0 : timeLeft), totalTime};

            ((TextView) parentLayout.findViewById(R.id.time_spent)).setText(ViewFinder.formatDuration(time[0], 3));
            ((TextView) parentLayout.findViewById(R.id.total_time)).setText("/" + ViewFinder.formatDuration(time[1], 3));

        } else {
            ((TextView) parentLayout.findViewById(R.id.time_spent)).setText("...");
            ((TextView) parentLayout.findViewById(R.id.total_time)).setText("/...");
        }
    }

    /**
     * Hides the toppers card at construction; update shows it again only when the fetched result
     * carries a toppers list.
     */
    private void updateTopperListUI() {
        parentLayout.findViewById(R.id.top_rankers_view).setVisibility(View.GONE);
    }

    /**
     * Applies a fetched result: a null result stops the loader and shows the refresh view;
     * otherwise coins, rank, toppers and percentile are refreshed, and marks, time and counts come
     * from the overall data only when no user choice data exists locally.
     */
    public void update(ViewResultData viewResultData) {
        if (viewResultData == null) {
            parentLayout.findViewById(R.id.progressBar).setVisibility(View.GONE);
            parentLayout.findViewById(R.id.rank_progress_bar).setVisibility(View.VISIBLE);
            return;
        }

        updateCoinsData(viewResultData.getEarnedCoinInfo());
        parentLayout.findViewById(R.id.rank_view).setVisibility(View.VISIBLE);
        if (viewResultData.getOverall() != null) {
            // The fetched rank and candidate count are written into mQuizData, so later rank
            // checks, including the one just below, use them.
            mQuizData.setRank(viewResultData.getOverall().getOverallRank());
            mQuizData.setRankTotalUser(viewResultData.getOverall().getTotalCandidates());
        }
        if (mQuizData.getRank() > 0) {
            parentLayout.findViewById(R.id.rank_lay).setVisibility(View.VISIBLE);
            ((TextView) parentLayout.findViewById(R.id.rank_scored)).setText(dataDisplayFormatter.formatCount(mQuizData.getRank()));
            ((TextView) parentLayout.findViewById(R.id.total_rank)).setText("/" + dataDisplayFormatter.formatCount(mQuizData.getRankTotalUser()));
        }


        // The loader is replaced by the refresh view only when the result has a positive rank;
        // with rank 0 both keep their current visibility.
        if (viewResultData.getOverall() != null && viewResultData.getOverall().getOverallRank() > 0) {
            parentLayout.findViewById(R.id.progressBar).setVisibility(View.GONE);
            parentLayout.findViewById(R.id.rank_progress_bar).setVisibility(View.VISIBLE);
        }

        // Hands the owner a rank/candidates string built with the same formatter as the rank
        // labels.
        if (updateDataListner != null && viewResultData.getOverall() != null) {
            String totalRank = dataDisplayFormatter.formatCount(viewResultData.getOverall().getOverallRank()) + "/" + dataDisplayFormatter.formatCount(viewResultData.getOverall().getTotalCandidates());
            ((ResultListener) updateDataListner).owner.totalRank = totalRank;
        }

        updateTopperListUI(viewResultData);
        bindPercentile(viewResultData.getOverall());

        // Without local user choice data the constructor could only show time placeholders, so the
        // overall values fill time and marks here.
        if (mGraphData.userChoiceData == null) {

            // Fetched section counts are used only while no positive rank is known;
            // updateGraphCard(Section[]) also requires the matching package id.
            if (mQuizData.getRank() <= 0) {
                updateGraphCard(viewResultData.getSections());
            }
            Overall overall = viewResultData.getOverall();
            if (overall != null) {
                int timeSpent = (int) overall.getTimeSpentInSecond();
                // Zero or negative values leave the existing label untouched.
                if (timeSpent > 0) {
                    ((TextView) parentLayout.findViewById(R.id.time_spent)).setText(ViewFinder.formatDuration(timeSpent, 3));
                }
                // Total time is divided by 1000 before formatting, while time spent is passed as
                // is, so both reach formatDuration on the scale of getTimeSpentInSecond.
                long totalTime = overall.getTotalTime();
                if (totalTime > 0) {
                    ((TextView) parentLayout.findViewById(R.id.total_time)).setText("/" + ViewFinder.formatDuration((int) (totalTime / 1000), 3));
                }

                float marks = overall.getMarks();
                float totalMarks = overall.getTotalMarks();

                String marksScored = dataDisplayFormatter.formatDecimal(marks);
                String marksData = "/" + dataDisplayFormatter.formatDecimal(totalMarks);
                ((TextView) parentLayout.findViewById(R.id.marks_scored)).setText(marksScored);
                ((TextView) parentLayout.findViewById(R.id.total_marks)).setText(marksData);
            }
        }
    }

    /**
     * Replaces the toppers list with one numbered row per topper, each with a name, marks over the
     * test total and an initial; a null list hides the card.
     */
    private void updateTopperListUI(ViewResultData resultData) {
        View toppersView = parentLayout.findViewById(R.id.top_rankers_view);
        LinearLayout mainLayout = (LinearLayout) toppersView.findViewById(R.id.topRankerListContainer);
        Topper[] toppers = resultData.getToppersList();
        if (toppers != null) {
            toppersView.setVisibility(View.VISIBLE);
            // Existing rows are removed first, so repeated updates do not duplicate toppers.
            mainLayout.removeAllViews();
            for (int i = 0; i < toppers.length; i++) {
                Topper topper = toppers[i];

                View topperView = mActivity.getLayoutInflater().inflate(R.layout.test_analysis_top_rankers_item, null);

                String rawName = topper.getName();

                // Without a name the e-mail is shown, with the local part cut to its first and
                // last two characters when it is longer than two: "abcdef@host" becomes
                // "ab...ef@host".
                if (rawName == null || rawName.isEmpty()) {
                    rawName = topper.getEmail();
                    if (rawName != null && !rawName.isEmpty()) {
                        String[] details = rawName.split("@");
                        // mask the local part of the e-mail
                        if (details[0].length() > 2)
                            rawName = details[0].substring(0, 2)
                                    + "..."
                                    + details[0].substring(details[0].length() - 2)
                                    + "@" + details[1];
                    }
                }

                ((TextView) topperView.findViewById(R.id.name)).setText(AppUtils.formatName(rawName));
                ((TextView) topperView.findViewById(R.id.number)).setText(String.valueOf(i + 1));

                // The test total comes from the overall result when present, otherwise from the
                // local graph data.
                String scoreFormat = mActivity.getString(R.string.result_obtained_pattern,
                        dataDisplayFormatter.formatDecimal(topper.getTotalMarksObtained()), dataDisplayFormatter.formatDecimal(resultData.getOverall() != null ? resultData.getOverall().getTotalMarks() : mGraphData.totalMarks));

                ((TextView) topperView.findViewById(R.id.marksScored)).setText(scoreFormat);

                TextView profilePic = (TextView) topperView.findViewById(R.id.profilePicture);
                // The avatar shows the uppercased first character; a null or empty name is passed
                // through unchanged.
                profilePic.setText(!TextUtils.isEmpty(rawName) ? rawName.substring(0, 1).toUpperCase() : rawName);

                mainLayout.addView(topperView);
            }
        } else {
            toppersView.setVisibility(View.GONE);
        }
    }

    /**
     * Recounts correct, incorrect and unanswered from fetched sections and rewrites only the three
     * count labels; the bar weights set at construction stay as they were. Does nothing for null
     * sections or another package id.
     */
    private void updateGraphCard(Section[] sections) {

        if (sections != null) {
            if (mQuizData.getPackageId().equalsIgnoreCase("2233")) {
                int correct = 0, incorrect = 0, total = 0;
                for (Section section : sections) {
                    correct += section.getCorrectAnswerCount();
                    incorrect += section.getIncorrectAnswerCount();
                    total += section.getTotalQuestions();
                }

                TextView correctCountView = (TextView) parentLayout.findViewById(R.id.correct_count),
                        incorrectCountView = (TextView) parentLayout.findViewById(R.id.incorrect_count),
                        unansweredCountView = (TextView) parentLayout.findViewById(R.id.unanswered_count);
                // Same derivation as the constructor's graph: unanswered is total minus correct
                // and incorrect, summed over every section.
                int unanswered = total - (correct + incorrect);

                styleQuizResult(CountFormatter.format(correct, ""),
                        R.color.quiz_green, correctCountView, mActivity.getString(R.string.result_graph_correct));
                styleQuizResult(CountFormatter.format(incorrect, ""),
                        R.color.red, incorrectCountView, mActivity.getString(R.string.result_graph_wrong));
                styleQuizResult(CountFormatter.format(unanswered, ""),
                        R.color.not_answered_color, unansweredCountView, mActivity.getString(R.string.result_graph_unanswered));

            }
        }
    }

}
