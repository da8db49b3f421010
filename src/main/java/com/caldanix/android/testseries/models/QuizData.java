/*
 * Holds one quiz's details and carries them between the server's JSON (via Gson field names), a
 * database row (the Cursor constructor and generateContentValues) and Android Parcels
 * (writeToParcel and the Parcel constructor). Identity rests on the inherited id: equals and
 * hashCode both use it when it is set. The two coin values travel as a pair through every path:
 * the "coin" and "f_rank" columns, two trailing floats in the parcel, and one EarnedCoinInfo
 * object. The column names here differ in places from the JSON names, for example the question
 * count is stored under "questionCount".
 */
package com.caldanix.android.testseries.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QuizData extends BaseSyncData {
    /**
     * Android builds instances from parcels through this static CREATOR, which hands each parcel
     * to the Parcel constructor.
     */
    public static final Parcelable.Creator<QuizData> CREATOR = new Parcelable.Creator<QuizData>() {
        @Override
        public QuizData createFromParcel(Parcel parcel) {
            return new QuizData(parcel);
        }

        @Override
        public QuizData[] newArray(int i) {
            return new QuizData[i];
        }
    };

    @SerializedName("examid")
    private String examId;

    @SerializedName("subjectid")
    private String subjectId;

    @SerializedName("positive")
    private float positive;

    @SerializedName("negative")
    private float negative;

    @SerializedName("marks")
    private float marks;

    @SerializedName("courseinfo")
    private String courseInfo;

    @SerializedName("noOfQuestions")
    private int noOfQuestions;

    @SerializedName("points")
    private int points;

    @SerializedName("timeLimit")
    private long timeLimit;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    @SerializedName("resultUrl")
    private String resultUrl;

    private int rank;

    private int rankTotalUser;

    private String rankErrorMessage;

    private int status;

    private int attemptCount;

    @SerializedName("description")
    private String description;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("earnedCoinInfo")
    private EarnedCoinInfo earnedCoinInfo;

    /**
     * Reads the base columns through super(cursor) first, then this class's columns by name. The
     * coin columns are always wrapped in a new EarnedCoinInfo, so a quiz loaded from the database
     * never has a null earnedCoinInfo.
     */
    public QuizData(Cursor cursor) {
        super(cursor);
        this.examId = cursor.getString(cursor.getColumnIndex("examId"));
        this.subjectId = cursor.getString(cursor.getColumnIndex("subjectid"));
        this.positive = cursor.getFloat(cursor.getColumnIndex("positive"));
        this.negative = cursor.getFloat(cursor.getColumnIndex("negative"));
        this.marks = cursor.getFloat(cursor.getColumnIndex("marks"));
        this.courseInfo = cursor.getString(cursor.getColumnIndex("courseinfo"));
        this.noOfQuestions = cursor.getInt(cursor.getColumnIndex("questionCount"));
        this.points = cursor.getInt(cursor.getColumnIndex("points"));
        this.status = cursor.getInt(cursor.getColumnIndex("status"));
        this.timeLimit = cursor.getLong(cursor.getColumnIndex("timeLimit"));
        this.attemptCount = cursor.getInt(cursor.getColumnIndex("attemptCount"));
        this.startTime = cursor.getLong(cursor.getColumnIndex("startTime"));
        this.endTime = cursor.getLong(cursor.getColumnIndex("endTime"));
        this.resultUrl = cursor.getString(cursor.getColumnIndex("resultUrl"));
        this.rank = cursor.getInt(cursor.getColumnIndex("rank"));
        this.rankTotalUser = cursor.getInt(cursor.getColumnIndex("rankTotalUser"));
        this.rankErrorMessage = cursor.getString(cursor.getColumnIndex("rankErrorMessage"));
        this.description = cursor.getString(cursor.getColumnIndex("description"));
        this.thumbnail = cursor.getString(cursor.getColumnIndex("thumbnail"));
        this.earnedCoinInfo = new EarnedCoinInfo(cursor.getFloat(cursor.getColumnIndex("coin")), cursor.getFloat(cursor.getColumnIndex("f_rank")));
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-QuizData argument is never equal. When this id is null, the inherited
        // equals decides.
        if (!(obj instanceof QuizData)) {
            return false;
        }
        String id = this.id;
        if (id != null) {
            return id.equals(((QuizData) obj).getId());
        }
        return super.equals(obj);
    }

    @Override
    public ContentValues generateContentValues() {
        // Starts from the base columns and adds this class's own. rank, rankTotalUser,
        // rankErrorMessage, status and attemptCount are not put here, so updating a row with these
        // values leaves those columns as they were.
        ContentValues values = generateBaseContentValues();
        values.put("examId", this.examId);
        values.put("subjectid", this.subjectId);
        values.put("positive", Float.valueOf(this.positive));
        values.put("negative", Float.valueOf(this.negative));
        values.put("marks", Float.valueOf(this.marks));
        values.put("courseinfo", this.courseInfo);
        values.put("questionCount", Integer.valueOf(this.noOfQuestions));
        values.put("points", Integer.valueOf(this.points));
        values.put("timeLimit", Long.valueOf(this.timeLimit));
        values.put("startTime", Long.valueOf(this.startTime));
        values.put("endTime", Long.valueOf(this.endTime));
        values.put("resultUrl", this.resultUrl);
        values.put("description", this.description);
        values.put("thumbnail", this.thumbnail);
        EarnedCoinInfo coinInfo = this.earnedCoinInfo;
        // When there is no coin info, the coin columns are left out rather than written as zero.
        if (coinInfo != null) {
            values.put("coin", Float.valueOf(coinInfo.getCoins()));
            values.put("f_rank", Float.valueOf(this.earnedCoinInfo.getFirstQuizCoin()));
        }
        return values;
    }

    public EarnedCoinInfo getEarnedCoinInfo() {
        // A timeLineCoinInfo held by the base class takes precedence over this quiz's own
        // earnedCoinInfo.
        TimeLineQuizResponse.TimeLineCoinInfo coinInfo = this.timeLineCoinInfo;
        if (coinInfo != null) {
            return coinInfo.getCoins();
        }
        return this.earnedCoinInfo;
    }

    public int getTimeLimitInMinutes() {
        // Integer division truncates: a timeLimit of 150 gives 2, and 59 gives 0.
        return (int) (this.timeLimit / 60);
    }

    @Override
    public String getdId() {
        // Prefixes the id with "TS-", so an id "abc" gives "TS-abc". String concatenation turns a
        // null id into "TS-null".
        return "TS-" + getId();
    }

    @Override
    public int hashCode() {
        // Matches equals: quizzes with the same non-null id share a hash. Every quiz without an id
        // hashes to 42, which keeps equal objects in the same bucket.
        String id = this.id;
        if (id != null) {
            return id.hashCode();
        }
        return 42;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("QuizData{");
        // The base class's text is placed before this class's fields. earnedCoinInfo is not
        // printed.
        sb.append(super.toString());
        sb.append("examId='");
        sb.append(this.examId);
        sb.append('\'');
        sb.append(", subjectId='");
        sb.append(this.subjectId);
        sb.append('\'');
        sb.append(", positive=");
        sb.append(this.positive);
        sb.append(", negative=");
        sb.append(this.negative);
        sb.append(", marks=");
        sb.append(this.marks);
        sb.append(", courseInfo='");
        sb.append(this.courseInfo);
        sb.append('\'');
        sb.append(", noOfQuestions=");
        sb.append(this.noOfQuestions);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", timeLimit=");
        sb.append(this.timeLimit);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", resultUrl='");
        sb.append(this.resultUrl);
        sb.append('\'');
        sb.append(", rank=");
        sb.append(this.rank);
        sb.append(", rankTotalUser=");
        sb.append(this.rankTotalUser);
        sb.append(", rankErrorMessage='");
        sb.append(this.rankErrorMessage);
        sb.append('\'');
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", attemptCount=");
        sb.append(this.attemptCount);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", thumbnail=");
        String thumbnail = this.thumbnail;
        sb.append(thumbnail);
        sb.append('}');
        return sb.toString();
    }

    public boolean isLocked() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order of the writes must match, field for field, the reads in the Parcel
        // constructor. Base fields go first through super.
        super.writeToParcel(parcel, i);
        parcel.writeString(this.examId);
        parcel.writeString(this.subjectId);
        parcel.writeFloat(this.positive);
        parcel.writeFloat(this.negative);
        parcel.writeFloat(this.marks);
        parcel.writeString(this.courseInfo);
        parcel.writeInt(this.noOfQuestions);
        parcel.writeInt(this.points);
        parcel.writeLong(this.timeLimit);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeString(this.resultUrl);
        parcel.writeString(this.description);
        parcel.writeString(this.thumbnail);
        parcel.writeInt(this.rank);
        parcel.writeInt(this.rankTotalUser);
        parcel.writeString(this.rankErrorMessage);
        parcel.writeInt(this.status);
        parcel.writeInt(this.attemptCount);
        // Two floats are written in every case, so the reader stays in step whether or not coin
        // info is present.
        EarnedCoinInfo coinInfo = this.earnedCoinInfo;
        if (coinInfo != null) {
            parcel.writeFloat(coinInfo.getCoins());
            parcel.writeFloat(this.earnedCoinInfo.getFirstQuizCoin());
        } else {
            // The parcel constructor always reads both coin values
            parcel.writeFloat(0f);
            parcel.writeFloat(0f);
        }
    }

    /**
     * The reads must follow writeToParcel's order exactly, or later fields get the wrong values.
     */
    public QuizData(Parcel parcel) {
        super(parcel);
        this.examId = parcel.readString();
        this.subjectId = parcel.readString();
        this.positive = parcel.readFloat();
        this.negative = parcel.readFloat();
        this.marks = parcel.readFloat();
        this.courseInfo = parcel.readString();
        this.noOfQuestions = parcel.readInt();
        this.points = parcel.readInt();
        this.timeLimit = parcel.readLong();
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        this.resultUrl = parcel.readString();
        this.description = parcel.readString();
        this.thumbnail = parcel.readString();
        this.rank = parcel.readInt();
        this.rankTotalUser = parcel.readInt();
        this.rankErrorMessage = parcel.readString();
        this.status = parcel.readInt();
        this.attemptCount = parcel.readInt();
        // Java evaluates the arguments left to right, so the first float read becomes the coins
        // and the second becomes the first-quiz coin, matching the write order. When no coin info
        // was written, the result is an EarnedCoinInfo holding two zeros, not null.
        this.earnedCoinInfo = new EarnedCoinInfo(parcel.readFloat(), parcel.readFloat());
    }

    public boolean isDailyQuiz() {
        return true;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public int getAttemptCount() {
        return this.attemptCount;
    }

    public String getCourseInfo() {
        return this.courseInfo;
    }

    public String getDescription() {
        return this.description;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public String getExamId() {
        return this.examId;
    }

    public float getMarks() {
        return this.marks;
    }

    public float getNegative() {
        return this.negative;
    }

    public int getNoOfQuestions() {
        return this.noOfQuestions;
    }

    public int getPoints() {
        return this.points;
    }

    public float getPositive() {
        return this.positive;
    }

    public int getRank() {
        return this.rank;
    }

    public String getRankErrorMessage() {
        return this.rankErrorMessage;
    }

    public int getRankTotalUser() {
        return this.rankTotalUser;
    }

    public String getResultUrl() {
        return this.resultUrl;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getSubjectId() {
        return this.subjectId;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public long getTimeLimit() {
        return this.timeLimit;
    }

    /**
     * Sets status to 1. This change is not stored until generateBaseContentValues or another
     * writer saves it, because generateContentValues does not put status.
     */
    public void unlockedQuiz() {
        this.status = 1;
    }
}
