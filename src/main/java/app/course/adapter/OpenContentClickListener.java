/*
 * Handles a click on a quiz row. It makes this row the one recorded for the content's element type
 * and rebinds the previously recorded row. It then asks the adapter's course host to open the
 * content.
 */
package app.course.adapter;

import android.view.View;

import app.utils.AppUtils;
import app.course.actions.CourseActions;

import com.caldanix.android.models.course_data.Content;

public final class OpenContentClickListener implements View.OnClickListener {
    public final ContentAdapter.QuizHolder holder;
    public final Content content;
    public final int position;

    public OpenContentClickListener(ContentAdapter.QuizHolder quizHolder, Content content, int position) {
        this.holder = quizHolder;
        this.content = content;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentAdapter.QuizHolder quizHolder = this.holder;
        quizHolder.getClass();
        Content content = this.content;
        ContentAdapter contentAdapter = quizHolder.getAdapter();
        // Only a change of row costs a rebind, and the old index is notified before
        // setExpandedPosition overwrites it. Clicking the row already recorded just opens it.
        if (AppUtils.contentTypeIndex(content.getElementContentType()) != this.position) {
            contentAdapter.notifyItemChanged(AppUtils.contentTypeIndex(content.getElementContentType()));
            AppUtils.setExpandedPosition(content.getElementContentType(), this.position);
        }
        contentAdapter.courseHost.onContentClick(content, CourseActions.ContentAction.OPEN, null);
    }
}
