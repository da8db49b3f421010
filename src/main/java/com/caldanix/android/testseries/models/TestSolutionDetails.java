/*
 * Carries the links for a test's solution material (video URL, video provider, PDF URL, DRM flag,
 * video id) and lets Android pass it between components as a Parcelable. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them, and CREATOR is what the
 * platform calls to rebuild an instance from a Parcel.
 */
package com.caldanix.android.testseries.models;

import android.os.Parcel;
import android.os.Parcelable;

public class TestSolutionDetails implements Parcelable {
    public static final Creator<TestSolutionDetails> CREATOR = new Creator<TestSolutionDetails>() {
        @Override
        public TestSolutionDetails createFromParcel(Parcel in) {
            return new TestSolutionDetails(in);
        }

        @Override
        public TestSolutionDetails[] newArray(int size) {
            return new TestSolutionDetails[size];
        }
    };
    public String videoUrl;
    public String videoProvider;
    public String pdfUrl;
    public boolean drm;
    public String videoUuid;

    public TestSolutionDetails(String videoUrl, String videoProvider, String pdfUrl, boolean drm, String videoUuid) {
        this.videoUrl = videoUrl;
        this.videoProvider = videoProvider;
        this.pdfUrl = pdfUrl;
        this.drm = drm;
        this.videoUuid = videoUuid;
    }

    public TestSolutionDetails(Parcel in) {
        videoUrl = in.readString();
        videoProvider = in.readString();
        pdfUrl = in.readString();
        // The flag travels as one byte, written as 1 for true and 0 for false, so any non-zero
        // byte reads back as true.
        drm = in.readByte() != 0;
        videoUuid = in.readString();
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getVideoProvider() {
        return videoProvider;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isDrm() {
        return drm;
    }

    public String getVideoUuid() {
        return videoUuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor: videoUrl, videoProvider, pdfUrl,
        // drm, videoUuid. A field added here must be read at the same position there, or every
        // later read shifts onto the wrong value.
        dest.writeString(videoUrl);
        dest.writeString(videoProvider);
        dest.writeString(pdfUrl);
        dest.writeByte((byte) (drm ? 1 : 0));
        dest.writeString(videoUuid);
    }
}
