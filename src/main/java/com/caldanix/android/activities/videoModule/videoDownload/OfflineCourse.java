/*
 * Requests a video's OTP and playback info from the API. When both are present, it queries the
 * running and queued downloads and passes the result to QueueDownloadListener to queue the video.
 * Static helpers map raw download status codes to a second set of codes. They also keep a
 * process-wide map from video id to the callback and style waiting on that video.
 */
package com.caldanix.android.activities.videoModule.videoDownload;

import account.UserProvider;

import android.app.Activity;
import android.util.Pair;

import auth.TokenProvider;

import com.caldanix.android.app.AppController;
import com.caldanix.android.models.VideoOTPModel;
import com.ralronia.aegis.offline.DownloadStatus;
import com.ralronia.aegis.offline.VdoDownloadManager;

import downloads.DownloadCallback;

import java.util.HashMap;
import java.util.Objects;

import logging.AppLogger;

import network.ApiClient;

import offline.QueueDownloadListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.Utils;

public class OfflineCourse extends Activity {
    public Activity activity;
    public VdoDownloadManager downloadManager;
    public static HashMap pendingRequests = new HashMap();

    /**
     * Public no-argument constructor, as Android requires for Activity subclasses. It leaves
     * activity and downloadManager null, so fetchOtpAndQueue needs an instance built with the
     * other constructor.
     */
    public OfflineCourse() {}

    public OfflineCourse(Activity activity) {
        this.activity = activity;
        this.downloadManager = AppController.getInstance().getDownloadManager();
    }

    /**
     * Removes any existing download of the video before asking for a new OTP, passing duration,
     * size and a fixed 1 with the request. An unsuccessful HTTP response is logged with the user
     * and video ids, shown as a toast and passed to handleApiError. A network failure is only
     * logged.
     */
    public final void fetchOtpAndQueue(final String videoId, final DownloadCallback callback, final int style, final int duration, final int size) {
        this.downloadManager.remove(videoId);
        final int i = duration;
        final int i2 = size;
        final int userId = UserProvider.getUserId();
        ApiClient.getApiService().apiGetVideoOtp(videoId, userId, TokenProvider.getApiToken(), i, i2, 1).enqueue(new Callback<VideoOTPModel>() {
            @Override
            public final void onResponse(Call<VideoOTPModel> call, Response<VideoOTPModel> response) {
                if (!response.isSuccessful()) {
                    String simpleName = getClass().getSimpleName();
                    AppLogger.tree.tag(simpleName);
                    AppLogger.tree.error(new Exception(String.valueOf(response.errorBody())), "userId :%s, videoId :%s", new Object[]{Integer.valueOf(userId), videoId});
                    Utils.showToast(1, OfflineCourse.this.activity, "Server error! please try again.");
                    Utils.handleApiError(call, response);
                    return;
                }
                VideoOTPModel videoOTPModel = response.body();
                // A successful response with no body throws here instead of reaching getSuccess.
                Objects.requireNonNull(videoOTPModel);
                if (videoOTPModel.getSuccess() == 1) {
                    // OTP and playInfo must both be non-null and non-empty. If either is missing,
                    // a toast is shown and nothing is queued.
                    if (videoOTPModel.getOtpData().getOtp() != null && videoOTPModel.getOtpData().getPlayInfo() != null && !videoOTPModel.getOtpData().getOtp().isEmpty() && !videoOTPModel.getOtpData().getPlayInfo().isEmpty()) {
                        // Check the running and queued downloads before queuing this one
                        VdoDownloadManager.Query query = new VdoDownloadManager.Query().setFilterByStatus(new int[]{2, 3});
                        OfflineCourse.this.downloadManager.query(query, new QueueDownloadListener(style, callback, OfflineCourse.this, videoOTPModel.getOtpData(), videoId));
                    } else {
                        Utils.showToast(1, OfflineCourse.this.activity, "Playback Info Not Available!");
                    }
                } else {
                    Utils.handleApiError(call, response);
                    Utils.showToast(1, OfflineCourse.this.activity, videoOTPModel.getMsg());
                }
            }

            @Override
            public final void onFailure(Call<VideoOTPModel> call, Throwable throwable) {
                String simpleName = getClass().getSimpleName();
                AppLogger.tree.tag(simpleName);
                AppLogger.tree.error(throwable, "userId :%s, videoId :%s", new Object[]{Integer.valueOf(userId), videoId});
            }
        });
    }

    /**
     * Maps raw statuses: 2 and 4 both give 2, 3 gives 3, 5 gives 4, and any other value, such as
     * 6, falls back to 1.
     */
    public static int toDownloadState(DownloadStatus downloadStatus) {
        int status = downloadStatus.status;
        if (status == 2) {
            return 2;
        }
        if (status == 3) {
            return 3;
        }
        if (status == 4) {
            return 2;
        }
        if (status != 5) {
            return 1;
        }
        return 4;
    }

    /**
     * Returns null for a video id that was never registered, so callers must check before using
     * the pair.
     */
    public static Pair<DownloadCallback, Integer> getPendingRequest(String videoId) {
        if (pendingRequests.containsKey(videoId)) {
            return (Pair) pendingRequests.get(videoId);
        }
        return null;
    }

    /**
     * Stores the callback together with its style. Registering the same video id again replaces
     * the earlier pair.
     */
    public static void registerPendingRequest(String videoId, DownloadCallback callback, int style) {
        pendingRequests.put(videoId, new Pair(callback, Integer.valueOf(style)));
    }
}
