/*
 * Immutable set of playback start-up options that can be handed between Android components as a
 * Parcelable. Instances come from three factory methods for offline, OTP-based or signature-based
 * playback, or from the Builder, which starts from the same defaults. getBuilder copies an
 * existing instance back into a Builder for changes. Every path except unparceling goes through
 * the main constructor, which checks the clip range; unparceling restores fields in the exact
 * order writeToParcel writes them. equals and hashCode cover all fields, including the contents of
 * techOverride.
 */
package com.ralronia.aegis.player;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralronia.aegis.player.internal.util.AegisLog;

import java.util.Arrays;

public final class VdoInitParams implements Parcelable {

    /**
     * These three are null in offline params, and Builder.setOfflinePlayback clears all of them.
     */
    public final String otp;
    public final String signature;
    public final String playbackInfo;
    public final String safetyNetApiKey;
    public final String preferredCaptionsLanguage;
    public final String mediaId;
    /**
     * When true, mediaId names the content; params from createParamsForOffline or
     * Builder.setOfflinePlayback then carry null online credentials.
     */
    public final boolean offlinePlayback;
    /**
     * Clip window in milliseconds. The main constructor requires 0 <= startTimeMs < endTimeMs, and
     * every factory and the Builder default the end to Integer.MAX_VALUE.
     */
    public final int startTimeMs;
    public final int endTimeMs;
    public final int resumeTimeMs;
    public final boolean autoplay;
    public final boolean forceLowestBitrate;
    public final boolean forceHighestSupportedBitrate;
    public final int maxVideoBitrateKbps;
    public final int bufferingGoalMs;
    /**
     * Holds no null after unparceling or after Builder.setTechOverride, since both substitute an
     * empty array. equals and hashCode compare its contents, not its identity.
     */
    public final String[] techOverride;
    public final boolean disableAnalytics;
    public final boolean allowAdbDebugging;


    /**
     * Example: start 0 and end Integer.MAX_VALUE pass. Start 5000 with end 5000 throws because
     * start must be strictly below end, and an end of 0 always throws. No other field is checked,
     * and techOverride is stored by reference.
     */
    private VdoInitParams(String otp, String signature, String playbackInfo, String safetyNetApiKey, String preferredCaptionsLanguage, boolean offlinePlayback, String mediaId, int startTimeMs, int endTimeMs, int resumeTimeMs, boolean autoplay, boolean forceLowestBitrate, boolean forceHighestSupportedBitrate, int maxVideoBitrateKbps, int bufferingGoalMs, String[] techOverride, boolean disableAnalytics, boolean allowAdbDebugging) {
        if (startTimeMs < 0 || endTimeMs <= 0 || startTimeMs >= endTimeMs) {
            throw new IllegalArgumentException();
        }
        this.otp = otp;
        this.signature = signature;
        this.playbackInfo = playbackInfo;
        this.safetyNetApiKey = safetyNetApiKey;
        this.preferredCaptionsLanguage = preferredCaptionsLanguage;
        this.offlinePlayback = offlinePlayback;
        this.mediaId = mediaId;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.resumeTimeMs = resumeTimeMs;
        this.autoplay = autoplay;
        this.forceLowestBitrate = forceLowestBitrate;
        this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
        this.maxVideoBitrateKbps = maxVideoBitrateKbps;
        this.bufferingGoalMs = bufferingGoalMs;
        this.techOverride = techOverride;
        this.disableAnalytics = disableAnalytics;
        this.allowAdbDebugging = allowAdbDebugging;
    }
    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other would assign values to the wrong fields. Booleans arrive as ints, and any nonzero
     * value counts as true. The clip range is not re-checked on this path.
     */
    private VdoInitParams(Parcel parcel) {
        otp = parcel.readString();
        signature = parcel.readString();
        playbackInfo = parcel.readString();
        safetyNetApiKey = parcel.readString();
        preferredCaptionsLanguage = parcel.readString();
        offlinePlayback = parcel.readInt() != 0;
        mediaId = parcel.readString();
        startTimeMs = parcel.readInt();
        endTimeMs = parcel.readInt();
        resumeTimeMs = parcel.readInt();
        autoplay = parcel.readInt() != 0;
        forceLowestBitrate = parcel.readInt() != 0;
        forceHighestSupportedBitrate = parcel.readInt() != 0;
        maxVideoBitrateKbps = parcel.readInt();
        bufferingGoalMs = parcel.readInt();
        // A null array written to the parcel comes back as null. It is replaced with an empty
        // array so that the Builder copy constructor, which reads techOverride.length, and
        // Arrays.equals always receive a real array.
        String[] techOverride = parcel.createStringArray();
        if(techOverride == null) {
            techOverride = new String[0];
        }
        this.techOverride = techOverride;
        disableAnalytics = parcel.readInt() != 0;
        allowAdbDebugging = parcel.readInt() != 0;
    }
    /**
     * Required by Parcelable; Android calls it to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<VdoInitParams> CREATOR = new Parcelable.Creator<VdoInitParams>() {

        @Override
        public VdoInitParams createFromParcel(Parcel parcel) {
            return new VdoInitParams(parcel);
        }

        @Override
        public VdoInitParams[] newArray(int size) {
            return new VdoInitParams[size];
        }
    };

    /**
     * Offline params set only mediaId. The clip runs from 0 to Integer.MAX_VALUE, autoplay and adb
     * debugging are on, the bitrate limit is Integer.MAX_VALUE and no bitrate is forced.
     */
    public static VdoInitParams createParamsForOffline(String mediaId) {
        return new VdoInitParams(null, null, null, null, null,
                true, mediaId, 0, Integer.MAX_VALUE, 0,
                true, false, false, Integer.MAX_VALUE, 0,
                new String[0], false, true);
    }
    /**
     * Uses the same defaults as the offline factory, but for online playback with an OTP and
     * playback info and no mediaId.
     */
    public static VdoInitParams createParamsWithOtp(String otp, String playbackInfo) {
        return new VdoInitParams(otp, null, playbackInfo, null, null,
                false, null, 0, Integer.MAX_VALUE, 0,
                true, false, false, Integer.MAX_VALUE, 0,
                new String[0], false, true);
    }
    public static VdoInitParams createParamsWithSignature(String signature, String playbackInfo) {
        return new VdoInitParams(null, signature, playbackInfo, null, null,
                false, null, 0, Integer.MAX_VALUE, 0,
                true, false, false, Integer.MAX_VALUE, 0,
                new String[0], false, true);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Each boolean is written as 1 or 0. The field order here is the wire format that the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(otp);
        dest.writeString(signature);
        dest.writeString(playbackInfo);
        dest.writeString(safetyNetApiKey);
        dest.writeString(preferredCaptionsLanguage);
        dest.writeInt(offlinePlayback ? 1 : 0);
        dest.writeString(mediaId);
        dest.writeInt(startTimeMs);
        dest.writeInt(endTimeMs);
        dest.writeInt(resumeTimeMs);
        dest.writeInt(autoplay ? 1 : 0);
        dest.writeInt(forceLowestBitrate ? 1 : 0);
        dest.writeInt(forceHighestSupportedBitrate ? 1 : 0);
        dest.writeInt(maxVideoBitrateKbps);
        dest.writeInt(bufferingGoalMs);
        dest.writeStringArray(techOverride);
        dest.writeInt(disableAnalytics ? 1 : 0);
        dest.writeInt(allowAdbDebugging ? 1 : 0);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        VdoInitParams other = (VdoInitParams) obj;
        return offlinePlayback == other.offlinePlayback
                && AegisLog.areEqual(otp, other.otp)
                && AegisLog.areEqual(signature, other.signature)
                && AegisLog.areEqual(playbackInfo, other.playbackInfo)
                && AegisLog.areEqual(safetyNetApiKey, other.safetyNetApiKey)
                && AegisLog.areEqual(preferredCaptionsLanguage, other.preferredCaptionsLanguage)
                && AegisLog.areEqual(mediaId, other.mediaId)
                && startTimeMs == other.startTimeMs
                && endTimeMs == other.endTimeMs
                && resumeTimeMs == other.resumeTimeMs
                && autoplay == other.autoplay
                && forceLowestBitrate == other.forceLowestBitrate
                && forceHighestSupportedBitrate == other.forceHighestSupportedBitrate
                && maxVideoBitrateKbps == other.maxVideoBitrateKbps
                && bufferingGoalMs == other.bufferingGoalMs
                && Arrays.equals(techOverride, other.techOverride)
                && disableAnalytics == other.disableAnalytics
                && allowAdbDebugging == other.allowAdbDebugging
                ;
    }

    @Override
    public int hashCode() {
        // Boxes the scalar and string fields into one array for Arrays.hashCode, then folds in the
        // techOverride contents with multiplier 31. This keeps hash codes equal whenever equals
        // holds.
        int result = Arrays.hashCode(new Object[]{otp, signature, playbackInfo, safetyNetApiKey,
                preferredCaptionsLanguage, offlinePlayback, mediaId, startTimeMs, endTimeMs,
                resumeTimeMs, autoplay, forceLowestBitrate, forceHighestSupportedBitrate,
                maxVideoBitrateKbps, bufferingGoalMs, disableAnalytics, allowAdbDebugging});
        return 31 * result + Arrays.hashCode(techOverride);
    }

    /**
     * Mutable builder whose defaults match the factory methods: autoplay and adb debugging on,
     * clip 0 to Integer.MAX_VALUE, bitrate limit Integer.MAX_VALUE and an empty techOverride.
     * Setters return this for chaining and do no validation, so a bad clip range only shows up as
     * IllegalArgumentException from build().
     */
    public static class Builder {
        private String otp;
        private String signature;
        private String playbackInfo;
        private String safetyNetApiKey;
        private String preferredCaptionsLanguage;
        private boolean offlinePlayback;
        private String mediaId;
        private int startTimeMs = 0;
        private int endTimeMs = Integer.MAX_VALUE;
        private int resumeTimeMs = 0;
        private boolean autoplay = true;
        private boolean forceLowestBitrate;
        private boolean forceHighestSupportedBitrate;
        private int maxVideoBitrateKbps = Integer.MAX_VALUE;
        private int bufferingGoalMs;
        private String[] techOverride = new String[0];
        private boolean disableAnalytics;
        private boolean allowAdbDebugging = true;

        public Builder() {
        }
        /**
         * Used by getBuilder. It copies every field and clones techOverride, so the builder does
         * not share the source's array.
         */
        private Builder(VdoInitParams copyFrom) {
            this.otp = copyFrom.otp;
            this.signature = copyFrom.signature;
            this.playbackInfo = copyFrom.playbackInfo;
            this.safetyNetApiKey = copyFrom.safetyNetApiKey;
            this.preferredCaptionsLanguage = copyFrom.preferredCaptionsLanguage;
            this.offlinePlayback = copyFrom.offlinePlayback;
            this.mediaId = copyFrom.mediaId;
            this.startTimeMs = copyFrom.startTimeMs;
            this.endTimeMs = copyFrom.endTimeMs;
            this.resumeTimeMs = copyFrom.resumeTimeMs;
            this.autoplay = copyFrom.autoplay;
            this.forceLowestBitrate = copyFrom.forceLowestBitrate;
            this.forceHighestSupportedBitrate = copyFrom.forceHighestSupportedBitrate;
            this.maxVideoBitrateKbps = copyFrom.maxVideoBitrateKbps;
            this.bufferingGoalMs = copyFrom.bufferingGoalMs;
            this.techOverride = Arrays.copyOf(copyFrom.techOverride, copyFrom.techOverride.length);
            this.disableAnalytics = copyFrom.disableAnalytics;
            this.allowAdbDebugging = copyFrom.allowAdbDebugging;
        }

        /**
         * Throws IllegalArgumentException when the clip range is invalid, for example after
         * setClips(10000, 5000). techOverride is passed without copying, so the built params share
         * that array with this builder.
         */
        public VdoInitParams build() {
            return new VdoInitParams(otp, signature, playbackInfo, safetyNetApiKey, preferredCaptionsLanguage, offlinePlayback, mediaId, startTimeMs, endTimeMs, resumeTimeMs, autoplay, forceLowestBitrate, forceHighestSupportedBitrate, maxVideoBitrateKbps, bufferingGoalMs, techOverride, disableAnalytics, allowAdbDebugging);
        }
        /**
         * Any online setter turns offlinePlayback off but leaves mediaId alone, so call order
         * decides the mode. For example, setOfflinePlayback("x").setOtp("y") ends online with
         * mediaId still "x".
         */
        public Builder setOtp(String otp) {
            this.otp = otp;
            offlinePlayback = false;
            return this;
        }
        public Builder setSignature(String signature) {
            this.signature = signature;
            offlinePlayback = false;
            return this;
        }
        public Builder setSafetyNetApiKey(String safetyNetApiKey) {
            this.safetyNetApiKey = safetyNetApiKey;
            return this;
        }
        public Builder setPreferredCaptionsLanguage(String preferredCaptionsLanguage) {
            this.preferredCaptionsLanguage = preferredCaptionsLanguage;
            return this;
        }
        public Builder setPlaybackInfo(String playbackInfo) {
            this.playbackInfo = playbackInfo;
            offlinePlayback = false;
            return this;
        }
        /**
         * Switches to offline mode and clears otp, playbackInfo and signature, undoing any earlier
         * online setters.
         */
        public Builder setOfflinePlayback(String mediaId) {
            this.mediaId = mediaId;
            this.offlinePlayback = true;
            this.otp = null;
            this.playbackInfo = null;
            this.signature = null;
            return this;
        }
        /**
         * Checked only in build(), which needs start >= 0, end > 0 and start < end.
         */
        public Builder setClips(int startTimeMs, int endTimeMs) {
            this.startTimeMs = startTimeMs;
            this.endTimeMs = endTimeMs;
            return this;
        }
        public Builder setResumeTime(int resumeTimeMs) {
            this.resumeTimeMs = resumeTimeMs;
            return this;
        }
        public Builder setAutoplay(boolean autoplay) {
            this.autoplay = autoplay;
            return this;
        }
        public Builder setForceLowestBitrate(boolean forceLowestBitrate) {
            this.forceLowestBitrate = forceLowestBitrate;
            return this;
        }
        public Builder setForceHighestSupportedBitrate(boolean forceHighestSupportedBitrate) {
            this.forceHighestSupportedBitrate = forceHighestSupportedBitrate;
            return this;
        }
        public Builder setMaxVideoBitrateKbps(int maxVideoBitrateKbps) {
            this.maxVideoBitrateKbps = maxVideoBitrateKbps;
            return this;
        }
        public Builder setBufferingGoalMs(int bufferingGoalMs) {
            this.bufferingGoalMs = bufferingGoalMs;
            return this;
        }
        /**
         * null becomes an empty array so built params never hold a null techOverride; a non-null
         * array is kept by reference.
         */
        public Builder setTechOverride(String[] techOverride) {
            this.techOverride = techOverride == null ? new String[0] : techOverride;
            return this;
        }
        public Builder setDisableAnalytics(boolean disableAnalytics) {
            this.disableAnalytics = disableAnalytics;
            return this;
        }
        public Builder setAllowAdbDebugging(boolean allowAdbDebugging) {
            this.allowAdbDebugging = allowAdbDebugging;
            return this;
        }

        }

    /**
     * Returns a Builder filled with this instance's values, so a changed copy can be built while
     * this instance stays as it is.
     */
    public Builder getBuilder() {
            return new Builder(this);
    }
}
