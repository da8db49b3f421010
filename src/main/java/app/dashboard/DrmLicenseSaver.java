/*
 * Single source that fetches an offline DRM license for one DASH content item and stores it on
 * that item. subscribe loads the manifest from the content's S3 URL and requests the license
 * through a helper built for the activity's course. It Base64-encodes the returned bytes and
 * queues a SubmitLogTask with course id, DRM provider, license and URL. Finally it emits the
 * content with its license set. It makes blocking network calls, so it must be subscribed on a
 * background scheduler, as FreeCourseDownloadCallback does with Schedulers.io.
 */
package app.dashboard;

import android.net.Uri;
import android.util.Log;

import com.caldanix.android.activities.myLibrary.MyDashboardActivity;
import com.caldanix.android.database.AppDatabase;
import com.caldanix.android.models.course_data.Content;

import com.google.android.exoplayer2.source.dash.DashUtil;
import app.content.util.DownloadDrmUtils;
import player.RenderersFactoryProvider;
import app.repository.CourseRepository;
import app.repository.SubmitLogTask;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Obtains the DRM license for a content item and saves it.
 */
public final class DrmLicenseSaver implements SingleOnSubscribe<Content> {
    public final MyDashboardActivity activity;
    public final Content content;

    public DrmLicenseSaver(MyDashboardActivity activity, Content content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void subscribe(SingleEmitter<Content> emitter) {
        String saveThis;
        final com.google.android.exoplayer2.drm.OfflineLicenseHelper drmSession;
        drmSession = DownloadDrmUtils.createDrmSessionManager(activity.courseId, content);
        try {
            com.google.android.exoplayer2.source.dash.manifest.DashManifest manifest = DashUtil.loadManifest(RenderersFactoryProvider.createDataSourceFactory().createDataSource(), Uri.parse(content.getS3Url()));
            // The key request is built from period 0 of the manifest only.
            byte[] data = drmSession.downloadLicense(DashUtil.loadFormatWithDrmInitData(RenderersFactoryProvider.createDataSourceFactory().createDataSource(), manifest.getPeriod(0)));
            Log.e("TAG", DrmLicenseSaver.class.getSimpleName() + " license saveThis obtained");
            saveThis = DownloadDrmUtils.encodeBase64(data);
            CourseRepository courseRepository = activity.courseRepository;
            int courseId = activity.courseId;
            String s3Url = content.getS3Url();
            String drmProvider = content.getDrmProvider();
            AppDatabase.executor.execute(new SubmitLogTask(courseRepository, courseId, drmProvider, saveThis, s3Url));
            content.setDrmLicense(saveThis);
            emitter.onSuccess(content);
        } catch (AssertionError | Exception error) {
            emitter.onError(error.getCause());
        }
    }
}
