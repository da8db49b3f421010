/*
 * Drives a question-jump grid for a sectioned quiz. A GridView backed by the inner adapter shows
 * one numbered cell per question of the current section, styled by answer state, while headers for
 * the other sections are inflated above or below the grid. The constructor runs init to resolve
 * colors and wire the grid, then updateSection, which swaps the displayed id list, rebuilds the
 * section headers and refreshes the adapter. In result mode cells show correct, wrong or
 * unattempted; otherwise they show visited, answered and review-marked state. Grid taps go to
 * QuestionClickListener, and header taps go to one of two section listeners depending on mode.
 */
package com.caldanix.android.testseries.models;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import app.util.compat.ViewFinder;

import com.caldanix.android.R;
import com.caldanix.android.testseries.helpers.QuizHelper;

import java.util.ArrayList;
import java.util.List;

public class StorefrontQuestionChooser implements AdapterView.OnItemClickListener {
    /**
     * Ids shown in the grid; it starts as every question id and is replaced by the current
     * section's ids only when sections are available and the per-section lookup returns non-null.
     */
    private List<String> mDisplaySectionQuestions;

    public interface QuestionClickListener {
        void onQuestionClicked(int pos);
    }

    private final Activity mActivity;
    private final View view;
    private final StoreQuizModel model;
    private final QuestionClickListener listener;
    private int colorPrimaryDark;
    private int whiteColor;
    private int greenColor;
    private LinearLayout mLinearLayoutGridViewAbove;
    private LinearLayout mLinearLayoutGridViewBelow;

    public interface OnSectionClickListener {
        void onSectionClick(int sectionIndex);

        void onSubmitClick();
    }

    public interface OnSectionClickListenerToMsg {
        void onSectionClickForMsg(int sectionIndex);
    }

    private OnSectionClickListenerToMsg onSectionClickListenerToMsg;

    private static final int notVisited = R.drawable.circle_blank;
    private static final int notAnswered = R.drawable.circle_not_answered;
    private static final int answered = R.drawable.circle_primary;
    private static final int marked_answer = R.drawable.circle_marked_answer;
    private static final int wrong = R.drawable.circle_red;
    private static final int correct = R.drawable.circle_green;
    private static final int marked = R.drawable.circle_purple;
    private final OnSectionClickListener mOnSectionClickListener;
    private QuestionAdapter mAdapter;
    /**
     * Forwards a header's Integer tag as the section index; attached to headers in result mode or
     * when QuizHelper.hasNoSectionTime is true, and it reads mOnSectionClickListener only at click
     * time, after construction has finished.
     */
    private final View.OnClickListener mOnClickListenerSectionHeader = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int sectionIndex = (Integer) tag;
                mOnSectionClickListener.onSectionClick(sectionIndex);
            }
        }
    };
    private static final int unattempted = R.drawable.circle_gray_big;

    /**
     * init must run before updateSection because header rebuilding writes into the two containers
     * that init looks up; without it those fields would still be null.
     */
    public StorefrontQuestionChooser(Activity activity, View view, StoreQuizModel model,
                                     QuestionClickListener listener,
                                     OnSectionClickListener onSectionClickListener,
                                     OnSectionClickListenerToMsg onSectionClickListenerToMsg) {
        mActivity = activity;
        this.model = model;
        this.view = view;
        mDisplaySectionQuestions = model.getAllQuestionIds();
        this.listener = listener;
        this.onSectionClickListenerToMsg = onSectionClickListenerToMsg;
        init();
        updateSection(model.getCurrentSection(), this.model.getPreviousSectionsQuestionCount());
        mOnSectionClickListener = onSectionClickListener;
    }


    /**
     * ArrayAdapter with no backing array: getCount reads mDisplaySectionQuestions, so replacing
     * that list and calling notifyDataSetChanged is how the grid switches sections.
     */
    public class QuestionAdapter extends ArrayAdapter {
        public QuestionAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            return mDisplaySectionQuestions.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused and inflated only when none is supplied, so every state
            // branch below must set both background and text color to overwrite the previous
            // question's look.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(
                        R.layout.question_jumper_layout, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            // The number shown is global across sections: with 20 questions in earlier sections,
            // position 0 shows 21.
            if (isResultMode()) {
                fillResultModeQuestionState(mDisplaySectionQuestions.get(position), textView, model.getPreviousSectionsQuestionCount() + position + 1);
            } else {
                fillQuestionState(mDisplaySectionQuestions.get(position), textView, model.getPreviousSectionsQuestionCount() + position + 1);
            }


            return convertView;
        }
    }

    /**
     * Looks up the stored choice by parsing questionId as a long. The fill-in comparison runs only
     * when a choice exists, has fitbAns, and questionType is 2 or 0; otherwise a missing choice or
     * any non-2 type is graded by option, and a type-2 choice without fitbAns shows as
     * unattempted.
     */
    private void fillResultModeQuestionState(String questionId, TextView textView, int questionIndex) {
        try {
            textView.setText("" + questionIndex);
            UserChoiceData.StorefrontChoice choice = model.getUserChoiceData().getStorefrontChoiceMap().get(Long.parseLong(questionId));
            if (choice == null || choice.fitbAns == null ||
                    (choice.questionType != 2 && choice.questionType != 0)) {
                if (choice == null || choice.questionType != 2) {
                    ArrayList<QuestionList.QuestionData.DisplayData> optionList = model.getQuestionData(questionId).getOptionList();
                    UserChoiceData.StorefrontChoice userChoice = model.getUserChoice(questionId);
                    // option is a 1-based index into optionList and 0 or less means nothing
                    // picked, so both null and non-positive choices fall to the unattempted style.
                    if (userChoice == null) {
                        textView.setBackgroundResource(unattempted);
                        textView.setTextColor(whiteColor);
                    } else if (userChoice.option > 0) {
                        // Bounds the 1-based option before reading index option - 1: option 3 with
                        // four options reads index 2 and checks co; an empty list or option 5 of 4
                        // sets no style, leaving the cell as it was.
                        if (optionList != null && optionList.size() > 0 && optionList.size() >= userChoice.option) {
                            if (optionList.get(userChoice.option - 1).co == 1) {
                                textView.setBackgroundResource(correct);
                                textView.setTextColor(whiteColor);
                            } else if (optionList.get(userChoice.option - 1).co != 1) {
                                textView.setBackgroundResource(wrong);
                                textView.setTextColor(whiteColor);
                            }
                        }
                    } else {
                        textView.setBackgroundResource(unattempted);
                        textView.setTextColor(whiteColor);
                    }
                } else {
                    textView.setBackgroundResource(unattempted);
                    textView.setTextColor(whiteColor);
                }
            } else {
                // Each accepted answer is compared after removing spaces and ignoring case, so
                // "New Delhi" matches "newdelhi"; the first match sets green and returns, each
                // miss sets red, and an empty answer list sets nothing.
                for (int i = 0; i < model.getQuestionData(questionId).getFitbAnswer().size(); i++) {
                    if (choice.fitbAns.replaceAll(" ", "").equalsIgnoreCase(model.getQuestionData(questionId).getFitbAnswer().get(i).replaceAll(" ", ""))) {
                        textView.setBackgroundResource(R.drawable.circle_green);
                        textView.setTextColor(whiteColor);
                        return;
                    } else {
                        textView.setBackgroundResource(R.drawable.circle_red);
                        textView.setTextColor(whiteColor);
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }

    }

    /**
     * Live-quiz styling. Fill-in questions (type 2) treat a null qMapId as not visited and a
     * non-null fitbAns as answered; other types treat option > 0 as answered and 0 as not
     * answered. review == 1 selects the marked variants, with or without an answer.
     */
    private void fillQuestionState(String questionId, TextView textView, int questionIndex) {
        textView.setText("" + questionIndex);
        UserChoiceData.StorefrontChoice userChoice = model.getUserChoice(questionId);
        if (userChoice == null) {
            textView.setBackgroundResource(notVisited);
            textView.setTextColor(colorPrimaryDark);
        } else {

            if (userChoice.questionType == 2) {
                if (userChoice.qMapId == null) {
                    textView.setBackgroundResource(notVisited);
                    textView.setTextColor(colorPrimaryDark);
                } else {
                    if (userChoice.review == 1 && userChoice.fitbAns != null) {
                        textView.setBackgroundResource(marked_answer);
                        textView.setTextColor(whiteColor);
                    } else if (userChoice.review == 1 && userChoice.fitbAns == null) {
                        textView.setBackgroundResource(marked);
                        textView.setTextColor(whiteColor);
                    } else if (userChoice.fitbAns == null) {
                        textView.setBackgroundResource(notAnswered);
                        textView.setTextColor(whiteColor);
                    } else if (userChoice.fitbAns != null) {
                        textView.setBackgroundResource(answered);
                        textView.setTextColor(whiteColor);
                    }
                }
            } else {


                if (userChoice.review == 1 && userChoice.option > 0) {
                    textView.setBackgroundResource(marked_answer);
                    textView.setTextColor(whiteColor);
                } else if (userChoice.review == 1 && userChoice.option == 0) {
                    textView.setBackgroundResource(marked);
                    textView.setTextColor(whiteColor);
                } else if (userChoice.option == 0) {
                    textView.setBackgroundResource(notAnswered);
                    textView.setTextColor(whiteColor);
                } else if (userChoice.option > 0) {
                    textView.setBackgroundResource(answered);
                    textView.setTextColor(whiteColor);
                }

            }

        }
    }

    /**
     * Colors are resolved once here and reused by every cell and header render.
     */
    private void init() {
        colorPrimaryDark = ResourcesCompat.getColor(view.getResources(), R.color.not_answered_txt_color, null);
        whiteColor = ResourcesCompat.getColor(view.getResources(), android.R.color.white, null);
        greenColor = ResourcesCompat.getColor(view.getResources(), R.color.green, null);
        final GridView gridView = (GridView) view.findViewById(R.id.grid);
        mAdapter = new QuestionAdapter(getActivity());
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);


        mLinearLayoutGridViewAbove = view.findViewById(R.id.gridViewAbove);
        mLinearLayoutGridViewBelow = view.findViewById(R.id.gridViewBelow);

        // Result mode and live mode use different footers; exactly one of the two is made visible.
        if (isResultMode()) {
            view.findViewById(R.id.chooser_footer).setVisibility(View.GONE);
            view.findViewById(R.id.storefront_quiz_chooser_footer).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.chooser_footer).setVisibility(View.VISIBLE);
            view.findViewById(R.id.storefront_quiz_chooser_footer).setVisibility(View.GONE);
        }
    }

    /**
     * Header click handler for live mode when sections have their own time; it forwards the
     * Integer tag to OnSectionClickListenerToMsg instead of the plain section listener.
     */
    private void handleSectionHeaderClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Integer) {
            int sectionIndex = (Integer) tag;
            onSectionClickListenerToMsg.onSectionClickForMsg(sectionIndex);
        }
    }

    
    /**
     * Rebuilds both header containers from scratch on every call; clearing first keeps repeated
     * updateSection calls from stacking duplicate headers. With no metadata or no sections, both
     * containers are left empty and the method returns before scrolling.
     */
    private void updateSectionHeadersData() {
        mLinearLayoutGridViewAbove.removeAllViews();
        mLinearLayoutGridViewBelow.removeAllViews();
        Activity activity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(activity);
        UserData.StorefrontTestMetadata testMetadata = model.getTestMetadata();
        if (testMetadata == null || testMetadata.getSections() == null) {
            return;
        }
        boolean hasNoSection = QuizHelper.hasNoSectionTime(testMetadata);

        for (int sectionIndex = 0; sectionIndex < testMetadata.getSections().length; sectionIndex++) {
            UserData.StorefrontTestMetadata.Section section = testMetadata.getSections()[sectionIndex];
            List<String> questionIds = model.getQuestionIdsBySection(section);
            int currentSectionIndex = model.getCurrentSection();
            // The current section fills the fixed header view next to the grid rather than an
            // inflated item; its title prefers getSecDN and falls back to getSubject when that is
            // empty.
            if (currentSectionIndex == sectionIndex) {
                View viewHeader = view.findViewById(R.id.gridView_header);

                ((TextView) viewHeader
                        .findViewById(R.id.title))
                        .setText(!TextUtils.isEmpty(section.getSecDN()) ? section.getSecDN() : section.getSubject());

                ((TextView) viewHeader
                        .findViewById(R.id.sub_title))
                        .setText(mActivity.getString(R.string.questions_with_count, questionIds.size()));

                viewHeader.setVisibility(View.VISIBLE);
            } else {
                // Sections before the current one go above the grid, the rest below it
                boolean sectionAbove = currentSectionIndex > sectionIndex;
                // With current section 2, section 0 gets the above layout and section 3 the below
                // layout; when hasNoSection is true every header uses the below layout, though
                // placement still follows sectionAbove.
                int layout = hasNoSection || !sectionAbove ? R.layout.question_chooser_gridview_below_item : R.layout.question_chooser_gridview_above_item;
                View view = inflater.inflate(layout, null);

                ((TextView) view
                        .findViewById(R.id.title))
                        .setText(!TextUtils.isEmpty(section.getSecDN()) ? section.getSecDN() : section.getSubject());
                ((TextView) view
                        .findViewById(R.id.sub_title))
                        .setText(mActivity.getString(R.string.questions_with_count, questionIds.size()));
                if (layout == R.layout.question_chooser_gridview_below_item) {
                    // Only the below layout carries a timer; it is hidden in result mode or when
                    // the section time is 0, otherwise it shows getSecTime formatted by
                    // ViewFinder.formatDuration.
                    if (isResultMode() || section.getSecTime() == 0) {
                        view.findViewById(R.id.timer_icon).setVisibility(View.GONE);
                        view.findViewById(R.id.timer).setVisibility(View.GONE);
                    } else
                        ((TextView) view.findViewById(R.id.timer)).setText(ViewFinder.formatDuration(section.getSecTime()));

                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // Each header gets a bottom margin of the divider dimension so stacked headers are
                // spaced apart.
                params.setMargins(0, 0, 0, (int) mLinearLayoutGridViewBelow.getResources()
                        .getDimension(R.dimen.question_chooser_below_divider_bar));
                view.setLayoutParams(params);

                if (sectionAbove) {
                    mLinearLayoutGridViewAbove.addView(view);
                } else {
                    mLinearLayoutGridViewBelow.addView(view);
                }
                // The tag holds the section index in both branches; only the listener differs: the
                // message listener for timed sections in live mode, the plain section listener
                // otherwise.
                if (!hasNoSection && !isResultMode()) {
                    view.setTag(sectionIndex);
                    view.setOnClickListener(this::handleSectionHeaderClick);
                } else {
                    view.setTag(sectionIndex);
                    view.setOnClickListener(mOnClickListenerSectionHeader);
                }
            }
        }
        // After headers are rebuilt the chooser scrolls back to the top, if the scroll view exists
        // in this layout.
        NestedScrollView scrollView = view.findViewById(R.id.scrollView_questionChooser);
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_UP);
        }

    }

    private Activity getActivity() {
        return mActivity;
    }

    public boolean isResultMode() {
        return model.isResultMode();
    }


    /**
     * Redraws every cell from the model, for use after answer or review state changes; mAdapter is
     * set in init, so it is non-null once construction completes.
     */
    public void markDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * pos is the index within the displayed section list, not the global number shown on the cell.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        listener.onQuestionClicked(pos);
    }

    /**
     * Does nothing when the model reports no sections, leaving the initial all-questions list in
     * place. A null section list keeps the previous ids but still rebuilds the headers; the cell
     * numbering offset is read from the model by the adapter.
     */
    public void updateSection(int selectedSection, int previousSectionsQuestionCount) {
        if (!model.isSectionAvailable())
            return;
        List<String> sectionQuestions = model.getQuestionIdsBySection(selectedSection);
        if (sectionQuestions != null) {
            mDisplaySectionQuestions = sectionQuestions;
        }
        updateSectionHeadersData();

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

}
