/*
 * Describes the parent of a package: category, id, title, and expired and published flags, all
 * mapped by Gson. It is both Parcelable and Serializable, and each flag is parcelled as one byte.
 * Only category and id have getters; Package uses them for its parent columns.
 */
package com.caldanix.android.testseries.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ParentPackage implements Parcelable, Serializable {

    /**
     * Lets Android rebuild a ParentPackage from a Parcel through the Parcel constructor.
     */
    public static final Creator<ParentPackage> CREATOR = new Creator<ParentPackage>() {
        @Override
        public ParentPackage createFromParcel(Parcel in) {
            return new ParentPackage(in);
        }

        @Override
        public ParentPackage[] newArray(int size) {
            return new ParentPackage[size];
        }
    };
    @SerializedName("category")
    private String category;
    @SerializedName("id")
    private String id;
    @SerializedName("expired")
    private boolean isExpired;
    @SerializedName("published")
    private boolean published;
    @SerializedName("title")
    private String title;

    /**
     * Must read in the order writeToParcel writes: id, category, title, then the two flag bytes,
     * where any nonzero byte means true.
     */
    public ParentPackage(Parcel in) {
        id = in.readString();
        category = in.readString();
        title = in.readString();
        isExpired = in.readByte() != 0;
        published = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
        dest.writeString(title);
        dest.writeByte((byte) (isExpired ? 1 : 0));
        dest.writeByte((byte) (published ? 1 : 0));
    }

    public String getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }
}
