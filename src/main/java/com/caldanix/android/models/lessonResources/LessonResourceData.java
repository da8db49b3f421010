/*
 * Describes one lesson resource, with ids, a type, a title, video and text fields and several
 * further flags and strings, filled from JSON by Gson and passed between Android components as a
 * Parcelable. The Parcel constructor reads back what writeToParcel writes, field by field in the
 * same order, since a Parcel holds no field names. Boxed Integer fields, which may be null, travel
 * as a presence byte followed by an int only when present; primitive ints and strings are written
 * directly.
 */
package com.caldanix.android.models.lessonResources;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LessonResourceData implements Parcelable {

    /**
     * Boxed Integer, so a key missing from the JSON leaves null rather than 0; id, lessonId, type
     * and videoType share this, and each gets a presence byte in the Parcel.
     */
    @SerializedName(value = "id")
    private Integer id;

    @SerializedName(value = "lesson_id")
    private Integer lessonId;

    @SerializedName(value = "type")
    private Integer type;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "video")
    private String video;

    @SerializedName(value = "video_type")
    private Integer videoType;

    @SerializedName(value = "text")
    private String text;

    /**
     * Plain int: a missing key reads as 0, and the Parcel stores it with writeInt and no presence
     * byte; is_drm_enabled works the same way.
     */
    @SerializedName(value = "s3_enabled")
    private int s3Enabled;

    @SerializedName(value = "s3_url")
    private String s3Url;

    @SerializedName(value = "media_id")
    private String mediaId;

    @SerializedName(value = "is_drm_enabled")
    private int is_drm_enabled;

    @SerializedName(value = "uuid")
    private String uuid;

    @SerializedName(value = "drm_provider")
    private String drmProvider;

    public String getDrmProvider() {
        return drmProvider;
    }

    public Integer getId() {
        return id;
    }

    public int getIs_drm_enabled() {
        return is_drm_enabled;
    }

    public Integer getLessonId() {
        return lessonId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getS3Enabled() {
        return s3Enabled;
    }

    public String getS3Url() {
        return s3Url;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideo() {
        return video;
    }

    public Integer getVideoType() {
        return videoType;
    }

    public void setDrmProvider(String drmProvider) {
        this.drmProvider = drmProvider;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIs_drm_enabled(int is_drm_enabled) {
        this.is_drm_enabled = is_drm_enabled;
    }

    public void setLessonId(Integer lessonId) {
        this.lessonId = lessonId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setS3Enabled(int s3Enabled) {
        this.s3Enabled = s3Enabled;
    }

    public void setS3Url(String s3Url) {
        this.s3Url = s3Url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    /**
     * Follows writeToParcel step for step; adding, removing or reordering a read here without the
     * matching write shifts every later value onto the wrong field.
     */
    public LessonResourceData(Parcel in) {
        // Each boxed field begins with a byte: 0 sets null and consumes no int, any other value
        // means the next int is the field's value.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readInt();
        }
        if (in.readByte() == 0) {
            lessonId = null;
        } else {
            lessonId = in.readInt();
        }
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        title = in.readString();
        video = in.readString();
        if (in.readByte() == 0) {
            videoType = null;
        } else {
            videoType = in.readInt();
        }
        text = in.readString();
        // Read with readInt directly, matching the unflagged writeInt, since an int field cannot
        // be null.
        s3Enabled = in.readInt();
        s3Url = in.readString();
        mediaId = in.readString();
        is_drm_enabled = in.readInt();
        uuid = in.readString();
        drmProvider = in.readString();
    }

    /**
     * LessonResource rebuilds its list through this creator with createTypedArrayList, so this
     * class's Parcel layout also shapes that list's layout.
     */
    public static final Creator<LessonResourceData> CREATOR = new Creator<LessonResourceData>() {
        @Override
        public LessonResourceData createFromParcel(Parcel in) {
            return new LessonResourceData(in);
        }

        @Override
        public LessonResourceData[] newArray(int size) {
            return new LessonResourceData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, id = 7 writes byte 1 then int 7, and id = null writes only byte 0; a plain
        // writeInt would throw on null when unboxing.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (lessonId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(lessonId);
        }
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        // Strings go through writeString, which handles null itself, so they need no presence
        // byte.
        dest.writeString(title);
        dest.writeString(video);
        if (videoType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(videoType);
        }
        dest.writeString(text);
        dest.writeInt(s3Enabled);
        dest.writeString(s3Url);
        dest.writeString(mediaId);
        dest.writeInt(is_drm_enabled);
        dest.writeString(uuid);
        dest.writeString(drmProvider);
    }
}
