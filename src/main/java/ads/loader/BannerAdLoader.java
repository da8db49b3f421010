/*
 * Contract for loading a banner ad into a layout binding on behalf of an activity, with the
 * resulting BannerAd reported through a registered callback.
 */
package ads.loader;

import android.app.Activity;

import app.measurement2.MeasurementRequest;
import app.pool.ResultCallback;

import ads.model.BannerAd;
import ads.model.VideoOffLayoutBinding;

public interface BannerAdLoader {
    void loadAd(Activity activity, MeasurementRequest request, VideoOffLayoutBinding binding);

    void setCallback(ResultCallback<BannerAd> callback);
}
