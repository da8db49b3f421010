/*
 * Gson fills the two fields from the "url" and "type" keys. Parcelable lets a link travel in a
 * Bundle or Intent. The parcel constructor and writeToParcel handle the fields in the same order.
 */
package com.caldanix.android.testseries.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A link attached to a discussion post or topic: its URL and type ("png" for an image).
 */
public class LinkSummary implements Parcelable {
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;

    public LinkSummary(String url, String type) {
        this.url = url;
        this.type = type;
    }

    /**
     * Reads url first and then type, exactly as writeToParcel writes them; if the order differs,
     * the two values come back swapped.
     */
    protected LinkSummary(Parcel in) {
        url = in.readString();
        type = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild links from a parcel. newArray builds typed arrays for parcelled
     * lists.
     */
    public static final Creator<LinkSummary> CREATOR = new Creator<LinkSummary>() {
        @Override
        public LinkSummary createFromParcel(Parcel in) {
            return new LinkSummary(in);
        }

        @Override
        public LinkSummary[] newArray(int size) {
            return new LinkSummary[size];
        }
    };
}
