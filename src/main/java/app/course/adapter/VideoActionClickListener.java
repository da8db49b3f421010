/*
 * Handles a tap on a video row's download control. It registers the adapter and row position with
 * PairCache under the video's identifiers. It then picks a download action from whichever overlay
 * view in the holder's binding is visible and sends that action with the content to the course
 * host.
 */
package app.course.adapter;

import android.view.View;

import app.cache.pair.PairCache;
import app.utils.AppUtils;
import app.course.actions.CourseActions;
import app.databinding2.AbstractOverlayCardBinding;

import com.caldanix.android.models.course_data.Content;

public final class VideoActionClickListener implements View.OnClickListener {
    public final ContentAdapter.VideoHolder holder;
    public final Content content;
    public final int position;

    public VideoActionClickListener(ContentAdapter.VideoHolder videoHolder, Content content, int position) {
        this.holder = videoHolder;
        this.content = content;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContentAdapter.VideoHolder videoHolder = this.holder;
        videoHolder.getClass();
        String tag = AppUtils.TAG;
        Content content = this.content;
        // A videoTypeId of 1 keys by getVideoId; any other value, such as 2, keys by the embed
        // code.
        String videoId = content.getVideoTypeId() == 1 ? content.getVideoId() : content.getEmbed_code();
        ContentAdapter contentAdapter = videoHolder.getAdapter();
        int position = this.position;
        PairCache.put(videoId, contentAdapter, position);
        if (AppUtils.toBoolean(content.getS3Enabled())) {
            // With S3 enabled, a second key is added: the S3 URL, or the media id when the URL is
            // null or empty.
            PairCache.put((content.getS3Url() == null || content.getS3Url().isEmpty()) ? content.getMediaId() : content.getS3Url(), contentAdapter, position);
        }
        AbstractOverlayCardBinding abstractOverlayCardBinding = videoHolder.binding;
        // The views are checked in order and the first visible one wins. centerImage sends DELETE
        // and returns, leftImage or subtitleText send CANCEL, overlayLayout sends DOWNLOAD, and
        // none visible sends nothing. Only DELETE and CANCEL reset vdoStatus to 0.
        if (abstractOverlayCardBinding.centerImage.getVisibility() == View.VISIBLE) {
            content.setVdoStatus(0);
            contentAdapter.courseHost.onDownloadAction(content, CourseActions.ActionType.DELETE);
            return;
        }
        if (abstractOverlayCardBinding.leftImage.getVisibility() == View.VISIBLE) {
            content.setVdoStatus(0);
            contentAdapter.courseHost.onDownloadAction(content, CourseActions.ActionType.CANCEL);
        } else if (abstractOverlayCardBinding.subtitleText.getVisibility() == View.VISIBLE) {
            content.setVdoStatus(0);
            contentAdapter.courseHost.onDownloadAction(content, CourseActions.ActionType.CANCEL);
        } else if (abstractOverlayCardBinding.overlayLayout.getVisibility() == View.VISIBLE) {
            contentAdapter.courseHost.onDownloadAction(content, CourseActions.ActionType.DOWNLOAD);
        }
    }
}
