/*
 * Dialog button handler that applies the language picked in the dialog. Picking the current
 * language again, ignoring case, only dismisses the dialog. A new language is stored as current,
 * passed to the quiz model from the pager's current question, and pushed to the displayed
 * questions.
 */
package app.testanalysis;

import android.content.DialogInterface;

import com.caldanix.android.testseries.models.StoreQuizModel;

public final class LanguageChangeListener implements DialogInterface.OnClickListener
{
    public final StorefrontQuestionsContainerFragment owner;

    public LanguageChangeListener(StorefrontQuestionsContainerFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        StorefrontQuestionsContainerFragment owner = this.owner;
        // currentLanguage must not be null here; a null selectedLanguage compares unequal and is
        // treated as a change.
        if (owner.currentLanguage.equalsIgnoreCase(owner.selectedLanguage))
        {
            dialog.dismiss();
        }
        else
        {
            // The assignment comes first, so the model and updateQuestionLanguage both receive the
            // newly chosen language.
            owner.currentLanguage = owner.selectedLanguage;
            StoreQuizModel quizModel = owner.quizModel;
            int item = owner.pager.getCurrentItem();
            String language = owner.currentLanguage;
            quizModel.changeNextLanguage(item, language);
            owner.updateQuestionLanguage(language);
            dialog.dismiss();
        }
    }
}
