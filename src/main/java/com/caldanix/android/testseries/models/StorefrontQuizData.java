/*
 * Holds one test-series quiz entry and moves it between three forms: Gson fields from server JSON,
 * a database row (the Cursor constructor reads it, generateContentValues writes it), and an
 * Android Parcel (writeToParcel writes it, the Parcel constructor reads it). Identity rests on
 * mappingId, which getMappingId, getdId and the m_id column replace with id when it is empty. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them, and the
 * column names used by the Cursor constructor and generateContentValues must stay in step.
 * generateContentValues also fills an empty packageId with QuizPrefs.defaultPackageId, so calling
 * it changes the object.
 */
package com.caldanix.android.testseries.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashSet;

import com.google.gson.annotations.SerializedName;

import quiz.QuizPrefs;

/**
 * Fields such as id, title, createdAt, updatedAt, isPublished, isBookMarked, languageId, exams and
 * discourseTopicId are not declared here and come from BaseSyncData.
 */
public class StorefrontQuizData extends BaseSyncData implements Parcelable, Serializable {
    /**
     * Lets Android rebuild entries from a Parcel through the Parcel constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<StorefrontQuizData> CREATOR = new Creator<StorefrontQuizData>() {
        @Override
        public StorefrontQuizData createFromParcel(Parcel in) {
            return new StorefrontQuizData(in);
        }

        @Override
        public StorefrontQuizData[] newArray(int size) {
            return new StorefrontQuizData[size];
        }
    };
    private int attemptCount;
    /**
     * The JSON key is lowercase subjectid and the column is spelled the same, while examId below
     * uses examid in JSON but examId as the column.
     */
    @SerializedName("subjectid")
    private String subjectId;
    @SerializedName("examid")
    private String examId;
    /**
     * May be null or empty; readers should go through getMappingId, which falls back to id.
     */
    @SerializedName("mappingId")
    public String mappingId;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("timeLimit")
    private int timeLimit;
    @SerializedName("noOfQuestions")
    private int noOfQuestions;
    private String status;
    /**
     * Read from the JSON key v2Json but stored in the htmlLink column.
     */
    @SerializedName("v2Json")
    public String contentLink;
    private String packageId;
    private int rank;
    private int rankTotalUser;
    private String rankErrorMessage;
    private float marks;
    private String groupName;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;
    private String level;
    @SerializedName("description")
    private String description;

    /**
     * Server zip timestamp; generateContentValues compares it with createdAt to decide whether
     * local_zip_updated_at is written.
     */
    @SerializedName("zipUpdatedAt")
    protected long zipUpdatedAt;

    /**
     * Set only from the cursor or a Parcel; generateContentValues fills its column from
     * zipUpdatedAt, not from this field.
     */
    private long localZipUpdatedAt;

    @SerializedName("commingSoonDate")
    private long commingSoonDate;

    @SerializedName("earnedCoinInfo")
    private EarnedCoinInfo earnedCoinInfo;

    /**
     * 1 marks an old quiz, as isOldQuiz checks; any other value counts as not old.
     */
    private int isOld;

    @SerializedName("isCalculator")
    private boolean isCalculator;

    private String resultUrl;

    @SerializedName("fixedMockSubmitTime")
    public long fixedMockSubmitTime;

    @SerializedName("fixedMockPkg")
    public String fixedMockPkgId;

    @SerializedName("fixedMockResultTime")
    public long fixedMockResultTime;

    @SerializedName("fixedMockTestStartTime")
    public long fixedMockTestStartTime;

    @SerializedName("fixedMockPrizeType")
    public String fixedMockPrizeType;

    @SerializedName("points")
    private int points;

    /**
     * Builds an entry from the row at the cursor's current position, so the caller must move the
     * cursor onto a row first. _published is true only for 1, while favourite and is_calculator
     * are true for any non-zero value.
     */
    public StorefrontQuizData(Cursor cursor)
    {
        this.id = cursor.getString(cursor.getColumnIndex("c_id"));
        this.subjectId = cursor.getString(cursor.getColumnIndex("subjectid"));
        this.examId = cursor.getString(cursor.getColumnIndex("examId"));
        // s_id holds what generateContentValues writes from getdId(), so after a round trip this
        // is the TS- prefixed mapping id.
        this.discourseTopicId = cursor.getString(cursor.getColumnIndex("s_id"));
        this.title = cursor.getString(cursor.getColumnIndex("_title"));
        this.createdAt = cursor.getLong(cursor.getColumnIndex("_createdAt"));
        this.updatedAt = cursor.getLong(cursor.getColumnIndex("_updatedAt"));
        this.isPublished = cursor.getInt(cursor.getColumnIndex("_published")) == 1;
        this.contentLink = cursor.getString(cursor.getColumnIndex("htmlLink"));
        this.isBookMarked = cursor.getInt(cursor.getColumnIndex("favourite")) != 0;
        this.languageId = cursor.getString(cursor.getColumnIndex("languageid"));

        this.title = cursor.getString(cursor.getColumnIndex("_title"));
        this.startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        this.endTime = cursor.getLong(cursor.getColumnIndex("endTime"));
        this.attemptCount = cursor.getInt(cursor.getColumnIndex("attemptCount"));
        this.resultUrl = cursor.getString(cursor.getColumnIndex("resultUrl"));
        // The column is questionCount although the field and JSON key are noOfQuestions.
        this.noOfQuestions = cursor.getInt(cursor.getColumnIndex("questionCount"));
        this.timeLimit = cursor.getInt(cursor.getColumnIndex("timeLimit"));

        this.status = cursor.getString(cursor.getColumnIndex("status"));
        this.contentLink = cursor.getString(cursor.getColumnIndex("htmlLink"));
        this.mappingId = cursor.getString(cursor.getColumnIndex("m_id"));
        this.packageId = cursor.getString(cursor.getColumnIndex("p_id"));
        this.rank = cursor.getInt(cursor.getColumnIndex("rank"));
        this.rankTotalUser = cursor.getInt(cursor.getColumnIndex("rankTotalUser"));

        this.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        this.marks = cursor.getFloat(cursor.getColumnIndex("marks"));
        this.groupName = cursor.getString(cursor.getColumnIndex("groupName"));
        this.level = cursor.getString(cursor.getColumnIndex("level"));
        this.description = cursor.getString(cursor.getColumnIndex("description"));

        this.zipUpdatedAt = cursor.getLong(cursor.getColumnIndex("zip_updated_at"));
        this.localZipUpdatedAt = cursor.getLong(cursor.getColumnIndex("local_zip_updated_at"));
        this.commingSoonDate = cursor.getLong(cursor.getColumnIndex("commingSoonDate"));

        // The coin and f_rank columns are always wrapped in a new EarnedCoinInfo, so entries read
        // from the database never have a null earnedCoinInfo.
        this.earnedCoinInfo = new EarnedCoinInfo(cursor.getFloat(cursor.getColumnIndex("coin")), cursor.getFloat(cursor.getColumnIndex("f_rank")));
        this.isOld = cursor.getInt(cursor.getColumnIndex("old_quiz"));
        this.isCalculator = cursor.getInt(cursor.getColumnIndex("is_calculator")) != 0;

    }

    /**
     * Maps int flags to booleans: isPublished, bookMarked and isCalculator become true only for
     * exactly 1, so 2 gives false. mappingId, packageId, groupName, level and discourseTopicId
     * stay null, so getMappingId falls back to id and generateContentValues will fill packageId
     * with the default.
     */
    public StorefrontQuizData(String id, String title, long createdAt,
                              long updatedAt, int isPublished, int bookMarked,
                              String languageId, String examId, String contentLink, String subjectId,
                              float marks,
                              int noOfQuestions,
                              int points,
                              String status,
                              int rank, int timeLimit, int attemptCount, long startTime, long endTime,
                              String resultUrl,
                              int rankTotalUser, String rankErrorMessage, String description, String thumbnail, int isCalculator) {
        this.id = id;
        this.title = title;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.isPublished = (isPublished == 1);
        this.isBookMarked = bookMarked == 1;
        this.languageId = languageId;

        this.examId = examId;
        this.contentLink = contentLink;
        this.subjectId = subjectId;
        this.marks = marks;
        this.noOfQuestions = noOfQuestions;
        this.points = points;
        this.status = status;

        this.attemptCount = attemptCount;
        this.rank = (rank);
        this.resultUrl = resultUrl;

        this.timeLimit = timeLimit;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rankTotalUser = rankTotalUser;
        this.rankErrorMessage = rankErrorMessage;

        this.description = description;
        this.zipUpdatedAt = zipUpdatedAt;

        this.thumbnail = thumbnail;
        this.isCalculator = isCalculator == 1;

    }

    /**
     * Minimal entry with identity, package and content link only; numbers stay 0 and
     * earnedCoinInfo stays null, which writeToParcel covers by writing zero coin values.
     */
    public StorefrontQuizData(String id, String packageId, String title, String contentLink, String mappingId) {
        this.id = id;
        this.packageId = packageId;
        this.title = title;
        this.contentLink = contentLink;
        this.mappingId = mappingId;
    }

    public StorefrontQuizData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, dropping or moving one
     * read without changing the writer shifts every later value. title, languageId and contentLink
     * appear twice in the stream and the second read replaces the first. startTime, endTime,
     * commingSoonDate and points are not in the stream, so they come back as 0.
     */
    public StorefrontQuizData(Parcel in) {
        this.id = in.readString();
        this.examId = in.readString();
        this.subjectId = in.readString();
        this.discourseTopicId = in.readString();
        this.title = in.readString();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.isPublished = in.readByte() != 0;
        this.contentLink = in.readString();
        this.languageId = in.readString();
        // Unchecked cast: whatever writeSerializable stored for exams comes back here, null
        // included.
        this.exams = (HashSet<String>) in.readSerializable();
        this.isBookMarked = in.readByte() != 0;

        this.mappingId = in.readString();
        this.title = in.readString();

        this.timeLimit = in.readInt();
        this.languageId = in.readString();
        this.noOfQuestions = in.readInt();
        this.contentLink = in.readString();
        this.thumbnail = in.readString();
        this.status = in.readString();
        this.packageId = in.readString();
        this.rank = in.readInt();
        this.rankTotalUser = in.readInt();
        this.rankErrorMessage = in.readString();
        this.marks = in.readFloat();
        this.groupName = in.readString();
        this.level = in.readString();
        this.earnedCoinInfo = new EarnedCoinInfo(in.readFloat(), in.readFloat());
        this.isOld = in.readInt();
        this.attemptCount = in.readInt();
        this.resultUrl = in.readString();
        this.description = in.readString();
        this.zipUpdatedAt = in.readLong();
        this.isCalculator = in.readByte() != 0;
        this.localZipUpdatedAt = in.readLong();
        this.fixedMockSubmitTime = in.readLong();
        this.fixedMockPkgId = in.readString();
        this.fixedMockResultTime = in.readLong();
        this.fixedMockTestStartTime = in.readLong();
        this.fixedMockPrizeType = in.readString();
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public String getLanguageId() {
        return languageId;
    }

    @Override
    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    @Override
    public String getContentLink() {
        return contentLink;
    }

    @Override
    public void setContentLink(String contentLink) {
        this.contentLink = contentLink;
    }

    /**
     * Null or empty mappingId falls back to id; for example mappingId "" with id "q7" gives "q7".
     */
    public String getMappingId() {
        return TextUtils.isEmpty(mappingId) ? id : mappingId;
    }

    public void setMappingId(String mappingId) {
        this.mappingId = mappingId;
    }

    /**
     * Integer division truncates: timeLimit 150 gives 2, and anything below 60 gives 0.
     */
    public int getTimeLimitInMinutes() {
        return timeLimit / 60;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getRankTotalUser() {
        return rankTotalUser;
    }

    public void setRankTotalUser(int rankTotalUser) {
        this.rankTotalUser = rankTotalUser;
    }

    public String getRankErrorMessage() {
        return rankErrorMessage;
    }

    public float getMarks() {
        return marks;
    }

    public void setMarks(float marks) {
        this.marks = marks;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public String getResultUrl() {
        return resultUrl;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Same value as getId; generateContentValues uses it as the c_id key.
     */
    public String getChildId()
    {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public long getZipUpdatedAt() {
        return zipUpdatedAt;
    }

    public void setZipUpdatedAt(long zipUpdatedAt) {
        this.zipUpdatedAt = zipUpdatedAt;
    }

    /**
     * Always false for this type.
     */
    public boolean isLocked() {
        return false;
    }

    public EarnedCoinInfo getEarnedCoinInfo() {
        return earnedCoinInfo;
    }

    public void setEarnedCoinInfo(EarnedCoinInfo earnedCoinInfo) {
        this.earnedCoinInfo = earnedCoinInfo;
    }

    public int getPoints() {
        return points;
    }


    public void setPoints(int points) {
        this.points = points;
    }

    public long getCommingSoonDate() {
        return commingSoonDate;
    }

    public boolean isOldQuiz() {
        return isOld == 1;
    }

    public boolean isCalculator() {
        return isCalculator;
    }

    /**
     * Builds the row that the Cursor constructor reads back. Keys written twice (_title, htmlLink)
     * end with the same value, because a later put replaces an earlier one.
     */
    @Override
    public ContentValues generateContentValues() {
        ContentValues values = new ContentValues();
        values.put("c_id", getChildId());
        values.put("s_id", getdId());
        values.put("_createdAt", getCreatedAt());
        values.put("_updatedAt", getUpdatedAt());
        values.put("_title", getTitle());
        // A non-empty packageId forces _published to 1 whatever isPublished holds; only entries
        // without a package keep their own flag.
        if (TextUtils.isEmpty(this.packageId)) {
            values.put("_published", isPublished() ? 1 : 0);
        } else {
            values.put("_published", 1);
        }
        values.put("htmlLink", getContentLink());
        values.put("languageid", getLanguageId());
        values.put("_title", title);
        // Same fallback as getMappingId, so m_id gets id whenever mappingId is null or empty.
        if (TextUtils.isEmpty(mappingId)) {
            values.put("m_id", id);
        } else {
            values.put("m_id", mappingId);
        }
        values.put("_title", title);
        values.put("timeLimit", timeLimit);
        values.put("questionCount", noOfQuestions);
        values.put("htmlLink", contentLink);
        // The default replaces packageId in the object itself, so later getPackageId calls and
        // parcels see it too.
        if (TextUtils.isEmpty(packageId)) {
            packageId = QuizPrefs.defaultPackageId;
        }
        values.put("p_id", packageId);
        values.put("status", status);
        values.put("rank", rank);
        values.put("rankTotalUser", rankTotalUser);
        values.put("thumbnail", thumbnail);
        values.put("marks", marks);
        values.put("groupName", groupName);
        values.put("level", level);

        values.put("commingSoonDate", commingSoonDate);

        // With a null earnedCoinInfo the coin and f_rank keys are left out of the values rather
        // than written as 0.
        if (earnedCoinInfo != null) {
            values.put("coin", earnedCoinInfo.getCoins());
            values.put("f_rank", earnedCoinInfo.getFirstQuizCoin());
        }
        values.put("subjectid", subjectId);
        values.put("examId", examId);

        values.put("old_quiz", isOld);
        values.put("resultUrl", resultUrl);
        values.put("attemptCount", attemptCount);
        values.put("description", description);
        // The Cursor constructor reads this column back as an int and treats any non-zero value as
        // true.
        values.put("is_calculator", isCalculator);
        values.put("zip_updated_at", zipUpdatedAt);
        // Written only when zipUpdatedAt equals createdAt: with createdAt 1000 and zipUpdatedAt
        // 1000 the column gets 1000, with zipUpdatedAt 2000 the key is absent.
        if (getZipUpdatedAt() == getCreatedAt()) {
            values.put("local_zip_updated_at", getZipUpdatedAt());
        }
        return values;
    }

    /**
     * Prefixes the effective mapping id, so mappingId "m5" gives "TS-m5", and an empty mappingId
     * with id "q7" gives "TS-q7".
     */
    @Override
    public String getdId() {
        return "TS-" + getMappingId();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }


    /**
     * Two entries are equal when id, mappingId and status all match; TextUtils.equals treats two
     * nulls as equal. There is no fallback to id here, unlike getMappingId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StorefrontQuizData that = (StorefrontQuizData) o;

        if (!TextUtils.equals(id, that.id)) return false;
        if (!TextUtils.equals(mappingId, that.mappingId)) return false;
        return TextUtils.equals(status, that.status);
    }

    /**
     * Uses only mappingId, which equals also compares, so equal entries always hash alike; every
     * entry with a null mappingId gets 42.
     */
    @Override
    public int hashCode() {
        int result = mappingId != null ? mappingId.hashCode() : 42;

        return result;
    }

    @Override
    public String toString() {
        return "StorefrontQuizData{" +
                "id='" + id + '\'' +
                ", mappingId='" + mappingId + '\'' +
                ", title='" + title + '\'' +
                ", timeLimit=" + timeLimit +
                ", languageId='" + languageId + '\'' +
                ", noOfQuestions=" + noOfQuestions +
                ", contentLink='" + contentLink + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", status='" + status + '\'' +
                ", packageId='" + packageId + '\'' +
                ", rank=" + rank +
                ", rankTotalUser=" + rankTotalUser +
                ", rankErrorMessage='" + rankErrorMessage + '\'' +
                ", marks=" + marks +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the format the Parcel constructor reads; the flags argument i is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.examId);
        parcel.writeString(this.subjectId);
        parcel.writeString(this.discourseTopicId);
        parcel.writeString(this.title);
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
        parcel.writeByte(this.isPublished ? (byte) 1 : (byte) 0);
        parcel.writeString(this.contentLink);
        parcel.writeString(this.languageId);
        parcel.writeSerializable(this.exams);
        parcel.writeByte(this.isBookMarked ? (byte) 1 : (byte) 0);

        parcel.writeString(this.mappingId);
        parcel.writeString(this.title);

        parcel.writeInt(this.timeLimit);
        parcel.writeString(this.languageId);
        parcel.writeInt(this.noOfQuestions);
        parcel.writeString(this.contentLink);
        parcel.writeString(this.thumbnail);
        parcel.writeString(this.status);
        parcel.writeString(this.packageId);
        parcel.writeInt(this.rank);
        parcel.writeInt(this.rankTotalUser);
        parcel.writeString(this.rankErrorMessage);
        parcel.writeFloat(this.marks);
        parcel.writeString(this.groupName);

        parcel.writeString(this.level);
        if (this.earnedCoinInfo != null) {
            parcel.writeFloat(this.earnedCoinInfo.getCoins());
            parcel.writeFloat(this.earnedCoinInfo.getFirstQuizCoin());
        } else {
            // the parcel constructor always reads both coin values
            parcel.writeFloat(0f);
            parcel.writeFloat(0f);
        }
        parcel.writeInt(isOld);
        parcel.writeInt(attemptCount);
        parcel.writeString(this.resultUrl);
        parcel.writeString(this.description);
        parcel.writeLong(this.zipUpdatedAt);
        parcel.writeByte((byte) (isCalculator ? 1 : 0));
        parcel.writeLong(this.localZipUpdatedAt);
        parcel.writeLong(this.fixedMockSubmitTime);
        parcel.writeString(this.fixedMockPkgId);
        parcel.writeLong(this.fixedMockResultTime);
        parcel.writeLong(this.fixedMockTestStartTime);
        parcel.writeString(this.fixedMockPrizeType);
    }
}
