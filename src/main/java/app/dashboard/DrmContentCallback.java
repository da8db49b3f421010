package app.dashboard;

import app.content.util.DownloadDrmUtils;
import logging.CrashLogger;
import app.logging.AppLog;
import app.player.RenderersFactoryProvider;
import app.rx.ApiSubscriber;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.models.course_data.Content;

/**
 * Receives DRM details for a piece of content and opens the video player with them.
 */
public final class DrmContentCallback extends ApiSubscriber<Content> {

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
    public final void onNext(Content drmContent) {
        // The response can arrive after the activity is destroyed. It is dropped then, so the
        // player is never shown on a destroyed activity.
        if (activity.isDestroyed()) {
            return;
        }
        og.d_2 renderersFactory = RenderersFactoryProvider.provide(activity);
        // The media item is built from the content given at construction plus the license from the
        // response. The response object itself is passed as the played content.
        activity.videoPlayerLauncher.show(activity.getSupportFragmentManager(), renderersFactory,
                drmContent, DownloadDrmUtils.createMediaItem(activity.videoPlayerLauncher,
                                                             activity.courseId,
                                                             content,
                                                             drmContent.getDrmLicense()));

        drmContent.getDrmLicense();
        drmContent.getUuid();
        AppLog.log();
    }

    @Override
    public final void onError(Throwable error) {
        error.getMessage();
        AppLog.log();

        // Errors are only logged and reported. No message is shown and the loading state is left
        // unchanged.
        CrashLogger.getInstance().logMessage(error);
    }
}
