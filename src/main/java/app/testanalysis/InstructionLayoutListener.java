/*
 * Sizes a question's instruction area once its web view has a measured height. When the fragment
 * has a maxHeight, taller content is capped at it. Content shorter than one text line collapses
 * into a one-line preview with a view-more control. Any other content animates to its own height.
 * With no maxHeight the area animates to 100dp. The listener stays registered until a layout pass
 * yields a non-zero height, and then removes itself.
 */
package app.testanalysis;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.content.util.ViewUtils;
import com.caldanix.android.R;
import com.caldanix.android.testseries.widgets.InstructionWebView;

public final class InstructionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final QuestionFragment fragment;
    public final InstructionWebView instructionWeb;
    public final View rootView;
    public final TextView label;

    public InstructionLayoutListener(View rootView, TextView label, QuestionFragment fragment, InstructionWebView instructionWeb) {
        this.fragment = fragment;
        this.instructionWeb = instructionWeb;
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    public final void onGlobalLayout() {
        InstructionWebView instructionWeb = this.instructionWeb;
        // contentHeight is written on every pass, even while the measured height is still 0.
        this.fragment.contentHeight = instructionWeb.getMeasuredHeight();
        // A zero height means the web view has not been laid out with content yet; the listener
        // stays and tries again on the next layout.
        if (instructionWeb.getMeasuredHeight() > 0) {
            instructionWeb.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            QuestionFragment owner = this.fragment;
            if (owner.maxHeight > 0) {
                // For example, with maxHeight 300 and content 450 the area animates to 300. This
                // is the only branch with a bounded maxHeight that passes true as the last
                // argument.
                if (owner.contentHeight > owner.maxHeight) {
                    owner.animateHeight(rootView, owner.maxHeight, 10, true);
                } else {
                    // The content fits within maxHeight, so the view-more label is hidden.
                    label.setVisibility(View.GONE);
                    // For example, with a line height of 40 and content of 25, the description is
                    // fixed at 40. The "more" view then sits with a top margin of 40 minus
                    // text_dummy's line height, aligned to the right.
                    if (owner.contentHeight < label.getLineHeight()) {
                        int lineHeight = label.getLineHeight();
                        TextView qInstruction = rootView.findViewById(R.id.q_instruction);
                        InstructionWebView questionDesc = rootView.findViewById(R.id.question_desc);
                        questionDesc.setVisibility(View.VISIBLE);
                        TextView textDummy = rootView.findViewById(R.id.text_dummy);
                        rootView.findViewById(R.id.rl_instructions).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.text_view_more).setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.setMargins(0, lineHeight - textDummy.getLineHeight(), 0, 0);
                        rootView.findViewById(R.id.text_view_more).setLayoutParams(layoutParams);
                        questionDesc.getLayoutParams().height = lineHeight;
                        // The tag false is stored on the instruction text view for code that reads
                        // its state later.
                        qInstruction.setTag(false);
                        textDummy.setVisibility(View.GONE);
                        ViewUtils.resizeView(questionDesc, lineHeight, lineHeight, 10);
                    } else {
                        // Here contentHeight is at least one line height, so the max always
                        // resolves to contentHeight.
                        owner.animateHeight(rootView, Math.max(owner.contentHeight, label.getLineHeight()), 10, false);
                    }
                }
            } else {
                // The last argument is true only when the content is taller than the 100dp target.
                int maxHeight = (int) ViewUtils.dpToPx(100.0f);
                owner.animateHeight(rootView, maxHeight, 10, owner.contentHeight > maxHeight);
            }
        }
    }
}
