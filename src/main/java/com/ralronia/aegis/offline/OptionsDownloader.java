package com.ralronia.aegis.offline;

import android.os.Handler;
import android.os.Looper;

import com.ralronia.aegis.media.ErrorDescription;
import com.ralronia.aegis.media.internal.ErrorMessages;
import com.ralronia.aegis.media.internal.MetaHttpClient;
import com.ralronia.aegis.offline.internal.OptionsFetch;
import com.ralronia.aegis.player.internal.util.AegisLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * Fetches download options from the download service.
 */
@SuppressWarnings("WeakerAccess")
public final class OptionsDownloader {

    /**
     * Kept in fields because the options fetch starts only when the asynchronous meta response
     * arrives.
     */
    private String otp;
    private String playbackInfo;
    private String signature;

    private OptionsFetch fetch;

    private MetaHttpClient metaHttpClient;
    private Callback callback;

    private MetaHttpClient.MetaResponseListener responseListener = new MetaHttpClient.MetaResponseListener() {
        @Override
        public void onSuccess(Object tag, int statusCode, String responseBody) {
            // Cancels the previous options fetch before starting one for this meta response.
            if (fetch != null) {
                fetch.cancel();
            }
            fetch = new OptionsFetch();
            fetch.fetchOptions(playbackInfo, otp, signature, responseBody, callback);
        }

        @Override
        public void onFailure(Object tag, int statusCode, String responseBody, Throwable error) {
            // Status ranges are checked before the exception type, so an IOException that came
            // with a 4xx or 5xx status is reported by its status; 5124 applies only outside both
            // ranges, and 5120 otherwise.
            int errorCode = (statusCode >= 400 && statusCode < 500) ?
                5122 : (
                    (statusCode >= 500 && statusCode < 600) ?
                        5123 : (
                            (error instanceof IOException ) ?
                                5124 : 5120
                        )
                );
            ErrorDescription errorDescription = new ErrorDescription(errorCode, ErrorMessages.messageFor(errorCode), statusCode);
            notifyOptionsNotReceived(errorDescription);
        }
    };

    /**
     * callback for download options request
     */
    public interface Callback {
        /**
         * callback method called when download options fetch is complete
         * @param downloadOptions download options fetched successfully
         */
        void onOptionsReceived(DownloadOptions downloadOptions);

        /**
         * callback method called when download options were not fetched due to an error
         * @param error error description
         */
        void onOptionsNotReceived(ErrorDescription error);
    }

    /**
     * cancels download options fetch, if any.
     */
    public void cancel() {
        // Clearing the callback first means a failure arriving after cancellation is dropped by
        // notifyOptionsNotReceived.
        callback = null;
        if (metaHttpClient != null) {
            metaHttpClient.cancel();
        }
        if (fetch != null) {
            fetch.cancel();
        }
    }

    /**
     * Sends request to fetch download options
     * @param otp otp used for the request
     * @param playbackInfo playbackInfo used for the request
     * @param callback callback for error or download options
     */
    public void downloadOptionsWithOtp(String otp, String playbackInfo, Callback callback) {
        this.otp = otp;
        this.playbackInfo = playbackInfo;
        this.callback = callback;

        String mediaId;
        try {
            // Fields are already replaced before decoding; any decode failure is rethrown to the
            // caller as one IllegalArgumentException and no request is sent.
            mediaId = AegisLog.decode(playbackInfo);
        } catch (IllegalArgumentException | UnsupportedEncodingException | JSONException e) {
            throw new IllegalArgumentException("Invalid playbackInfo");
        }

        // first fetch meta
        fetchMeta(mediaId);
    }

    /**
     * Sends request to fetch download options
     * @param signature signature to be used for the request
     * @param playbackInfo playbackInfo base64 to be used for the request
     * @param callback callback for error or download options
     */
    public void downloadOptionsWithSignature(String signature, String playbackInfo, Callback callback) {
        this.signature = signature;
        this.playbackInfo = playbackInfo;
        this.callback = callback;

        String mediaId;
        try {
            mediaId = AegisLog.decode(playbackInfo);
        } catch (IllegalArgumentException | UnsupportedEncodingException | JSONException e) {
            throw new IllegalArgumentException("Invalid playbackInfo");
        }

        // first fetch meta
        fetchMeta(mediaId);
    }

    /**
     * Only one meta request is kept: the previous client is cancelled and replaced.
     */
    private void fetchMeta(final String mediaId) {
        if (metaHttpClient != null) {
            // cancel pending request
            metaHttpClient.cancel();
        }
        final MetaHttpClient client = new MetaHttpClient();
        metaHttpClient = client;

        final String url = "https://video-service.example/api/meta/" + mediaId;
        // The request is issued from the main looper, so this method returns before it is sent,
        // whatever thread calls it.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (client == metaHttpClient) {
                    client.get(url, new Object(), responseListener);
                }
            }
        });
    }

    /**
     * A null callback means cancelled or never set, and the error is dropped.
     */
    private void notifyOptionsNotReceived(ErrorDescription errorDescription) {
        if (callback != null) {
            callback.onOptionsNotReceived(errorDescription);
        }
    }
}
