/*
 * Turns an offline licence delivered by an RxJava stream into a Widevine DASH media item, which
 * the full-screen player then plays. The constructor captures the activity, the solution details
 * (video URL, id and provider), a string used only as the item's title, and a numeric provider
 * code used for the licence URL. onNext builds and plays the item only while the activity is
 * alive. Errors go to the crash logger, and completion does nothing.
 */
package app.activities.handlers;

import android.net.Uri;

import app.content.util.DownloadDrmUtils;
import logging.CrashLogger;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.caldanix.android.activities.main.FullScreenExoActivity;
import com.caldanix.android.testseries.models.TestSolutionDetails;

import io.reactivex.rxjava3.observers.DisposableObserver;

public final class ExoSourceCallback extends DisposableObserver<String> {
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
    public final void onComplete() {
    }

    @Override
    public final void onNext(String str) {
        // The result is the offline licence (Base64 key set id) the request fetched.
        FullScreenExoActivity fullScreenExoActivity = this.activity;
        // The stream result can arrive after the screen is gone, and this check drops it instead
        // of playing into a destroyed activity.
        if (!fullScreenExoActivity.isDestroyed()) {
            TestSolutionDetails testSolutionDetails = this.details;
            String videoUrl = testSolutionDetails.getVideoUrl();
            MediaItem.Builder builder = new MediaItem.Builder();
            // A null video URL becomes a null URI rather than reaching Uri.parse, which would
            // throw on null.
            builder.setUri(videoUrl == null ? null : Uri.parse(videoUrl));
            builder.setMimeType("application/dash+xml");
            builder.setMediaMetadata(new MediaMetadata.Builder().setTitle(this.cacheKey).build());
            // providerCode must be numeric, or Integer.parseInt throws NumberFormatException here.
            // A null license URL leaves no license URI on the DRM configuration.
            String licenseUrl = DownloadDrmUtils.buildLicenseUrl(Integer.parseInt(this.providerCode), testSolutionDetails.getVideoUuid(), testSolutionDetails.getVideoProvider());
            // Passing the decoded key set id lets the DRM session use the stored offline keys
            // instead of depending only on a network licence request.
            builder.setDrmConfiguration(new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setLicenseUri(licenseUrl)
                    .setKeySetId(DownloadDrmUtils.decodeBase64(str))
                    .build());
            fullScreenExoActivity.playMediaItem(builder.build());
        }
    }

    @Override
    public final void onError(Throwable th) {
        th.getMessage();
        CrashLogger.getInstance().getClass();
        // Errors are only logged and playback is never started, so the player stays idle.
        CrashLogger.logException(th);
    }
}
