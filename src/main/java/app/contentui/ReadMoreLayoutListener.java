/*
 * After the first layout pass, measures where a ReadMoreTextView's collapsed text should end and
 * then redraws it.
 */
package app.contentui;

import android.view.ViewTreeObserver;

import com.caldanix.android.utils.ReadMoreTextView;

public final class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    public final ReadMoreTextView textView;

    public ReadMoreLayoutListener(ReadMoreTextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first so the measurement runs once, even if refreshText
        // triggers another layout.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int startState = ReadMoreTextView.DEFAULT_STATE;
        int start = startState;
        try {
            // check if the lines of text are greater than trimLines
            if (textView.trimLines == 0) {
                start = textView.getLayout().getLineEnd(0);
                textView.collapsedLength = start;

            } else if (textView.trimLines > 0 && textView.getLineCount() >= textView.trimLines) {
                // The offset is the end of the last kept line. With trimLines 3 and lines ending
                // at 40, 82 and 120 it is 120; fewer lines than trimLines give -1.
                start = textView.getLayout().getLineEnd(textView.trimLines - 1);
                textView.collapsedLength = start;

            } else {
                textView.collapsedLength = -1;
            }
        } catch (Exception e) {
            // If the layout is not ready, the exception is only printed, collapsedLength keeps its
            // earlier value, and refreshText still runs.
            e.printStackTrace();
        }

        textView.refreshText();
    }
}
