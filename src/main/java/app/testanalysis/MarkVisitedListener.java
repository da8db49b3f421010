/*
 * Dialog button handler that restarts the owner's timer, tells the quiz model to update time
 * taken, and marks the question at the pager's current position as visited.
 */
package app.testanalysis;

import android.content.DialogInterface;

import com.caldanix.android.testseries.models.StoreQuizModel;

public final class MarkVisitedListener implements DialogInterface.OnClickListener
{
    public final StorefrontQuestionsContainerFragment owner;

    public MarkVisitedListener(StorefrontQuestionsContainerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        StorefrontQuestionsContainerFragment owner = this.owner;
        owner.timer.restartTimer();
        StoreQuizModel quizModel = owner.quizModel;
        if (quizModel != null)
        {
            quizModel.setShouldUpdateTimeTaken(true);
        }
        // The visited mark goes to the pager's current position, read at click time.
        int currentItem = owner.pager.getCurrentItem();
        owner.quizModel.updateUserChoiceVisited(currentItem);
    }
}
