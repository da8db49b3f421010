/*
 * Click handler that toggles the mark-for-review flag on the owner's current choice. It shows the
 * new state through the view's selected state and the label text. It then reports the question's
 * map id and the choice to the owner's container.
 */
package app.testanalysis;

import android.view.View;
import android.widget.TextView;

import com.caldanix.android.R;
import com.caldanix.android.testseries.models.QuestionList;
import com.caldanix.android.testseries.models.UserChoiceData;

public final class MarkForReviewListener implements View.OnClickListener
{
    public final QuestionFragment owner;
    public final View view;
    public final TextView label;
    public final QuestionList.QuestionData question;

    public MarkForReviewListener(QuestionFragment owner, View view, TextView label, QuestionList.QuestionData question)
    {
        this.owner = owner;
        this.view = view;
        this.label = label;
        this.question = question;
    }

    @Override
    public final void onClick(View view)
    {
        QuestionFragment owner = this.owner;
        UserChoiceData.StorefrontChoice choice = owner.choice;
        // Only a review value of 1 turns off; 0 or any other value becomes 1.
        if (choice.review == 1)
        {
            choice.review = 0;
        }
        else
        {
            choice.review = 1;
        }
        boolean isSelected;
        if (choice.review == 1)
        {
            isSelected = true;
        }
        else
        {
            isSelected = false;
        }
        // The view is selected exactly when review is 1 after the toggle.
        this.view.setSelected(isSelected);
        int labelId;
        if (choice.review == 1)
        {
            labelId = R.string.marked_for_review;
        }
        else
        {
            labelId = R.string.mark_for_review;
        }
        this.label.setText(labelId);
        QuestionFragment.QuestionListener container = owner.container;
        String questionMapId = this.question.getQuestionMapId();
        // The container receives the same choice object that was changed in place, not a copy.
        container.updateReview(questionMapId, choice);
    }
}
