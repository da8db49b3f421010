package app.testanalysis;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.caldanix.android.R;
import com.caldanix.android.testseries.models.QuestionList;
import com.caldanix.android.testseries.models.UserChoiceData;
import com.caldanix.android.testseries.widgets.InstructionWebView;

import java.util.List;

import app.content.util.ViewUtils;

/**
 * One question page of a test: the passage above, the question as the list's header and the
 * options as its rows. While a test is taken a tapped option is the answer (options are numbered
 * from 1; 0 is none) and the page can be marked for review; in the result the correct option and
 * the chosen one are marked and the solution can be opened under the question.
 */
public class QuestionFragment extends BaseTestFragment implements AdapterView.OnItemClickListener {

    /** The question side of the page, or the solution side once it is opened. */
    public enum Side { LEFT, RIGHT }

    /** The container the page reports its answer and review mark to. */
    public interface QuestionListener {
        void onOptionClicked(String questionId, UserChoiceData.StorefrontChoice userChoice);

        void updateReview(String questionId, UserChoiceData.StorefrontChoice userChoice);
    }

    public QuestionList.QuestionData questionData;
    public UserChoiceData.StorefrontChoice choice;
    public String questionLevel;
    public int index;
    public String mappingId;
    public String childId;
    public boolean resultMode;
    public boolean hasCalculator;
    public QuestionListener container;
    public View contentView;
    public ListView listView;
    public View questionHeader;
    public View solutionHeader;
    /** Whether the page shows its solution (in the result, once asked for). */
    public boolean showSolution;
    public BaseAdapter optionsAdapter;
    public int contentHeight;
    public int maxHeight;
    public Side side = Side.LEFT;

    public static QuestionFragment newInstance(QuestionList.QuestionData question, UserChoiceData.StorefrontChoice userChoice, int index,
                                               String mappingId, String childId, boolean resultMode, String level, boolean showCalculator) {
        Bundle args = new Bundle();
        args.putParcelable("question", question);
        args.putParcelable("choice", userChoice);
        args.putInt("index", index);
        args.putString("mappingId", mappingId);
        args.putString("childId", childId);
        args.putBoolean("resultMode", resultMode);
        args.putString("level", level);
        args.putBoolean("showCalculator", showCalculator);
        QuestionFragment fragment = new QuestionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        questionData = args.getParcelable("question");
        choice = args.getParcelable("choice");
        index = args.getInt("index");
        mappingId = args.getString("mappingId");
        childId = args.getString("childId");
        resultMode = args.getBoolean("resultMode");
        questionLevel = args.getString("level");
        hasCalculator = args.getBoolean("showCalculator");
        // The pages live in the questions container, which takes their answers.
        container = (QuestionListener) getParentFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_question;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        contentView = view;
        listView = view.findViewById(R.id.list_view);
        // A page built without a question stays empty.
        if (questionData == null) return;
        if (choice == null) {
            choice = new UserChoiceData.StorefrontChoice();
            choice.qMapId = questionData.getQuestionMapId();
        }
        bindQuestion(view, questionData, questionData.getPre());
        questionHeader = createHeaderView(listView, questionData.getQuestion().ty);
        bindDisplayData(questionHeader, questionData.getQuestion(), questionData.getPre(), false);
        optionsAdapter = new OptionsAdapter();
        listView.setAdapter(optionsAdapter);
        listView.setOnItemClickListener(this);

        View review = view.findViewById(R.id.mark_review);
        TextView reviewLabel = view.findViewById(R.id.mark_review_text);
        review.setVisibility(resultMode ? View.GONE : View.VISIBLE);
        review.setSelected(choice.review == 1);
        reviewLabel.setText(choice.review == 1 ? R.string.marked_for_review : R.string.mark_for_review);
        review.setOnClickListener(new MarkForReviewListener(this, review, reviewLabel, questionData));

        View showAnswer = view.findViewById(R.id.btn_show_correct_ans);
        showAnswer.setVisibility(resultMode && !questionData.isShowAnsBtnClicked() ? View.VISIBLE : View.GONE);
        showAnswer.setOnClickListener(v -> openSolution());
        if (resultMode && questionData.isShowAnsBtnClicked()) openSolution();
        view.findViewById(R.id.fab_calculator).setVisibility(hasCalculator ? View.VISIBLE : View.GONE);
    }

    public Side getSide() {
        return side;
    }

    /** Opens the solution under the question as a second list header. */
    public void openSolution() {
        questionData.setShowAnsBtnClicked(true);
        showSolution = true;
        side = Side.RIGHT;
        findView(R.id.btn_show_correct_ans).setVisibility(View.GONE);
        QuestionList.QuestionData.DisplayData solution = questionData.getSolution();
        if (solution != null && (!TextUtils.isEmpty(solution.t) || !TextUtils.isEmpty(solution.i))) {
            solutionHeader = createHeaderView(listView, solution.ty);
            bindDisplayData(solutionHeader, solution, null, false);
        }
        optionsAdapter.notifyDataSetChanged();
    }

    /** The passage or instructions shared by a group of questions, folded to a few lines until opened. */
    public void bindQuestion(View view, QuestionList.QuestionData data, QuestionList.QuestionData.DisplayData pre) {
        View instructions = view.findViewById(R.id.rl_instructions);
        if (pre == null || TextUtils.isEmpty(pre.t)) {
            instructions.setVisibility(View.GONE);
            return;
        }
        instructions.setVisibility(View.VISIBLE);
        TextView label = view.findViewById(R.id.text_view_more);
        InstructionWebView instructionWeb = view.findViewById(R.id.question_desc);
        instructionWeb.loadDataWithBaseURL(null, pre.t, "text/html", "UTF-8", null);
        if (data.isInstructionClicked()) {
            label.setVisibility(View.GONE);
            animateHeight(view, data.getInstHeight(), 10, false);
        } else {
            instructionWeb.getViewTreeObserver().addOnGlobalLayoutListener(new InstructionLayoutListener(view, label, this, instructionWeb));
            label.setOnClickListener(new InstructionClickListener(view, label, this, instructionWeb));
        }
    }

    public View createHeaderView(ListView list, int type) {
        View header = LayoutInflater.from(list.getContext()).inflate(R.layout.question_header, list, false);
        list.addHeaderView(header, null, false);
        return header;
    }

    /** A question or option text (HTML) with its picture, when it has one. */
    public void bindDisplayData(View view, QuestionList.QuestionData.DisplayData data, QuestionList.QuestionData.DisplayData pre, boolean option) {
        TextView text = view.findViewById(R.id.text);
        text.setText(data == null || data.t == null ? "" : Html.fromHtml(data.t));
        SimpleDraweeView image = view.findViewById(R.id.question_image);
        if (image == null) return;
        if (data != null && !TextUtils.isEmpty(data.i)) {
            image.setImageURI(data.i);
            image.setVisibility(View.VISIBLE);
            image.setOnTouchListener(new ImageTouchListener(this, image));
        } else {
            image.setVisibility(View.GONE);
        }
    }

    /** Folds or opens the passage to the given height; the "more" label shows while it is folded. */
    public void animateHeight(View root, int height, int duration, boolean folded) {
        InstructionWebView questionDesc = root.findViewById(R.id.question_desc);
        ViewUtils.resizeView(questionDesc, questionDesc.getHeight(), height, duration);
        root.findViewById(R.id.text_view_more).setVisibility(folded ? View.VISIBLE : View.GONE);
    }

    /** The page as it is drawn, for reports and sharing. */
    public Bitmap captureBitmap() {
        View view = contentView;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int option = position - listView.getHeaderViewsCount() + 1;
        // The answer can't change in the result.
        if (resultMode || option < 1) return;
        choice.option = option;
        choice.questionType = 1;
        container.onOptionClicked(questionData.getQuestionMapId(), choice);
        optionsAdapter.notifyDataSetChanged();
    }

    /** The options, lettered; the chosen one is selected, and in the result the correct one is marked. */
    public final class OptionsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            List<QuestionList.QuestionData.DisplayData> options = questionData.getOptionList();
            return options == null ? 0 : options.size();
        }

        @Override
        public Object getItem(int position) {
            return questionData.getOptionList().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.question_option_item, parent, false);
            QuestionList.QuestionData.DisplayData option = questionData.getOptionList().get(position);
            ((TextView) row.findViewById(R.id.option_index)).setText(String.valueOf((char) ('A' + position)));
            bindDisplayData(row, option, null, true);
            boolean chosen = choice.option == position + 1;
            row.setSelected(chosen);
            int color = 0;
            if (resultMode && option.co == 1) {
                color = ViewUtils.getColor(parent.getContext(), R.color.green);
            } else if (resultMode && chosen) {
                color = ViewUtils.getColor(parent.getContext(), R.color.quiz_resume);
            } else if (chosen) {
                color = ViewUtils.getColor(parent.getContext(), R.color.lg3);
            }
            row.setBackgroundColor(color);
            return row;
        }
    }
}
