/*
 * Base model for content items that move between server JSON (through Gson), a local database row
 * and an Android Parcel. Subclasses supply generateContentValues and getdId.
 * generateBaseContentValues writes the shared columns, and the Cursor constructor reads those same
 * column names back. Identity is the id string alone, used by both equals and hashCode. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.caldanix.android.testseries.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

public abstract class BaseSyncData implements Serializable, Parcelable {

    //shared fields
    @SerializedName("id")
    protected String id;
    /**
     * Set by the constructors and setdId, but the s_id column is written from the subclass's
     * getdId rather than from this field.
     */
    @SerializedName("discourseTopicId")
    protected String discourseTopicId;
    @SerializedName("title")
    protected String title;
    @SerializedName("createdAt")
    protected long createdAt;
    @SerializedName("updatedAt")
    protected long updatedAt;
    @SerializedName("published")
    protected boolean isPublished;
    /**
     * Stored in the htmlLink database column.
     */
    @SerializedName("contentLink")
    public String contentLink;
    @SerializedName("languageid")
    public String languageId;
    @SerializedName("exl")
    public HashSet<String> exams;
    /**
     * Has no serialized name, so Gson maps it by its own field name; favourite holds the bookmark
     * time that goes with it.
     */
    public boolean isBookMarked;
    @SerializedName("bookmarkUpdatedAt")
    public long favourite;
    @SerializedName("meta")
    private TopicData topicData;

    /**
     * Set only through setQuizCoinData; it is neither parcelled nor written to the database.
     */
    public TimeLineQuizResponse.TimeLineCoinInfo timeLineCoinInfo;


    public BaseSyncData() {
    }

    /**
     * Exams, favourite and topicData are left unset by this constructor.
     */
    public BaseSyncData(String id, String dId, String title, long createdAt, long updatedAt, boolean isPublished,
                           String contentLink, boolean isBookMarked,String languageId) {
        this.id = id;
        discourseTopicId = dId;
        this.title = title;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.isPublished = isPublished;
        this.contentLink = contentLink;
        this.isBookMarked = isBookMarked;
        this.languageId = languageId;
    }

    /**
     * Builds an anonymous subclass that holds only an id, usable as a lookup key because equals
     * compares ids; its getdId and generateContentValues return null.
     */
    public static BaseSyncData getNewInstance(String id) {
        BaseSyncData instance = new BaseSyncData() {
            public String getdId() {
                return null;
            }

            @Override
            public ContentValues generateContentValues() {
                return null;
            }
        };
        instance.id = id;
        return instance;
    }

    @Override
    public boolean equals(Object o) {
        // An object with a null id equals nothing, not even itself, although hashCode still gives
        // it 42.
        if (id == null) {
            return false;
        }
        if (o instanceof BaseSyncData) {
            BaseSyncData other = (BaseSyncData) o;
            // super.equals is identity, so the same instance matches; otherwise ids are compared
            // across subclasses, so any two BaseSyncData objects with the same id are equal.
            return (super.equals(o)) || id.equals(other.getId());
        }
        return false;
    }

    public ContentValues generateBaseContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("_id", getId());
        // getdId is abstract, so each subclass decides the s_id value.
        cv.put("s_id", getdId());
        cv.put("_createdAt", getCreatedAt());
        cv.put("_updatedAt", getUpdatedAt());
        cv.put("_title", getTitle());
        // Booleans are stored as 1 or 0, and the Cursor constructor reads back true only for
        // exactly 1.
        cv.put("_published", isPublished() ? 1 : 0);
        cv.put("htmlLink", getContentLink());
        cv.put("languageid", getLanguageId());
        // A bookmarked item keeps its stored time if positive, otherwise gets the current time;
        // for example, isBookMarked true with favourite 0 stamps now. An unbookmarked item writes
        // 0.
        if (isBookMarked) {
            if (favourite > 0)
                cv.put("favourite", favourite);
            else
                cv.put("favourite", System.currentTimeMillis());
        } else {
            cv.put("favourite", 0);
        }
        return cv;
    }

    public abstract ContentValues generateContentValues();

    public String getContentLink() {
        return contentLink;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public HashSet<String> getExams() {
        return exams;
    }

    public String getId() {
        return id;
    }

    public String getLanguageId() {
        return languageId;
    }

    public abstract String getdId();

    public String getTitle() {
        return title;
    }

    public TopicData getTopicData() {
        return topicData;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int hashCode() {
        // Agrees with equals by hashing only the id; 42 is the fixed hash for a null id.
        return id != null ? id.hashCode() : 42;
    }

    public boolean isBookMarked() {
        return isBookMarked;
    }

    public boolean isPublished() {
        return isPublished;
    }

    public void setBookMarked(boolean bookMarked) {
        isBookMarked = bookMarked;
    }

    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setExams(HashSet<String> exams) {
        this.exams = exams;
    }

    public void setFavourite(long favourite) {
        this.favourite = favourite;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setPublished(boolean published) {
        isPublished = published;
    }

    public void setQuizCoinData(TimeLineQuizResponse.TimeLineCoinInfo info){
        timeLineCoinInfo = info;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicData(TopicData topicData) {
        this.topicData = topicData;
    }

    public void setdId(String dId) {
        discourseTopicId = dId;
    }

    @Override
    public String toString() {
        return "BaseSyncData{" +
                "id='" + id + '\'' +
                ", discourseTopicId='" + discourseTopicId + '\'' +
                ", title='" + title + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", isPublished=" + isPublished +
                ", contentLink='" + contentLink + '\'' +
                ", isBookMarked=" + isBookMarked +
                '}';
    }

    /**
     * Reads the columns that generateBaseContentValues writes. The favourite column is reduced to
     * a bookmarked flag, and the time itself is not restored into favourite.
     */
    public BaseSyncData(Cursor cursor) {
        this(cursor.getString(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("s_id")),
                cursor.getString(cursor.getColumnIndex("_title")),
                cursor.getLong(cursor.getColumnIndex("_createdAt")),
                cursor.getLong(cursor.getColumnIndex("_updatedAt")),
                cursor.getInt(cursor.getColumnIndex("_published")) == 1,
                cursor.getString(cursor.getColumnIndex("htmlLink")),
                cursor.getInt(cursor.getColumnIndex("favourite")) != 0,
                cursor.getString(cursor.getColumnIndex("languageid")));
    }

    /**
     * Reads in exactly the order writeToParcel writes; topicData and timeLineCoinInfo are not
     * parcelled.
     */
    public BaseSyncData(Parcel in) {
        id = in.readString();
        discourseTopicId = in.readString();
        title = in.readString();
        createdAt = in.readLong();
        updatedAt = in.readLong();
        isPublished = in.readByte() != 0;
        contentLink = in.readString();
        languageId = in.readString();
        // Exams travels as a single Serializable and is cast back to HashSet.
        exams = (HashSet<String>) in.readSerializable();
        isBookMarked = in.readByte() != 0;
        favourite = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses call this first and append their own fields after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(discourseTopicId);
        dest.writeString(title);
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeByte((byte) (isPublished ? 1 : 0));
        dest.writeString(contentLink);
        dest.writeString(languageId);
        dest.writeSerializable(exams);
        dest.writeByte((byte) (isBookMarked ? 1 : 0));
        dest.writeLong(favourite);
    }
}
