/*
 * Handles a click on a text row the same way as the quiz listener. The content's element type gets
 * this row as its recorded position, and the course host is asked to OPEN the content.
 */
package app.course.adapter;

import android.view.View;

import app.utils.AppUtils;
import app.course.actions.CourseActions;

import com.caldanix.android.models.course_data.Content;

public final class OpenContentSecondaryClickListener implements View.OnClickListener {
    public final ContentAdapter.TextHolder holder;
    public final Content content;
    public final int position;

    public OpenContentSecondaryClickListener(ContentAdapter.TextHolder textHolder, Content content, int position) {
        this.holder = textHolder;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContentAdapter.TextHolder textHolder = this.holder;
        textHolder.getClass();
        Content content = this.content;
        ContentAdapter contentAdapter = textHolder.getAdapter();
        // If this row is already recorded, the rebind and the update are skipped. Otherwise the
        // old row is notified first, while its index can still be read.
        if (AppUtils.contentTypeIndex(content.getElementContentType()) != this.position) {
            contentAdapter.notifyItemChanged(AppUtils.contentTypeIndex(content.getElementContentType()));
            AppUtils.setExpandedPosition(content.getElementContentType(), this.position);
        }
        contentAdapter.courseHost.onContentClick(content, CourseActions.ContentAction.OPEN, null);
    }
}
