/*
 * Holds a list of lesson resources with a message and a success code, filled from JSON by Gson and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, success, msg, then data, since a Parcel carries no field
 * names.
 */
package com.caldanix.android.models.lessonResources;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LessonResource implements Parcelable {

    @SerializedName(value = "data")
    private List<LessonResourceData> data = null;

    @SerializedName(value = "msg")
    private String msg;

    @SerializedName(value = "success")
    private Integer success;

    public List<LessonResourceData> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setData(List<LessonResourceData> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    /**
     * Reads a presence byte before success: 0 means null and no int follows, any other value means
     * an int follows.
     */
    public LessonResource(Parcel in) {
        if (in.readByte() == 0) {
            success = null;
        } else {
            success = in.readInt();
        }
        msg = in.readString();
        data = in.createTypedArrayList(LessonResourceData.CREATOR);
    }

    public static final Creator<LessonResource> CREATOR = new Creator<LessonResource>() {
        @Override
        public LessonResource createFromParcel(Parcel in) {
            return new LessonResource(in);
        }

        @Override
        public LessonResource[] newArray(int size) {
            return new LessonResource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null Integer would throw when unboxed for writeInt, so success = 5 is written as byte
        // 1 then int 5, while null is written as byte 0 alone.
        if (success == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(success);
        }
        dest.writeString(msg);
        dest.writeTypedList(data);
    }
}
