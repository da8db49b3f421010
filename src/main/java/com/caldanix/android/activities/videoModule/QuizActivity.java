/*
 * Shows a server-supplied multiple-choice quiz one question at a time, with a toggle between
 * English and Hindi text. onCreate reads the quiz id and type from the intent extras that
 * createIntent writes, fetches the quiz from one of two endpoints chosen by type, and displays the
 * first question through showQuestion. showQuestion wires the language toggles and calls
 * renderQuestion, which rebuilds the option radio buttons and loads the explanation. Prev and Next
 * clicks go through onClick to submitAnswer, which reports whether the current question was
 * answered and moves only after the server accepts. Navigation state is held in currentIndex,
 * answered, quizData, the language tags on the toggle views and the Next button's label.
 */
package com.caldanix.android.activities.videoModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.caldanix.android.R;
import com.caldanix.android.app.AppController;
import com.caldanix.android.core.ui.customview.LoadingDialogView;
import com.caldanix.android.models.QuizDataModel;
import com.caldanix.android.models.QuizOptionModel;
import com.caldanix.android.models.QuizSuccessModel;
import com.caldanix.android.models.QuizUpdateModel;
import com.caldanix.android.models.SingleQuizModel;
import com.caldanix.android.models.UserDataModel;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import network.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.content.util.ToastUtil;

import timber.log.Timber;

/**
 * Listens for clicks on the Prev and Next buttons, which onCreate registers with this activity.
 */
public class QuizActivity extends AppCompatActivity implements View.OnClickListener {
    public Button prevButton, nextButton;
    /**
     * Chooses the fetch endpoint in onCreate; a null value falls through to the secondary endpoint
     * because it is not equal to PRIMARY.
     */
    public QuizType quizType;
    /**
     * currentIndex is a zero-based position in quizData's question list, while the question label
     * shows it plus one; quizId stays 0 when the intent lacks the id extra.
     */
    public int quizId, currentIndex;
    public UserDataModel user;
    /**
     * Held weakly so setLoading simply does nothing once the view is no longer reachable.
     */
    public WeakReference<LoadingDialogView> loadingDialog;
    public TextView titleView, englishOption, hindiOption;
    public ConstraintLayout noDataLayout, quizDataLayout;
    public WebView explanationView;
    public QuizDataModel quizData;
    /**
     * Set by the option-choice listener, reset to false on every move, and sent to the server as 1
     * or 0 by submitAnswer.
     */
    public boolean answered = false;

    public static final int INITIAL_INDEX = 0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        user = AppController.getInstance().getSession();
        Toolbar exToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(exToolbar);
        exToolbar.setNavigationIcon(R.drawable.ic_action_back_arrow);
        exToolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Throws if the activity is started without extras; createIntent always supplies both keys
        // checked here.
        Bundle bundle = Objects.requireNonNull(getIntent().getExtras());
        if (bundle.containsKey("com.caldanix.android.quiz_id")) {
            quizId = bundle.getInt("com.caldanix.android.quiz_id");
            quizType = (QuizType) bundle.getSerializable("com.caldanix.android.quiz_type");
        }

        titleView = findViewById(R.id.txt_quiz_title);
        noDataLayout = findViewById(R.id.const_no_data);
        quizDataLayout = findViewById(R.id.cl_quiz_data);
        prevButton = findViewById(R.id.bt_prev_quiz);
        nextButton = findViewById(R.id.bt_next_quiz);
        explanationView = findViewById(R.id.web_explain_quiz);
        englishOption = findViewById(R.id.txt_eng_quiz);
        hindiOption = findViewById(R.id.txt_hin_quiz);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The loading screen must be a LoadingDialogView in the layout, or this cast fails.
        loadingDialog = new WeakReference<>((LoadingDialogView) findViewById(R.id.loadingScreen));
        // Stays visible until either callback of the fetch below hides it.
        setLoading(true);
        Call<QuizSuccessModel> call = quizType == QuizType.PRIMARY ?
                ApiClient.getService().apiGetMainQuizData(user.getApiToken(), user.getUserId(), quizId) :
                ApiClient.getService().apiGetQuizData(user.getApiToken(), user.getUserId(), quizId);
        call.enqueue(new Callback<QuizSuccessModel>() {
            @Override
            public void onResponse(Call<QuizSuccessModel> call, Response<QuizSuccessModel> response) {
                setLoading(false);
                QuizSuccessModel body = response.body();
                // No questions shows the empty panel; otherwise the first one, in English.
                if (body == null || body.getQuizDataModel() == null || body.getQuizDataModel().getModelList() == null
                        || body.getQuizDataModel().getModelList().isEmpty()) {
                    noDataLayout.setVisibility(View.VISIBLE);
                    quizDataLayout.setVisibility(View.GONE);
                    return;
                }
                quizData = body.getQuizDataModel();
                titleView.setText(quizData.getMcqTitle());
                noDataLayout.setVisibility(View.GONE);
                quizDataLayout.setVisibility(View.VISIBLE);
                // Starts at the first question with Prev hidden, since there is nothing before it.
                currentIndex = INITIAL_INDEX;
                prevButton.setVisibility(View.INVISIBLE);
                // With exactly one question the first Next tap already reads Finish, so onClick
                // goes straight to the thank-you dialog.
                if (quizData.getModelList().size() == 1) {
                    nextButton.setText("Finish");
                }
                // The first question always opens in English, language type 1.
                showQuestion(QuizActivity.this, quizData.getModelList().get(currentIndex), 1);
            }

            @Override
            public void onFailure(Call<QuizSuccessModel> call, Throwable t) {
                setLoading(false);
                noDataLayout.setVisibility(View.VISIBLE);
                quizDataLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The extra keys here must match the ones onCreate reads; the type is stored as a Serializable
     * enum.
     */
    public static Intent createIntent(Context context, int quizId, QuizType type) {
        Intent intent = new Intent(context, QuizActivity.class);
        intent.putExtra("com.caldanix.android.quiz_id", quizId);
        intent.putExtra("com.caldanix.android.quiz_type", type);
        return intent;
    }

    // languageType: 1 = English, 2 = Hindi
    public final void renderQuestion(SingleQuizModel quizModel, int languageType) {
        // Each call rebuilds the whole question view, so it is safe to call again when the
        // language toggles or the index changes.
        RadioGroup group = findViewById(R.id.rdg_option_quiz);
        TextView quest = findViewById(R.id.txt_question_quiz);
        TextView warningView = findViewById(R.id.txt_warning_quiz);
        // A language type other than 1 or 2 leaves the question text and explanation as they were.
        switch (languageType) {
            case 1:
                explanationView.clearHistory();
                explanationView.removeAllViews();
                quest.setText("Q " + (currentIndex + 1) + ": " + quizModel.getQuestionEng());
                // The explanation is loaded now but kept hidden until an option is chosen, when
                // the listener below makes it visible.
                explanationView.setVisibility(View.GONE);
                explanationView.loadData(
                        quizModel.getExplanationEng(),
                        "text/html",
                        "UTF-8");
                break;
            case 2:
                explanationView.clearHistory();
                explanationView.removeAllViews();
                quest.setText("Q " + (currentIndex + 1) + ": " + quizModel.getQuestionHindi());
                explanationView.setVisibility(View.GONE);
                explanationView.loadData(
                        quizModel.getGetExplanationHindi(),
                        "text/html",
                        "UTF-8");
                break;
        }

        warningView.setText("");
        // Any checked change counts as answered, regardless of which option is picked; correctness
        // is not judged here.
        group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // A choice marks the question answered and shows its explanation.
            answered = true;
            warningView.setText("");
            explanationView.setVisibility(View.VISIBLE);
        });
        List<QuizOptionModel> optionModelList = quizModel.getmOptionList();
        // Clears the previous question's buttons before adding this question's options.
        group.removeAllViews();
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        // Each option becomes a RadioButton whose view id is the option id, so the checkedId
        // passed to the listener is that option id.
        for (QuizOptionModel model : optionModelList) {
            RadioButton myButton = new RadioButton(this);
            myButton.setLayoutParams(params);
            myButton.setPadding(20, 20, 20, 20);
            params.setMargins(0, 20, 0, 0);
            myButton.setTextColor(getResources().getColor(R.color.text_color_purple));
            myButton.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            myButton.setId(model.getOptionId());
            if (-1 == model.getOptionId()) {
                myButton.setChecked(true);
            }
            if (-1 == model.getOptionId()) {
                myButton.setBackgroundColor(getResources().getColor(R.color.colorLightGreen));
            }
            if (-1 == model.getOptionId()) {
                myButton.setBackgroundColor(getResources().getColor(R.color.redColor));
            }
            // Option text is parsed as HTML, so markup from the server is rendered rather than
            // shown literally.
            switch (languageType) {
                case 1:
                    myButton.setText(Html.fromHtml(model.getOptionEng()));
                    break;
                case 2:
                    myButton.setText(Html.fromHtml(model.getOptionHindi()));
                    break;
            }
            group.addView(myButton);
        }
    }


    /**
     * action is matched case-insensitively against "next", "prev" and "quit"; the index changes
     * only inside onResponse, so a failed call leaves the current question on screen.
     */
    public final void submitAnswer(final String action) {
        setLoading(true);
        int ans = answered ? 1 : 0;
        Call<QuizUpdateModel> call = ApiClient.getService().apiUpdateQuizData(user.getApiToken(), user.getUserId(), ans, quizData.getUserMcqId());
        call.enqueue(new Callback<QuizUpdateModel>() {
            @Override
            public void onResponse(Call<QuizUpdateModel> call, Response<QuizUpdateModel> response) {
                setLoading(false);
                // A non-successful HTTP response only hides the loader and leaves the question
                // unchanged.
                if (response.isSuccessful()) {
                    QuizUpdateModel updateModel = response.body();
                    // A success flag of 0 shows the server's message as a toast and blocks the
                    // move.
                    if (updateModel.getSuccess() == 0) {
                        ToastUtil.show(getApplicationContext(), updateModel.getMsg(), Toast.LENGTH_LONG);
                        return;
                    }
                    if (action.equalsIgnoreCase("next")) {
                        if (currentIndex < quizData.getModelList().size()) {
                            try {
                                // The index is incremented before the lookup; if it reaches the
                                // list size the lookup throws and the catch steps it back to the
                                // last shown question.
                                currentIndex++;
                                answered = false;
                                // Tag 1 on the English toggle keeps English, tag 1 on the Hindi
                                // toggle keeps Hindi, and with neither set the next question opens
                                // in English.
                                if (englishOption.getTag() != null && englishOption.getTag().equals(1)) {
                                    showQuestion(QuizActivity.this, quizData.getModelList().get(currentIndex), 1);

                                } else if (hindiOption.getTag() != null && hindiOption.getTag().equals(1)) {

                                    showQuestion(QuizActivity.this, quizData.getModelList().get(currentIndex), 2);
                                } else {
                                    showQuestion(QuizActivity.this, quizData.getModelList().get(currentIndex), 1);
                                }
                                prevButton.setVisibility(View.VISIBLE);
                                // Turns Next into Finish on the last question: with 3 questions,
                                // moving to index 2 gives 2 + 1 + 1 = 4 > 3, while index 1 gives 3
                                // > 3, which is false.
                                if ((currentIndex + 1) + 1 > quizData.getModelList().size()) {
                                    nextButton.setText("Finish");
                                }
                            } catch (Exception ex) {
                                currentIndex--;
                                Timber.e(ex, "userId :%s, quizId :%s", user.getUserId(), quizId);
                            }

                        } else {
                            nextButton.setText("Finish");
                            prevButton.setVisibility(View.INVISIBLE);
                        }
                    } else if (action.equalsIgnoreCase("prev")) {
                        // At the first question a prev request only hides the Prev button.
                        if (currentIndex <= 0) {
                            prevButton.setVisibility(View.INVISIBLE);
                        } else {
                            // Stepping back always leaves a later question, so the label returns
                            // from Finish to Next.
                            nextButton.setText("Next");
                            currentIndex--;
                            if (currentIndex < quizData.getModelList().size()) {
                                answered = false;
                                if (englishOption.getTag() != null && englishOption.getTag().equals(1)) {
                                    showQuestion(QuizActivity.this, quizData.getModelList().get(currentIndex), 1);

                                } else if (hindiOption.getTag() != null && hindiOption.getTag().equals(1)) {
                                    showQuestion(QuizActivity.this, quizData.getModelList().get(currentIndex), 2);
                                } else {
                                    showQuestion(QuizActivity.this, quizData.getModelList().get(currentIndex), 1);
                                }
                                // Landing on the first question hides Prev again.
                                if (currentIndex == INITIAL_INDEX) {
                                    prevButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    } else if (action.equalsIgnoreCase("quit")) {
                        // Skipped when the activity is already finishing, so the dialog is not
                        // attached to a closing window.
                        if (!isFinishing()) {
                            showThankYouDialog();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QuizUpdateModel> call, Throwable t) {
                setLoading(false);
                Timber.tag(getClass().getSimpleName());
                Timber.e(t, "userId :%s, quizId :%s", user.getUserId(), quizId);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its finish button, which dismisses it and closes the
     * activity, is the only way out; it reads quizData, so it needs a loaded quiz.
     */
    public final void showThankYouDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.
                from(getApplicationContext()).
                inflate(R.layout.content_quiz_thankyou, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        ((TextView) view.findViewById(R.id.txt_thankyou))
                .setText("Thankyou for taking \n" + quizData.getMcqTitle() + " quiz");
        view.findViewById(R.id.btn_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Static, so it takes the activity explicitly; toggle listeners are registered only for
     * languages whose question text is non-empty.
     */
    public static void showQuestion(QuizActivity quizActivity, SingleQuizModel quizModel, int type) {
        if (!quizModel.getQuestionEng().isEmpty()) {
            quizActivity.englishOption.setOnClickListener(new EnglishToggleListener(quizActivity, quizModel));
        }
        if (!quizModel.getQuestionHindi().isEmpty()) {
            // Tapping Hindi re-renders the same question in Hindi and records the choice in the
            // tags that submitAnswer reads when moving.
            quizActivity.hindiOption.setOnClickListener(v -> {
                showQuestion(quizActivity, quizModel, 2);
                quizActivity.hindiOption.setTag(1);
                quizActivity.englishOption.setTag(2);
            });
        }
        // English is highlighted only for type 1 with a non-empty English question; any other
        // case, including type 1 with empty English text, renders with the given type and
        // highlights Hindi.
        if (!quizModel.getQuestionEng().isEmpty() && type == 1) {
            quizActivity.renderQuestion(quizModel, type);
            quizActivity.englishOption.setBackgroundResource(R.drawable.toggle_on);
            quizActivity.englishOption.setTextColor(Color.parseColor("#FFFFFF"));
            quizActivity.hindiOption.setBackgroundResource(R.drawable.toggle_off);
            quizActivity.hindiOption.setTextColor(Color.parseColor("#4B4F7C"));

        } else {
            quizActivity.renderQuestion(quizModel, type);
            quizActivity.hindiOption.setBackgroundResource(R.drawable.toggle_on);
            quizActivity.hindiOption.setTextColor(Color.parseColor("#FFFFFF"));
            quizActivity.englishOption.setBackgroundResource(R.drawable.toggle_off);
            quizActivity.englishOption.setTextColor(Color.parseColor("#4B4F7C"));
        }

    }

    /**
     * Does nothing when the reference is null or already cleared.
     */
    public final void setLoading(boolean isLoading) {
        if (loadingDialog != null && loadingDialog.get() != null) {
            if (isLoading) {
                loadingDialog.get().show();
            } else {
                loadingDialog.get().hide();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_show_all:
                ToastUtil.show(this, "Show all", Toast.LENGTH_LONG);
                break;
            case R.id.bt_prev_quiz:
                // Prev submits only once quiz data has loaded and the index is inside the list.
                if (quizData != null && quizData.getModelList().size() > currentIndex) {
                    submitAnswer("prev");

                }
                break;
            case R.id.bt_next_quiz:
                if (quizData != null && quizData.getModelList() != null && !quizData.getModelList().isEmpty()) {
                    // The button label doubles as state: once it reads Finish, a tap shows the
                    // thank-you dialog without sending the answer.
                    if (nextButton.getText().toString().equalsIgnoreCase("Finish")) {
                        if (!isFinishing()) {
                            showThankYouDialog();
                        }
                    } else if (quizData.getModelList().size() > currentIndex) {
                        // The label is reset before the call; submitAnswer sets Finish again on
                        // reaching the last question.
                        nextButton.setText("Next");
                        submitAnswer("next");
                    } else {
                        nextButton.setText("Finish");
                        prevButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A Next tap before questions have loaded only shows the loading message.
                    ToastUtil.show(this, getString(R.string.quiz_loading_msg), Toast.LENGTH_LONG);
                }
                break;
        }
    }

    /**
     * Passed through the intent to choose between the primary and secondary fetch endpoints.
     */
    public enum QuizType {
        PRIMARY, SECONDARY
    }
}
