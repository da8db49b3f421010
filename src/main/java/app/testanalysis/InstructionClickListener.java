/*
 * Click handler for the instruction's view-more label. It marks the instruction as opened on the
 * question data, hides the label, and grows the instruction area to the web view's full content
 * height.
 */
package app.testanalysis;

import android.view.View;
import android.widget.TextView;

import com.caldanix.android.testseries.models.QuestionList;
import com.caldanix.android.testseries.widgets.InstructionWebView;

public final class InstructionClickListener implements View.OnClickListener
{
    public final QuestionFragment fragment;
    public final TextView label;
    public final InstructionWebView instructionWeb;
    public final View rootView;

    public InstructionClickListener(View rootView, TextView label, QuestionFragment fragment, InstructionWebView instructionWeb)
    {
        this.fragment = fragment;
        this.label = label;
        this.instructionWeb = instructionWeb;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View view)
    {
        QuestionFragment owner = this.fragment;
        owner.questionData.setInstructionClicked(true);
        this.label.setVisibility(View.GONE);
        QuestionList.QuestionData questionData = owner.questionData;
        InstructionWebView instructionWeb = this.instructionWeb;
        // computeVerticalScrollRange gives the full height of the web content, not only its
        // visible part; it is saved on the question data as the instruction height.
        int computeVerticalScrollRange = instructionWeb.computeVerticalScrollRange();
        questionData.setInstHeight(computeVerticalScrollRange);
        // The target height is measured again here, so it matches the value just stored unless the
        // content changed in between.
        owner.animateHeight(this.rootView, instructionWeb.computeVerticalScrollRange(), 400, false);
    }
}
