/*
 * Handles a click on a video row. It shows the holder's divider, records this row for the
 * content's element type, and passes the content to the course host with the NULL content action
 * instead of OPEN.
 */
package app.course.adapter;

import android.view.View;

import app.utils.AppUtils;
import app.course.actions.CourseActions;

import com.caldanix.android.models.course_data.Content;

public final class ShowLoadingClickListener implements View.OnClickListener {
    public final ContentAdapter.VideoHolder holder;
    public final Content content;
    public final int position;

    public ShowLoadingClickListener(ContentAdapter.VideoHolder videoHolder, Content content, int position) {
        this.holder = videoHolder;
        this.content = content;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentAdapter.VideoHolder videoHolder = this.holder;
        // The divider is shown on every click, before and regardless of the position check below.
        videoHolder.binding.dividerView.setVisibility(View.VISIBLE);
        Content content = this.content;
        ContentAdapter contentAdapter = videoHolder.getAdapter();
        // A different stored index is rebound before being replaced by this position.
        if (AppUtils.contentTypeIndex(content.getElementContentType()) != this.position) {
            contentAdapter.notifyItemChanged(AppUtils.contentTypeIndex(content.getElementContentType()));
            AppUtils.setExpandedPosition(content.getElementContentType(), this.position);
        }
        contentAdapter.courseHost.onContentClick(content, CourseActions.ContentAction.NULL, null);
    }
}
