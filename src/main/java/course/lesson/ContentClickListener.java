/*
 * Handles a click on a video row: it marks the row as selected, records its position per content
 * level in AppUtils, and passes the content to the host activity.
 */
package course.lesson;

import android.view.View;

import com.caldanix.android.models.course_data.Content;

import app.utils.AppUtils;

import app.course.actions.CourseActions;

public final class ContentClickListener implements View.OnClickListener {
    public final ContentAdapter.VideoViewHolder holder;
    public final Content content;
    public final int position;

    public ContentClickListener(ContentAdapter.VideoViewHolder videoViewHolder, Content content, int position) {
        this.holder = videoViewHolder;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContentAdapter.VideoViewHolder videoViewHolder = this.holder;
        ContentAdapter contentAdapter = videoViewHolder.adapter;
        // The clicked row's divider is shown directly instead of through a rebind.
        if (contentAdapter.highlightSelection) {
            videoViewHolder.binding.dividerView.setVisibility(View.VISIBLE);
        }
        Content content = this.content;
        int selectedPosition = AppUtils.getSelectedPosition(content.getElementContentType());
        int position = this.position;
        if (selectedPosition != position) {
            // Rebinds the previously selected row so its divider is redrawn against the new stored
            // position. For example, with 2 stored and a click on row 4, row 2 is rebound and then
            // 4 is stored.
            contentAdapter.notifyItemChanged(AppUtils.getSelectedPosition(content.getElementContentType()));
            int elementContentType = content.getElementContentType();
            // Remember the clicked position for the matching selection level
            if (elementContentType == 5) {
                AppUtils.selectedPositions.put(AppUtils.SelectionType.FOLDER, Integer.valueOf(position));
            } else if (elementContentType != 6) {
                AppUtils.selectedPositions.put(AppUtils.SelectionType.CONTENT, Integer.valueOf(position));
            } else {
                AppUtils.selectedPositions.put(AppUtils.SelectionType.SUBFOLDER, Integer.valueOf(position));
            }
        }
        // Runs on every click, even when the row was already selected, with the NULL action and
        // the adapter's full contentList.
        contentAdapter.host.onContentClick(content, CourseActions.ContentAction.NULL, contentAdapter.contentList);
    }
}
