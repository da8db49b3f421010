package app.activities.handlers;

import android.net.Uri;

import app.content.util.DownloadDrmUtils;
import logging.CrashLogger;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.caldanix.android.activities.main.FullScreenExoActivity;
import com.caldanix.android.testseries.models.TestSolutionDetails;

import java.util.Collections;
import java.util.List;

/**
 * Builds a DASH media item from the fetched license data and starts playback in the full-screen
 * player.
 */
public final class ExoSourceCallback extends td0.a_2 {
    public final FullScreenExoActivity activity;
    public final String cacheKey;
    public final TestSolutionDetails details;
    public final String providerCode;

    public ExoSourceCallback(FullScreenExoActivity fullScreenExoActivity, TestSolutionDetails testSolutionDetails, String str, String str2) {
        this.activity = fullScreenExoActivity;
        this.details = testSolutionDetails;
        this.cacheKey = str;
        this.providerCode = str2;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void c(Object obj) {
        // The result must be a String. It is handed to DownloadDrmUtils.parseLicenseData.
        String str = (String) obj;
        FullScreenExoActivity fullScreenExoActivity = this.activity;
        // If the activity was destroyed while the request was pending, the result is dropped and
        // nothing plays.
        if (!fullScreenExoActivity.isDestroyed()) {
            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
            MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder();
            List emptyList = Collections.emptyList();
            com.google.common.collect.h_2 subtitles = com.google.common.collect.h_2.i;
            MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.c;
            TestSolutionDetails testSolutionDetails = this.details;
            String videoUrl = testSolutionDetails.getVideoUrl();
            MediaItem.g_2 playbackProperties = null;
            // A missing video URL leaves the item without playback properties, so nothing is
            // loaded for it.
            Uri parse = videoUrl == null ? null : Uri.parse(videoUrl);
            MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder();
            metadataBuilder.a = this.cacheKey;
            MediaMetadata metadata = new MediaMetadata(metadataBuilder);
            drmBuilder.a = og.b_2.d;
            // providerCode must be numeric, or Integer.parseInt throws NumberFormatException here.
            // A null license URL leaves no license URI on the DRM builder.
            String licenseUrl = DownloadDrmUtils.getLicenseUrl(Integer.parseInt(this.providerCode), testSolutionDetails.getVideoUuid(), testSolutionDetails.getVideoProvider());
            drmBuilder.b = licenseUrl == null ? null : Uri.parse(licenseUrl);
            drmBuilder.a(DownloadDrmUtils.parseLicenseData(str));
            i1.e2_2.g(drmBuilder.b == null || drmBuilder.a != null);
            if (parse != null) {
                // The DRM configuration is attached only when drmBuilder.a is non-null. Otherwise
                // the stream is built without one.
                playbackProperties = new MediaItem.g_2(parse, "application/dash+xml", drmBuilder.a != null ? new MediaItem.DrmConfiguration(drmBuilder) : null, emptyList, null, subtitles, null);
            }
            MediaItem mediaItem = new MediaItem("", new MediaItem.ClippingProperties(clippingBuilder), playbackProperties, new MediaItem.LiveConfiguration(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38F, -3.4028235E38F), metadata, requestMetadata);
            int tag = FullScreenExoActivity.TAG;
            // Playback starts only from here, after all configuration above is complete.
            fullScreenExoActivity.playMediaItem(mediaItem);
        }
    }

    /**
     * Failures are only logged to the crash logger. There is no retry, and the player is not
     * touched.
     */
    @Override
    public final void onError(Throwable th) {
        th.getMessage();
        i1.j_2.e();
        CrashLogger.getInstance().getClass();
        CrashLogger.logException(th);
    }
}
