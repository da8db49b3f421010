/*
 * Wraps the list of posts found under the JSON key "posts", and parcels it as a typed list built
 * by PostData.CREATOR.
 */
package com.caldanix.android.testseries.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PostStream implements Parcelable {
    @SerializedName(value = "posts")
    private List<PostData> postDataList;

    public PostStream() {
    }

    public PostStream(Parcel in) {
        // createTypedArrayList returns null when a null list was written, so getPostDataList can
        // return null after unparceling.
        postDataList = in.createTypedArrayList(PostData.CREATOR);
    }

    public static final Creator<PostStream> CREATOR = new Creator<PostStream>() {
        @Override
        public PostStream createFromParcel(Parcel in) {
            return new PostStream(in);
        }

        @Override
        public PostStream[] newArray(int size) {
            return new PostStream[size];
        }
    };

    public List<PostData> getPostDataList() {
        return postDataList;
    }

    public void setPostDataList(List<PostData> postDataList) {
        this.postDataList = postDataList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each post is written through its own writeToParcel, which matches the CREATOR used on
        // the read side.
        dest.writeTypedList(postDataList);
    }
}
