/*
 * Opens or closes an expandable folder row when its card is tapped. The open row is kept in the
 * AppUtils saved position for the folder's element type, so only one folder of that type is open
 * at a time. Rows without child content ignore the tap.
 */
package app.course.adapter;

import android.view.View;

import com.caldanix.android.models.course_data.Content;

import app.course.adapter.ContentAdapter.ExpandableFolderHolder;

import app.utils.AppUtils;

import app.databinding2.ListCardBindingBase;

import app.course.actions.CourseActions;

public final class ExpandClickListener implements View.OnClickListener {
    public final int position;
    public final ExpandableFolderHolder holder;
    public final Content content;

    public ExpandClickListener(ContentAdapter.ExpandableFolderHolder expandableFolderHolder, Content content, int i) {
        this.holder = expandableFolderHolder;
        this.content = content;
        this.position = i;
    }

	@Override
	public final void onClick(View view) {
		ContentAdapter.ExpandableFolderHolder expandableFolderHolder = this.holder;
		Content content = this.content;
		if (content.getContent() != null) {
			// Tapping the open row closes it. The views collapse at once, the row is marked
			// changed, and then the saved position is reset to -1, which the later rebind reads as
			// closed.
			if (AppUtils.getSavedPosition(content.getElementContentType()) == this.position) {
				ListCardBindingBase listCardBindingBase = expandableFolderHolder.binding;
				listCardBindingBase.separatorView.setVisibility( !AppUtils.isTrue(content.getIsNew()) ? View.GONE : View.VISIBLE);
				listCardBindingBase.recyclerView.setVisibility(View.GONE);
				listCardBindingBase.image.animate().rotation(0.0f).setDuration(50L).start();
				expandableFolderHolder.getAdapter().notifyItemChanged(AppUtils.getSavedPosition(content.getElementContentType()));
				AppUtils.saveSavedPosition(content.getElementContentType(), -1);
			} else {
				ListCardBindingBase listCardBindingBase2 = expandableFolderHolder.binding;
				listCardBindingBase2.separatorView.setVisibility(View.GONE);
				listCardBindingBase2.recyclerView.setVisibility(View.VISIBLE);
				listCardBindingBase2.image.animate().rotation(180.0f).setDuration(50L).start();
				// Opening resets the child scroll target (key 6). The previously open row is read
				// and marked changed before this position is saved, so that row rebinds as closed.
				// Example: with row 2 open, a tap on row 5 notifies row 2 and then stores 5.
				AppUtils.saveSavedPosition(6, -1);
				expandableFolderHolder.getAdapter().notifyItemChanged(AppUtils.getSavedPosition(content.getElementContentType()));
				AppUtils.saveSavedPosition(content.getElementContentType(), this.position);
				CourseActions.ActionType action = CourseActions.ActionType.REFRESH;
				// The host is asked to refresh downloads; courseHost is set only on interactive
				// adapters.
				expandableFolderHolder.getAdapter().courseHost.onDownloadAction(null, action);
			}
		}
	}
}
