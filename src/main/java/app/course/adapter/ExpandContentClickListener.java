/*
 * Handles a click on a subfolder row in ContentAdapter by opening or closing that row. It compares
 * this row's position with the index AppUtils.contentTypeIndex returns for the content's element
 * type. It then updates the holder's binding views and arrow rotation, rebinds the affected row
 * through the adapter, and records the result with AppUtils.setExpandedPosition.
 */
package app.course.adapter;

import android.view.View;

import app.utils.AppUtils;
import app.course.actions.CourseActions;
import app.databinding2.RecyclerPanelBinding;

import com.caldanix.android.models.course_data.Content;

public final class ExpandContentClickListener implements View.OnClickListener {
    public final ContentAdapter.SubfolderHolder holder;
    public final Content content;
    public final int position;

    public ExpandContentClickListener(ContentAdapter.SubfolderHolder subfolderHolder, Content content, int position) {
        this.holder = subfolderHolder;
        this.content = content;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ContentAdapter.SubfolderHolder subfolderHolder = this.holder;
        subfolderHolder.getClass();
        Content content = this.content;
        // Rows whose content has no nested content ignore the click entirely, so nothing is
        // redrawn or recorded.
        if (content.getContent() == null) {
            return;
        }
        int contentTypeIndex = AppUtils.contentTypeIndex(content.getElementContentType());
        int position = this.position;
        ContentAdapter contentAdapter = subfolderHolder.getAdapter();
        RecyclerPanelBinding binding = subfolderHolder.binding;
        // A click on the row already stored as expanded collapses it, and the divider returns
        // only for new content.
        if (contentTypeIndex == position) {
            // Collapse the expanded folder
            binding.trailingView.setVisibility(AppUtils.toBoolean(content.getIsNew()) ? View.VISIBLE : View.GONE);
            binding.vPackListIn.setVisibility(View.GONE);
            binding.logoImage.animate().rotation(0.0f).setDuration(50L).start();
            contentAdapter.notifyItemChanged(AppUtils.contentTypeIndex(content.getElementContentType()));
            AppUtils.setExpandedPosition(content.getElementContentType(), -1);
            return;
        }
        binding.trailingView.setVisibility(View.GONE);
        binding.vPackListIn.setVisibility(View.VISIBLE);
        binding.logoImage.animate().rotation(180.0f).setDuration(50L).start();
        AppUtils.setExpandedPosition(0, -1);
        // The previously stored index is notified before it is overwritten with this position.
        // With row 3 stored and row 5 clicked, row 3 is rebound and 5 is then recorded.
        contentAdapter.notifyItemChanged(AppUtils.contentTypeIndex(content.getElementContentType()));
        AppUtils.setExpandedPosition(content.getElementContentType(), position);
        // After opening a row, the host receives REFRESH with no content object.
        contentAdapter.courseHost.onDownloadAction(null, CourseActions.ActionType.REFRESH);
    }
}
