/*
 * Builds a licence helper for the course and video, then loads the video's DASH manifest. It reads
 * the DRM init data of the first period's format and downloads the offline licence for it. The
 * returned key set id is Base64 encoded. The finally block releases the helper whether the
 * download succeeds or throws.
 */
package bridge;

import android.net.Uri;

import app.content.util.DownloadDrmUtils;
import com.caldanix.android.testseries.models.TestSolutionDetails;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.concurrent.Callable;

import player.RenderersFactoryProvider;

/**
 * Fetches the Widevine licence of a test-solution video from the licence server and returns it
 * Base64 encoded. Runs off the main thread; a refused licence throws.
 */
public final class DrmLicenseRequest implements Callable<String> {
    public final TestSolutionDetails details;
    public final String courseId;

    public DrmLicenseRequest(TestSolutionDetails details, String courseId) {
        this.details = details;
        this.courseId = courseId;
    }

    @Override
    public String call() throws Exception {
        // courseId must be a decimal integer string; otherwise parseInt throws
        // NumberFormatException before any helper exists, so there is nothing to release.
        OfflineLicenseHelper licenseHelper = DownloadDrmUtils.createDrmSessionManagerForUrl(
                Integer.parseInt(courseId), details.getVideoUuid(), details.getVideoProvider());
        try {
            DataSource dataSource = RenderersFactoryProvider.createDataSourceFactory().createDataSource();
            DashManifest manifest = DashUtil.loadManifest(dataSource, Uri.parse(details.getVideoUrl()));
            // Only period 0 is read, so the licence comes from the first period's DRM data; the
            // same data source serves both the manifest and the format reads.
            byte[] keySetId = licenseHelper.downloadLicense(DashUtil.loadFormatWithDrmInitData(dataSource, manifest.getPeriod(0)));
            return DownloadDrmUtils.encodeBase64(keySetId);
        } finally {
            licenseHelper.release();
        }
    }
}
