/*
 * Shows one test attempt as a full-screen dialog card: user name, test title, rank out of
 * candidates, time spent against total time, and marks against total marks. newInstance packs
 * these values into the fragment arguments, and onCreate copies them into the public fields.
 * onViewReady then looks up every card view, builds the binding, fills the texts, starts the entry
 * animations and wires the close, background and share clicks. animateDismiss plays the exit
 * animations and dismisses when the card's animation ends. The binding field is usable only from
 * onViewReady until onDestroyView clears it.
 */
package app.scorecard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldanix.android.R;

import app.utils.AppUtils;
import app.databinding2.ButtonPanelBinding;
import app.databinding2.NavHeaderBinding;
import app.dialogs.BaseDialogFragment;
import app.util.compat.ViewFinder;
import androidx.viewbinding.ViewBindings;

public class ScoreCardDialogFragment extends BaseDialogFragment {

    /** The shareable score card of one attempt, with the keys onCreate reads. */
    public static ScoreCardDialogFragment newInstance(String testName, float marks, float totalMarks, int rank, int totalCandidates, long timeSpent,
                                                      long totalTime, String userName, String packageId, String quizChildId, String mappingId,
                                                      String parentPackageId) {
        // A typo in any key goes unnoticed, because Bundle getters return null for a missing
        // string and 0 for a missing number, so the card would show empty text or zeros.
        Bundle args = new Bundle();
        args.putString("in_test_name", testName);
        args.putFloat("in_marks", marks);
        args.putFloat("in_total_marks", totalMarks);
        args.putInt("in_rank", rank);
        args.putInt("in_total_candidates", totalCandidates);
        args.putLong("in_time_spent", timeSpent);
        args.putLong("in_total_time", totalTime);
        args.putString("in_name", userName);
        args.putString("INTENT_PACKAGE_ID", packageId);
        args.putString("INTENT_QUIZ_CHILD_ID", quizChildId);
        args.putString("INTENT_QUIZ_MAPPING_ID", mappingId);
        args.putString("INTENT_PARENT_PACKAGE_ID", parentPackageId);
        ScoreCardDialogFragment fragment = new ScoreCardDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static final int DEFAULT_INDEX = 0;
    /**
     * These fields hold only what onCreate copied from the arguments; onViewReady reads them when
     * filling the card.
     */
    public String testName;
    public String userName;
    public float marks;
    public float totalMarks;
    public int rank;
    public int totalCandidates;
    public long timeSpent;
    public long totalTime;

    /**
     * Every query dismisses the dialog as a side effect and then reports false.
     */
    @Override
    public final boolean isReady() {
        this.dismiss();
        return false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style has to be set before the dialog is created, which is why it happens here in
        // onCreate rather than once the view exists.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialogFullScreenShadowBackground);
        Bundle arguments = this.getArguments();
        // With no arguments, every field keeps its default: null strings and zero numbers.
        if (arguments != null) {
            this.testName = arguments.getString("in_test_name");
            arguments.getString("INTENT_PACKAGE_ID");
            arguments.getString("INTENT_PARENT_PACKAGE_ID");
            this.userName = arguments.getString("in_name");
            this.marks = arguments.getFloat("in_marks");
            this.totalMarks = arguments.getFloat("in_total_marks");
            this.rank = arguments.getInt("in_rank");
            this.totalCandidates = arguments.getInt("in_total_candidates");
            this.timeSpent = arguments.getLong("in_time_spent");
            this.totalTime = arguments.getLong("in_total_time");
            arguments.getString("INTENT_QUIZ_MAPPING_ID");
        }
    }

    @SuppressWarnings("AlibabaUndefineMagicConstant")
    @Override
    public final int getLayoutResId() {
        return R.layout.storefront_test_analysis_score_card;
    }

    @SuppressWarnings("AlibabaUndefineMagicConstant,ReassignedVariable")
    @Override
    public final void onViewReady(View view, Bundle savedInstanceState) {
        // The casts assume the layout's root is a RelativeLayout and the include is a
        // RelativeLayout; any other view type fails with a ClassCastException.
        RelativeLayout rootView = (RelativeLayout) view;
        // id always holds the resource of the lookup being attempted, so whichever throw is
        // reached can name the view that was missing.
        int id = R.id.include_test_analysis_rank_card;
        View include_analysis_score_card = ViewBindings.findChildViewById(view, R.id.include_test_analysis_rank_card);
        if (include_analysis_score_card != null) {
            RelativeLayout rootRankCard = (RelativeLayout) include_analysis_score_card;
            id = R.id.cardIcon;
            ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(include_analysis_score_card, R.id.cardIcon);
            if (cardIcon != null) {
                id = R.id.close_icon;
                ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(include_analysis_score_card, R.id.close_icon);
                if (closeIcon != null) {
                    id = R.id.marks_scored;
                    TextView marksScored = (TextView) ViewBindings.findChildViewById(include_analysis_score_card, R.id.marks_scored);
                    if (marksScored != null) {
                        id = R.id.name;
                        TextView name = (TextView) ViewBindings.findChildViewById(include_analysis_score_card, R.id.name);
                        if (name != null) {
                            id = R.id.rankCardForShareContainer;
                            RelativeLayout rankCardForShareContainer = (RelativeLayout) ViewBindings.findChildViewById(include_analysis_score_card, R.id.rankCardForShareContainer);
                            if (rankCardForShareContainer != null) {
                                id = R.id.rank_layout;
                                LinearLayout rankLayout = (LinearLayout) ViewBindings.findChildViewById(include_analysis_score_card, R.id.rank_layout);
                                if (rankLayout != null) {
                                    id = R.id.rank_scored;
                                    TextView rankScored = (TextView) ViewBindings.findChildViewById(include_analysis_score_card, R.id.rank_scored);
                                    if (rankScored != null) {
                                        id = R.id.result_card_title;
                                        TextView resultCardTitle = (TextView) ViewBindings.findChildViewById(include_analysis_score_card, R.id.result_card_title);
                                        if (resultCardTitle != null) {
                                            id = R.id.time_spent;
                                            TextView timeSpent = (TextView) ViewBindings.findChildViewById(include_analysis_score_card, R.id.time_spent);
                                            if (timeSpent != null) {
                                                // The header binding is built only after every
                                                // required lookup inside the included card has
                                                // succeeded.
                                                NavHeaderBinding binding4 = new NavHeaderBinding(rootRankCard, closeIcon, marksScored, name, rankScored, resultCardTitle, timeSpent);
                                                // The share button is searched for in the outer
                                                // view, not inside the included card, so its failure
                                                // is reported with the outer view's resources.
                                                Button share = (Button) ViewBindings.findChildViewById(view, R.id.share);
                                                if (share != null) {
                                                    // From here on, binding is non-null, which
                                                    // animateDismiss and all the click listeners below
                                                    // depend on.
                                                    binding = new ButtonPanelBinding(rootView, binding4, share);
                                                    name.setText(userName);
                                                    binding.headerBinding.resultCardTitle.setText(testName);

                                                    TextView textView = binding.headerBinding.rankScored;

                                                    // Rank is passed as a string and the candidate count
                                                    // as an int into the same two-value format. The
                                                    // result goes through Html.fromHtml, so the format
                                                    // resource may carry markup.
                                                    String f = AppUtils.formatString(requireActivity(),
                                                            R.string.score_card_row_values,
                                                            String.valueOf(rank),
                                                            totalCandidates);
                                                    textView.setText(Html.fromHtml(f));


                                                    // Both durations are narrowed from long to int
                                                    // before being formatted.
                                                    int endTime1 = (int) this.timeSpent;
                                                    int endTime2 = (int) totalTime;
                                                    // Integer division gives whole hours; for example, a
                                                    // total of 5400 seconds gives 1 and 3599 gives 0.
                                                    int totalHours = endTime2 / 3600;
                                                    // Hours are only shown when the total time reaches an hour.
                                                    String timeTakenString = AppUtils.formatString(requireActivity(),
                                                            R.string.score_card_row_values,
                                                            ViewFinder.formatDuration(endTime1, totalHours > 0 ? 3 : 2),
                                                            ViewFinder.formatDuration(endTime2));
                                                    Spanned htmlValue = Html.fromHtml(timeTakenString);
                                                    TextView timeSpentTextView = binding.headerBinding.timeSpent;
                                                    timeSpentTextView.setText(htmlValue);


                                                    // Rounds to two decimals; 7.456 becomes 745.6,
                                                    // rounds to 746, and the float division gives 7.46.
                                                    // The cast to float comes before the division, so it
                                                    // is not integer division.
                                                    String formattedMarksValue = String.valueOf(
                                                            (float) Math.round(marks * 100) / 100);

                                                    TextView marksScoredTextView = binding.headerBinding.marksScored;
                                                    // Total marks are truncated to an int, so 50.5 is
                                                    // shown as 50.
                                                    String marksFormattedString = AppUtils.formatString(requireActivity(),
                                                            R.string.score_card_row_values,
                                                            formattedMarksValue,
                                                            (int) totalMarks);
                                                    Spanned marksFormattedTextFromHtml = Html.fromHtml(marksFormattedString);
                                                    marksScoredTextView.setText(marksFormattedTextFromHtml);

                                                    // The background, the card and the share button each
                                                    // get their own entry animation, and all three start
                                                    // together.
                                                    Animation inAnimationForBackground = AnimationUtils.loadAnimation(appContext(), R.anim.score_card_dialog_bg_in);
                                                    binding.rootView.startAnimation(inAnimationForBackground);

                                                    Animation scale = AnimationUtils.loadAnimation(appContext(), R.anim.score_card_dialog_card_in);
                                                    binding.headerBinding.rootView.startAnimation(scale);

                                                    Animation it = AnimationUtils.loadAnimation(appContext(), R.anim.score_card_dialog_share_button_in);
                                                    binding.actionButton.startAnimation(it);

                                                    // Both the close icon and the root background lead
                                                    // to the animated dismiss rather than an immediate
                                                    // one.
                                                    binding.headerBinding.closeIcon.setOnClickListener(v -> animateDismiss());

                                                    binding.rootView.setOnClickListener(v -> animateDismiss());

                                                    binding.actionButton.setOnClickListener(v -> {
                                                        // The rank card is rendered through the drawing cache, switched off again afterwards, and shared as an image.
                                                        View viewToShare = findView(R.id.rankCardForShareContainer);
                                                        viewToShare.setDrawingCacheEnabled(true);
                                                        viewToShare.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);
                                                        Bitmap bitmap = Bitmap.createBitmap(viewToShare.getDrawingCache());
                                                        viewToShare.setDrawingCacheEnabled(false);
                                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                        shareIntent.setType("image/png");
                                                        shareIntent.putExtra(Intent.EXTRA_STREAM, AppUtils.getImageUri(requireContext(), bitmap));
                                                        // The read grant lets the app chosen in the chooser
                                                        // open the image URI.
                                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                        // The chooser title comes from the share_with string
                                                        // resource.
                                                        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_with)));
                                                    });
                                                    // Returning here skips the throws below, which are
                                                    // reached only when a lookup fails.
                                                    return;
                                                }
                                                // id is switched to the share button so the message
                                                // names it instead of the last card view.
                                                id = R.id.share;
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any view inside the included card is missing; the resource name is
            // resolved through the include's resources.
            throw new NullPointerException("Missing required view with ID: ".concat(include_analysis_score_card.getResources().getResourceName(id)));
        }
        // Reached only when the include itself is missing, in which case id still holds the
        // include's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Requires a live binding, so it may only run between onViewReady and onDestroyView. Each
     * click listener that calls it exists only in that window.
     */
    public final void animateDismiss() {
        Animation outAnimationForCard = AnimationUtils.loadAnimation(appContext(), R.anim.score_card_dialog_card_out);
        outAnimationForCard.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // Only the card's exit animation triggers the dismiss, so the background and
                // button animations are not waited for separately.
                ScoreCardDialogFragment.this.dismiss();
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {

            }

            @Override
            public final void onAnimationStart(Animation animation) {

            }
        });
        // The card, share button and background exit animations are started one after another, so
        // they run together.
        binding.headerBinding.rootView.startAnimation(outAnimationForCard);
        Animation outAnimationForShareButton = AnimationUtils.loadAnimation(appContext(), R.anim.score_card_dialog_share_button_out);
        binding.actionButton.startAnimation(outAnimationForShareButton);

        Animation outAnimationForBackground = AnimationUtils.loadAnimation(appContext(), R.anim.score_card_dialog_bg_out);
        binding.rootView.startAnimation(outAnimationForBackground);
    }

    /**
     * Assigned only once every view lookup in onViewReady succeeds.
     */
    public ButtonPanelBinding binding;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the view hierarchy once the view is destroyed; any call to
        // animateDismiss after this would hit a null binding.
        binding = null;
    }
}
