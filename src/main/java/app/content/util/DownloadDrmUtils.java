/*
 * Helpers for playing Widevine-protected course video and handling offline licences with
 * ExoPlayer. Offline licence key set ids travel as Base64 strings and are decoded here.
 * buildLicenseUrl forms the licence endpoint used by both createMediaItem and the
 * OfflineLicenseHelper factories. createMediaItem builds a DASH item with DRM for DRM-enabled
 * content and an HLS item otherwise. If a download exists for the content's S3 URL, it then
 * replaces the URI, cache key, stream keys and DRM with the download's own values, and
 * getLicenseDuration asks a fresh licence helper how long an offline licence has left.
 */
package app.content.util;

import android.net.Uri;
import android.os.Build;

import app.utils.AppUtils;
import app.core.ApiEnvironmentKt;
import com.google.android.exoplayer2.C;
import app.util2.CommonUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.OfflineLicenseHelper;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.caldanix.android.app.AppController;
import com.caldanix.android.models.course_data.Content;

import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.android.exoplayer2.offline.Download;
import logging.AppLogger;
import player.CourseStatusHolder;
import player.RenderersFactoryProvider;

public final class DownloadDrmUtils {

    /**
     * Returns null for null input. The encoder is chosen by API level because java.util.Base64
     * exists only from API 26; older devices use android.util.Base64 with DEFAULT flags.
     */
    public static String encodeBase64(byte[] bytes) {
        if (bytes != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return Base64.getEncoder().encodeToString(bytes);
            } else {
                return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
            }
        } else {
            return null;
        }
    }

    /**
     * Returns null for null input and also when decoding throws, for example on characters outside
     * the Base64 alphabet, so callers can receive null for non-null input.
     */
    public static byte[] decodeBase64(String keySetId) {
        byte[] decodeKeySetId = null;
        if (keySetId != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    decodeKeySetId = Base64.getDecoder().decode(keySetId);
                } else {
                    decodeKeySetId = android.util.Base64.decode(keySetId, android.util.Base64.DEFAULT);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return decodeKeySetId;
    }

    /**
     * Example: courseId 12, uuid abc and a null provider give
     * <backend>app-content-ws/v1/drm/get/license?drm-type=widevine&course_id=12&videoUuid=abc. A
     * non-null provider appends &drm_provider=<provider>. Values are appended without URL
     * encoding.
     */
    public static String buildLicenseUrl(int courseId, String uuid, String drmProvider) {
        String url = ApiEnvironmentKt.getBackendUrl().concat("app-content-ws/v1/drm/get/license?");
        StringBuilder builder = new StringBuilder().append(url)
                .append("drm-type=" + "widevine")
                .append("&course_id=").append(courseId)
                .append("&videoUuid=").append(uuid);
        url = (drmProvider == null ? builder : builder.append("&drm_provider=").append(drmProvider)).toString();
        AppLogger.instance.debug("Licence request url : %s", url);
        return url;
    }

    public static MediaItem createMediaItem(CourseStatusHolder c, int courseId, Content content, String offlineLicenseData) {
        // Looked up first so the download branch below can replace the streaming settings; it is
        // null when no download is known for this URL.
        Download download = c.getDownloadInfo(content.getS3Url());
        MediaItem.Builder builder = new MediaItem.Builder();
        String s3Url = content.getS3Url();
        // A null S3 URL leaves the URI unset instead of passing null to Uri.parse.
        builder.setUri(s3Url == null ? null : Uri.parse(s3Url));
        builder.setMediaMetadata((new MediaMetadata.Builder()).setTitle(content.getName()).build());
        // DRM path: a DASH item with a Widevine configuration pointing at the licence URL and,
        // when offlineLicenseData decodes, its key set id so a stored offline licence can be used.
        if (AppUtils.isEnabled(content.getIs_drm_enabled())) {
            String licenseUrl = buildLicenseUrl(courseId, content.getUuid(), content.getDrmProvider());
            CommonUtils.touchSdkController();
            UUID drmUUID = C.WIDEVINE_UUID;
            ImmutableMap licenseHeaders = ImmutableMap.of();
            ImmutableList forcedSessionTrackTypes = ImmutableList.of();
            Uri licenseUri = licenseUrl == null ? null : Uri.parse(licenseUrl);
            // A missing or undecodable licence string leaves keySetId null, so only the licence
            // URL is configured.
            byte[] keySetId = decodeBase64(offlineLicenseData);
            if (keySetId != null) {
                keySetId = Arrays.copyOf(keySetId, keySetId.length);
            }

            byte[] keySetIdCopy = null;
            if (keySetId != null) {
                keySetIdCopy = Arrays.copyOf(keySetId, keySetId.length);
            }

            // Uses a single session with no clear playback before keys arrive. Because
            // forceDefaultLicenseUri is false, a licence server URI given by the media itself
            // takes precedence over this one.
            MediaItem.DrmConfiguration drm = (new MediaItem.DrmConfiguration.Builder(drmUUID)).setLicenseUri(licenseUri).setLicenseRequestHeaders(licenseHeaders).setMultiSession(false).setPlayClearContentWithoutKey(false).setForceDefaultLicenseUri(false).setForcedSessionTrackTypes(forcedSessionTrackTypes).setKeySetId(keySetIdCopy).build();
            builder.setDrmConfiguration(drm);
            builder.setMimeType("application/dash+xml");
        } else {
            // Content without DRM is treated as HLS.
            builder.setMimeType("application/x-mpegURL");
        }

        // An existing download takes precedence: its request id, URI, cache key and stream keys
        // replace the streaming values so the item matches the downloaded data.
        if (download != null) {
            DownloadRequest request = download.request;
            String uuid = request.id;
            builder.setMediaId(uuid);
            builder.setUri(request.uri);
            builder.setCustomCacheKey(request.customCacheKey);
            builder.setStreamKeys(request.streamKeys);
            UUID drmUUID = C.WIDEVINE_UUID;
            ImmutableMap licenseHeaders = ImmutableMap.of();
            ImmutableList forcedSessionTrackTypes = ImmutableList.of();
            byte[] keySetId = request.keySetId;
            if (keySetId != null) {
                keySetId = Arrays.copyOf(keySetId, keySetId.length);
            }

            byte[] keySetIdCopy = null;
            if (keySetId != null) {
                keySetIdCopy = Arrays.copyOf(keySetId, keySetId.length);
            }

            // With a null licence URI, only the download's key set id is configured. This replaces
            // the streaming DRM configuration even for content whose DRM flag is off, while the
            // mime type chosen above is kept.
            MediaItem.DrmConfiguration drm = (new MediaItem.DrmConfiguration.Builder(drmUUID)).setLicenseUri((Uri) null).setLicenseRequestHeaders(licenseHeaders).setMultiSession(false).setPlayClearContentWithoutKey(false).setForceDefaultLicenseUri(false).setForcedSessionTrackTypes(forcedSessionTrackTypes).setKeySetId(keySetIdCopy).build();
            builder.setDrmConfiguration(drm);
        }
        return builder.build();
    }

    /**
     * Builds a new licence helper on each call and returns the second element of the
     * remaining-duration pair, the playback duration in seconds. It returns 0 when the DRM session
     * throws.
     */
    public static long getLicenseDuration(int courseId, Content content, String offlineLicenseData) {
        OfflineLicenseHelper licenseHelper = createDrmSessionManager(courseId, content);
        try {
            // Truncated to long from the pair's boxed value; the decoded key set id is passed
            // without a null check.
            return (long) licenseHelper.getLicenseDurationRemainingSec(decodeBase64(offlineLicenseData)).second;
        } catch (DrmSession.DrmSessionException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Each helper sends Bearer <api token> on every licence request through the data source
     * factory. The cast expects RenderersFactoryProvider to return a DefaultHttpDataSource.Factory
     * and throws ClassCastException otherwise.
     */
    public static synchronized OfflineLicenseHelper createDrmSessionManager(int courseId, Content content) {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", "Bearer " + AppController.getInstance().getPreferences().getApiToken());
        HttpDataSource.Factory dataSourceFactory = RenderersFactoryProvider.createDataSourceFactory();
        ((DefaultHttpDataSource.Factory) dataSourceFactory).setDefaultRequestProperties(params);
        String licenseUrl = buildLicenseUrl(courseId, content.getUuid(), content.getDrmProvider());
        // The event dispatcher is new and has no listeners attached, so DRM session events are not
        // observed.
        return OfflineLicenseHelper.newWidevineInstance(licenseUrl, dataSourceFactory, new DrmSessionEventListener.EventDispatcher());
    }

    /**
     * Same as createDrmSessionManager, but takes the uuid and DRM provider directly instead of
     * reading them from a Content.
     */
    public static synchronized OfflineLicenseHelper createDrmSessionManagerForUrl(int courseId, String uuid, String drmProvider) {
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", "Bearer " + AppController.getInstance().getPreferences().getApiToken());
        HttpDataSource.Factory dataSourceFactory = RenderersFactoryProvider.createDataSourceFactory();
        ((DefaultHttpDataSource.Factory) dataSourceFactory).setDefaultRequestProperties(params);
        String licenseUrl = buildLicenseUrl(courseId, uuid, drmProvider);
        return OfflineLicenseHelper.newWidevineInstance(licenseUrl, dataSourceFactory, new DrmSessionEventListener.EventDispatcher());
    }
}
