/*
 * Rating-prompt settings mapped by Gson from the five @SerializedName keys. The no-arg constructor
 * sets the defaults: dayDifference 30 and every flag false. The fields are private and final with
 * only getters, so any other values come from Gson filling them during deserialization. equals,
 * hashCode and toString cover all five fields.
 */
package app.rating;

import com.google.gson.annotations.SerializedName;


public final class RatingConfig {
    @SerializedName("dayDifference")
    private final int dayDifference;
    @SerializedName("isOnPaymentSuccess")
    private final boolean isOnPaymentSuccess;
    @SerializedName("isOnVideo")
    private final boolean isOnVideo;
    @SerializedName("isOnCurrentAffair")
    private final boolean isOnCurrentAffair;
    @SerializedName("isOnLiveClass")
    private final boolean isOnLiveClass;

    /**
     * These defaults stand for any key absent from the parsed JSON, because the constructor runs
     * before Gson assigns the fields that are present.
     */
    public RatingConfig() {
        dayDifference = 30;
        isOnPaymentSuccess = false;
        isOnVideo = false;
        isOnCurrentAffair = false;
        isOnLiveClass = false;
    }

    public final int getDayDifference() {
        return this.dayDifference;
    }

    public final boolean isOnCurrentAffair() {
        return this.isOnCurrentAffair;
    }

    public final boolean isOnLiveClass() {
        return this.isOnLiveClass;
    }

    public final boolean isOnPaymentSuccess() {
        return this.isOnPaymentSuccess;
    }

    public final boolean isOnVideo() {
        return this.isOnVideo;
    }

    /**
     * Two configs are equal only when the day count and all four flags match; any other type is
     * unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RatingConfig)) {
            return false;
        }
        RatingConfig ratingConfig = (RatingConfig) obj;
        if (this.dayDifference != ratingConfig.dayDifference) {
            return false;
        }
        if (this.isOnPaymentSuccess != ratingConfig.isOnPaymentSuccess) {
            return false;
        }
        if (this.isOnVideo != ratingConfig.isOnVideo) {
            return false;
        }
        if (this.isOnCurrentAffair != ratingConfig.isOnCurrentAffair) {
            return false;
        }
        if (this.isOnLiveClass != ratingConfig.isOnLiveClass) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int paymentSuccessHash;
        int videoHash;
        int currentAffairHash;
        // The hash folds the fields in declaration order with multiplier 31, adding 1 for a true
        // flag and 0 for false. With the defaults, 30*31 = 930, then 930*31 = 28830, then 28830*31
        // = 893730, then 893730*31 = 27705630, and the final flag adds 0.
        int dayHash = Integer.hashCode(this.dayDifference) * 31;
        boolean paymentSuccess = this.isOnPaymentSuccess;
        // liveClassFlag starts true and becomes false only when isOnLiveClass is false, so it ends
        // equal to isOnLiveClass.
        boolean liveClassFlag = true;
        if (paymentSuccess) {
            paymentSuccessHash = 1;
        } else {
            // Both branches give 1 for true and 0 for false; the same holds for the video and
            // current-affair steps.
            paymentSuccessHash = paymentSuccess ? 1 : 0;
        }
        int afterPaymentSuccess = (dayHash + paymentSuccessHash) * 31;
        boolean video = this.isOnVideo;
        if (video) {
            videoHash = 1;
        } else {
            videoHash = video ? 1 : 0;
        }
        int afterVideo = (afterPaymentSuccess + videoHash) * 31;
        boolean currentAffair = this.isOnCurrentAffair;
        if (currentAffair) {
            currentAffairHash = 1;
        } else {
            currentAffairHash = currentAffair ? 1 : 0;
        }
        int afterCurrentAffair = (afterVideo + currentAffairHash) * 31;
        boolean liveClass = this.isOnLiveClass;
        if (!liveClass) {
            liveClassFlag = liveClass;
        }
        return afterCurrentAffair + (liveClassFlag ? 1 : 0);
    }

    public final String toString() {
        int days = this.dayDifference;
        boolean paymentSuccess = this.isOnPaymentSuccess;
        boolean video = this.isOnVideo;
        boolean currentAffair = this.isOnCurrentAffair;
        boolean liveClass = this.isOnLiveClass;
        // Builds "RatingConfig(dayDifference=30, isOnPaymentSuccess=false, ... isOnLiveClass=" and
        // ends with the last flag and ")".
        StringBuilder sb = new StringBuilder("RatingConfig(dayDifference=");
        sb.append(days);
        sb.append(", isOnPaymentSuccess=").append(paymentSuccess).append(", isOnVideo=");
        sb.append(video).append(", isOnCurrentAffair=").append(currentAffair).append(", isOnLiveClass=");
        return sb.append(liveClass).append(")").toString();
    }
}
