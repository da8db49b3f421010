package app.dashboard;

import app.content.util.DownloadDrmUtils;
import logging.CrashLogger;
import logging.AppLogger;
import player.RenderersFactoryProvider;
import io.reactivex.observers.DisposableSingleObserver;
import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.course_data.Content;

/**
 * Receives DRM details for a piece of content and starts its download with them.
 */
public final class DrmContentCallback extends DisposableSingleObserver<Content> {
    private final MyDashboardActivity activity;
    private final Content content;

    public DrmContentCallback(MyDashboardActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onSuccess(Content drmContent) {
        // The response can arrive after the activity is destroyed. It is dropped then, so the
        // download is never started from a destroyed activity.
        if (activity.isDestroyed()) {
            return;
        }
        com.google.android.exoplayer2.RenderersFactory renderersFactory = RenderersFactoryProvider.buildRenderersFactory(activity);
        // The media item is built from the content given at construction plus the license from the
        // response. The response object itself is passed as the downloaded content.
        activity.downloadTracker.startDownload(activity.getSupportFragmentManager(), renderersFactory,
                drmContent, DownloadDrmUtils.createMediaItem(activity.downloadTracker,
                                                             activity.courseId,
                                                             content,
                                                             drmContent.getDrmLicense()));
        AppLogger.tree.log("drm license %s, uuid %s", drmContent.getDrmLicense(), drmContent.getUuid());
    }

    @Override
    public final void onError(Throwable error) {
        AppLogger.tree.log("drm error %s", error.getMessage());
        // Errors are only logged and reported. No message is shown and the loading state is left
        // unchanged.
        CrashLogger.getInstance().logMessage(error);
    }
}
